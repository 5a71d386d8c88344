// Working replacement for an image-slider library's adapter, which no registry here serves.
package app.slider;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

/**
 * Working replacement for an image-slider library's adapter (SliderViewAdapter and its
 * ViewHolder), which is not served. It pages its items in a ViewPager: each page is a holder made
 * by onCreateViewHolder and filled by onBindViewHolder.
 */
public abstract class BaseSliderAdapter<VH extends BaseSliderAdapter.SliderViewHolder> extends PagerAdapter {

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        VH holder = onCreateViewHolder(container);
        onBindViewHolder(holder, position);
        container.addView(holder.itemView);
        return holder;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(((SliderViewHolder) object).itemView);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((SliderViewHolder) object).itemView == view;
    }

    /** Pages are rebuilt after notifyDataSetChanged. */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public static class SliderViewHolder {
        public final View itemView;

        public SliderViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
