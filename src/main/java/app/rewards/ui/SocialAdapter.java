/*
 * Lists items with an image, plus a title in the first of two layouts. A single viewType fixed at
 * construction picks item_social (0) or item_social_2 (1) for every row. onCreateViewHolder
 * inflates that layout, the holder's constructor looks up its views, and bindItem fills them from
 * the LanguageItem at the position and attaches a new click listener.
 */
package app.rewards.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiEndpoints;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.LanguageItem;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public final class SocialAdapter extends RecyclerView.Adapter {

    /**
     * Returned for every position, so the list never mixes layouts; only 0 and 1 have a layout in
     * onCreateViewHolder.
     */
    public final int viewType;
    public final List<LanguageItem> items;
    public Object extra;

    public final LayoutInflater inflater;
    /**
     * Set by the most recent onCreateViewHolder call and reset to null at its start.
     */
    public SocialViewHolder currentHolder;


    /**
     * links is used as a List<LanguageItem> without a check, so it must hold only LanguageItem
     * entries.
     */
    public SocialAdapter(FragmentActivity activity, ArrayList links, int viewType) {
        inflater = LayoutInflater.from(activity);
        items = links;
        this.viewType = viewType;
    }


    @Override
    public final int getItemViewType(int position) {
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both cases run the same bind, since bindItem itself checks viewType for the title.
        switch (viewType) {
            case 0:
                ((SocialViewHolder) holder).bindItem(position);
                break;
            case 1:
                ((SocialViewHolder) holder).bindItem(position);
        }
    }

    @Override
    public final SocialViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        currentHolder = null;
        switch (viewType) {
            case 0:
                View view11 = inflater.inflate(R.layout.item_social, viewGroup, false);
                currentHolder = new SocialViewHolder(view11);
                break;
            case 1:
                View view1 = inflater.inflate(R.layout.item_social_2, viewGroup, false);
                currentHolder = new SocialViewHolder(view1);
                break;
        }
        return currentHolder;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }


    public final class SocialViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public final RoundedImageView imageView;
        public final SocialAdapter adapter = SocialAdapter.this;

        public SocialViewHolder(View view) {
            super(view);
            // only the first layout has a title
            if (viewType == 0) {
                titleView = itemView.findViewById(R.id.title);
            }
            imageView = itemView.findViewById(R.id.image);
        }

        public final void bindItem(final int position) {
            final List<LanguageItem> links = items;
            // The title is set only for layout 0, where titleView was found; for layout 1
            // titleView stays null and is never touched.
            if (viewType == 0) {
                String title = links.get(position).getTitle();
                titleView.setText(title);
            }
            // The image path is appended to baseUrl, and the placeholder shows while it loads.
            Glide.with(itemView.getContext())
                    .load(ApiEndpoints.baseUrl + links.get(position).getImage())
                    .placeholder(R.drawable.placeholder)
                    .into(imageView);

            // A new listener holding this holder and code 2 replaces the previous one on every
            // bind, so a reused row acts for its current position.
            itemView.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 2));
        }
    }
}
