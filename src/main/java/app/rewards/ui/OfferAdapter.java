/*
 * Shows a mixed list of offers and native ad rows in a RecyclerView. getItemViewType works out
 * each row's type from its OfferItem, onCreateViewHolder inflates the matching layout and holder,
 * and onBindViewHolder fills only the offer rows. Ad holders get their unit id and accent color
 * when created. Both offer holders keep a reference to this adapter and attach their own click
 * listeners; the hot offer one reports through the listener field.
 */
package app.rewards.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import api.ApiEndpoints;

import app.ads.AdmobNativeAdHolder;
import app.ads.FacebookNativeAdHolder;
import app.handlers.MultiClickListener;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.OfferItem;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Offer list that also carries native ad rows. Types are 0 video, 1 web list (2, an app offer,
 * shows as one too), 6 hot offer, 3 Facebook native ad and 4 AdMob native ad. listener must be an
 * OnItemClickListener for hot offer clicks.
 */
public final class OfferAdapter extends RecyclerView.Adapter {

    /**
     * Holders read this list through their offerAdapter reference, so its size must not change
     * without notifying the adapter.
     */
    public final List<OfferItem> offers;

    public final LayoutInflater inflater;
    public final Context context;
    /**
     * Holds the holder made by the latest onCreateViewHolder call and is reset to null at the
     * start of each call.
     */
    public RecyclerView.ViewHolder lastHolder;
    /**
     * The constructor never sets this, so it must be assigned an OnItemClickListener before any
     * hot offer row is clicked.
     */
    public Object listener;

    @Override
    public final int getItemViewType(int position) {
        // A nonzero pendingCount is returned as the view type itself, which is how ad rows 3 and 4
        // are marked; only when it is 0 is the type derived from the offer's fields.
        if (offers.get(position).pendingCount == 0) {
            // The checks run in order: a video id wins over an app name, and an app name over a
            // coin, so an offer with both appName and coin becomes type 2, not 6.
            if (offers.get(position).getVideoId() != null) {
                return 0;
            }
            if (offers.get(position).getAppName() != null) {
                return 2;
            }

            if (offers.get(position).getCoin() != null) {
                return 6;
            }

            // Both fields are already known to be null here, so an offer with no videoId, appName
            // or coin becomes type 1.
            if (offers.get(position).getVideoId() == null &&
                    offers.get(position).getAppName() == null) {
                return 1;
            }
            return 0;
        }
        return offers.get(position).pendingCount;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Types 0, 1 and 2 share one holder class and differ only in layout.
        switch (getItemViewType(position)) {
            // Types 3 and 4 have no case, so ad rows are left untouched on bind.
            case 0:
            case 1:
            case 2:
                OfferItemViewHolder viewHolder = (OfferItemViewHolder) holder;
                viewHolder.bindItem(viewHolder.descView, viewHolder, viewHolder.offerAdapter.context, viewHolder.offerAdapter.offers, position);
                break;

            case 6:
                HotOfferViewHolder hotHolder = (HotOfferViewHolder) holder;
                // setIsRecyclable(false) keeps this holder out of the recycled pool, so each hot
                // row keeps its own view.
                hotHolder.setIsRecyclable(false);
                OfferItem offer = hotHolder.offerAdapter.offers.get(position);
                hotHolder.titleView.setText(offer.getTitle());
                Glide.with(hotHolder.offerAdapter.context).load(ApiEndpoints.baseUrl + offer.getImage())
                        .placeholder(R.drawable.placeholder)
                        .into(hotHolder.imageView);
                // The coin value gets a leading plus, so a coin of "50" shows "+50".
                hotHolder.coinsView.setText("+" + offer.getCoin());
                break;
        }

    }


