/*
 * Supplies banner slides to a slider. Each slide inflates item_banner, loads its image with Glide
 * and gets an ActionClickListener of type 0 bound to that banner and its holder.
 */
package app.rewards.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import api.ApiEndpoints;
import app.slider.BaseSliderAdapter;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.BannerResponse.BannerItem;
import com.bumptech.glide.Glide;

import java.util.List;

public final class ImageAdapter extends BaseSliderAdapter<ImageAdapter.ImageViewHolder> {

    /**
     * The caller's list is kept by reference, so later changes to it show up on the next count or
     * bind.
     */
    public final List<BannerItem> items;

    public ImageAdapter(List<BannerItem> list) {
        items = list;
        notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final ImageViewHolder onCreateViewHolder(ViewGroup parent) {
        ImageViewHolder holder = new ImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false));
        // view and imageView are assigned here rather than in the holder constructor, so a holder
        // built any other way has both null.
        holder.view = holder.itemView;
        holder.imageView = holder.itemView.findViewById(R.id.image);
        return holder;
    }

    /** getBanner is a file under imagesUrl; the click follows the banner's onclick. */
    @Override
    public final void onBindViewHolder(ImageViewHolder holder, int position) {
        BannerItem item = items.get(position);
        // Glide.with(holder.view) ties the load to the row view's lifecycle, and the placeholder
        // drawable shows until the image arrives.
        Glide.with(holder.view).load(ApiEndpoints.imagesUrl + item.getBanner()).placeholder(R.drawable.placeholder).into(holder.imageView);
        // A fresh listener replaces the previous one on every bind, so a reused holder always acts
        // on the banner it currently shows.
        holder.view.setOnClickListener(new ActionClickListener(0, item, holder));
    }

    public static final class ImageViewHolder extends BaseSliderAdapter.SliderViewHolder {

        public View view;
        public ImageView imageView;

        public ImageViewHolder(View itemView) {
            super(itemView);
        }
    }
}
