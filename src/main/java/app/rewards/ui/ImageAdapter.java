package app.rewards.ui;

import android.view.View;
import android.widget.ImageView;

import app.slider.BaseSliderAdapter;

import com.bradarix.rewardapp.callback.BannerResponse.BannerItem;

import java.util.List;

/**
 * Slider adapter over banner items. The list is kept by reference, so later changes to it show
 * only after another notify.
 */
public final class ImageAdapter extends BaseSliderAdapter<ImageAdapter.ImageViewHolder> {

    public final List<BannerItem> items;

    public ImageAdapter(List<BannerItem> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        // The list must not be null.
        return items.size();
    }

    public static final class ImageViewHolder extends BaseSliderAdapter.SliderViewHolder {

        public View view;
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