    public OfferAdapter(ArrayList<OfferItem> offerList, FragmentActivity fragmentActivity) {
        // The inflater and the context both come from the given activity.
        inflater = LayoutInflater.from(fragmentActivity);
        offers = offerList;
        context = fragmentActivity;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        lastHolder = null;
        switch (viewType) {
            case 0:
                View view = inflater.inflate(R.layout.item_video, viewGroup, false);
                lastHolder = new OfferItemViewHolder(view);
                break;
                case 6:
                    View view6 = inflater.inflate(R.layout.item_hotoffer, viewGroup, false);
                lastHolder = new HotOfferViewHolder(view6);
                break;
            case 1:
            case 2:
                View view1 = inflater.inflate(R.layout.item_weblist, viewGroup, false);
                lastHolder = new OfferItemViewHolder(view1);
                break;
            case 3:
                View view3 = inflater.inflate(R.layout.item_facebook_ads, viewGroup, false);
                // The accent color is masked to its low 24 bits and printed as six hex digits,
                // which drops alpha: 0xFF12AB34 becomes "#12AB34".
                String color3 = String.format("#%06X", context.getResources().getColor(R.color.colorAccent) & 0xFFFFFF);
                // Both ad holders receive the same native_id setting from App.settings and differ
                // in layout and in the container view they pass.
                lastHolder = new FacebookNativeAdHolder(view3, context, App.settings.getString("native_id"), color3, view3.findViewById(R.id.native_ad_container));
                break;
            case 4:
                View view4 = inflater.inflate(R.layout.item_admob_native_ads, viewGroup, false);
                String color2 = String.format("#%06X", context.getResources().getColor(R.color.colorAccent) & 0xFFFFFF);
                lastHolder = new AdmobNativeAdHolder(view4, context, App.settings.getString("native_id"), color2, view4.findViewById(R.id.fl_adplaceholder));
                break;
        }
        return lastHolder;
    }

    @Override
    public final int getItemCount() {
        return offers.size();
    }

    public final class HotOfferViewHolder extends RecyclerView.ViewHolder {

        // adapter that created this holder
        public final OfferAdapter offerAdapter = OfferAdapter.this;
        public final RoundedImageView imageView;
        public final TextView titleView;
        public final TextView coinsView;

        public HotOfferViewHolder(View view) {
            super(view);

            imageView = itemView.findViewById(R.id.image);
            titleView = itemView.findViewById(R.id.title);
            coinsView = itemView.findViewById(R.id.coins);

            // Action 0 of MenuClickListener forwards the click to the adapter's listener with this
            // holder's position.
            itemView.setOnClickListener(new MenuClickListener(this, 0));

        }
    }

    public final class OfferItemViewHolder extends RecyclerView.ViewHolder {
        // adapter that created this holder
        public final OfferAdapter offerAdapter = OfferAdapter.this;
        public final TextView titleView;
        public final TextView coinsView;
        public final TextView descView;

        public OfferItemViewHolder(View view) {
            super(view);
            titleView = itemView.findViewById(R.id.tvName);
            coinsView = itemView.findViewById(R.id.coins);
            descView = itemView.findViewById(R.id.tvdesc);
            // Click handling goes to MultiClickListener with this holder and code 2.
            itemView.setOnClickListener(new MultiClickListener(this, 2));
        }

        /**
         * descView, context and offers come from the parameters, while the title and coins views
         * are this holder's own; onBindViewHolder passes the holder's and adapter's values, so
         * they match.
         */
        private void bindItem(TextView descView, RecyclerView.ViewHolder recycledHolder, Context context, List<OfferItem> offers, int position) {
            recycledHolder.setIsRecyclable(false);
            OfferItem offer = offers.get(position);
            titleView.setText(offer.getTitle());
            // Points get a leading space and plus, so 20 shows " +20", unlike the "+" format of
            // hot rows.
            coinsView.setText(" +" + offer.getPoint());


                // The text depends only on whether a video id exists, so app offers (type 2) and
                // web offers (type 1) show the same description.
                if (offers.get(position).getVideoId() != null) {
                    descView.setText(context.getString(R.string.watch_tutorial_get_bonus));
                } else {
                    descView.setText(context.getString(R.string.spend_time_and_get_bonus));
                }
        }

    }
}
