/*
 * Shows offerwall entries as cards and decides what a tap on a card does. Cards are grayed when an
 * offer is disabled (status 1) or still locked behind a coin threshold. isLocked works out the
 * lock from the wallet balance and per-offer unlock flags in App.settings, and it writes the flag
 * once the balance is high enough. A tap on a card shows a locked notice, a first-time alert, or a
 * server region check. After an allowed region check, the user id is put into the offer's URL and
 * the URL opens in the browser mode the offer names.
 */
package app.rewards.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.impl.wa_2;
import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.OfferDetail;
import com.bradarix.rewardapp.callback.RegionCheckResponse;
import com.bradarix.rewardapp.ui.activity.BrowseActivity;
import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import api.ApiEndpoints;
import api.ApiService;
import api.RetrofitProvider;

import app.reward.ui.AppUtils;
import app.reward.ui.DialogHelper;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OfferwallAdapter extends RecyclerView.Adapter {
    /**
     * Set to null on every onCreateViewHolder call, so it stays null after an unknown view type.
     */
    public OfferViewHolder lastHolder;
    public final List<OfferDetail> items;
    public final LayoutInflater inflater;
    /**
     * Later cast to Activity for dialogs and network calls. The constructor only accepts a
     * FragmentActivity, so the cast holds.
     */
    public final Context context;

    public OfferwallAdapter(List<OfferDetail> items, FragmentActivity context) {
        this.inflater = LayoutInflater.from(context);
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        lastHolder = null;

        // getItemViewType always returns 0, so only the item_offerwall branch runs. Any type other
        // than 0 or 1 makes this method return null.
        if (viewType == 1) {
            View view = inflater.inflate(R.layout.item_home2, parent, false);
            lastHolder = new OfferViewHolder(view);
        } else if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_offerwall, parent, false);
            lastHolder = new OfferViewHolder(view);
        }

        return lastHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        OfferViewHolder offerHolder = (OfferViewHolder) holder;
        ImageView lockIcon = offerHolder.lockIcon;
        TextView unlockText = offerHolder.unlockText;

        // Each bound holder is kept out of reuse, so gray filters, custom colors and lock views
        // from one offer never carry over to another row.
        offerHolder.setIsRecyclable(false);

        offerHolder.titleView.setText(items.get(position).getTitle());
        offerHolder.descView.setText(items.get(position).getDescription());

        // The thumb value is a path appended to the imagesUrl base.
        Glide
                .with(context)
                .load(ApiEndpoints.imagesUrl + items.get(position).getThumb())
                .into(offerHolder.imageView);

        // A disabled offer and a locked offer look the same here: saturation 0 turns the thumbnail
        // gray. Only the unlock chip below tells them apart.
        if (items.get(position).getStatus() == 1 || isLocked(items.get(position))) {
            ColorMatrix matrix = new ColorMatrix();
            matrix.setSaturation(0f);
            offerHolder.imageView.setColorFilter(new ColorMatrixColorFilter(matrix));
            // findViewById returns null when the inflated layout has no such id, so the lock icon
            // and unlock text are optional.
            if (lockIcon != null) lockIcon.setVisibility(View.VISIBLE);
        } else {
            offerHolder.imageView.clearColorFilter();
            if (lockIcon != null) lockIcon.setVisibility(View.GONE);
        }
        if (unlockText != null) {
            // A status-1 offer never shows the chip, because isLocked returns false for any status
            // other than 0.
            if (isLocked(items.get(position))) {
                unlockText.setText(getUnlockChipText(items.get(position)));
                unlockText.setVisibility(View.VISIBLE);
            } else {
                unlockText.setVisibility(View.GONE);
            }
        }

        // Server colors apply only to a plain CardView. A null or badly formed colour string makes
        // parseColor throw, and the catch leaves the layout's colours in place.
        if (!(offerHolder.cardView instanceof com.google.android.material.card.MaterialCardView)) {
            try {
                offerHolder.cardView.setCardBackgroundColor(
                        ColorStateList.valueOf(Color.parseColor(items.get(position).getCardColor()))
                );
            } catch (Exception e) {
            }

            try {
                offerHolder.titleView.setTextColor(
                        ColorStateList.valueOf(Color.parseColor(items.get(position).getTextColor()))
                );
                offerHolder.descView.setTextColor(
                        ColorStateList.valueOf(Color.parseColor(items.get(position).getTextColor()))
                );

            } catch (Exception e) {
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        return 0;
    }

    //check if locked
    public static boolean isLocked(OfferDetail item) {
        // Worked example with status 0 and unlockPoints 500. If the wallet is "320", the offer is
        // locked. If the wallet is "650", the flag wall_unlocked_<id> is stored as 1 and the offer
        // is open; later calls return false at the flag check even if the balance drops. Only a
        // status-0 offer can ever be locked.
        if (item.getStatus() != 0) {
            return false;
        }

        // Zero or a negative value means the offer has no threshold.
        if (item.getUnlockPoints() <= 0) {
            return false;
        }

        String id = "wall_unlocked_" + item.getId();

        if (App.settings.getInt(id) == 1) {
            return false;
        }

        // check balance
        long wallet = 0;
        // A missing or non-numeric wallet string leaves the balance at 0. The offer then stays
        // locked whenever its threshold is positive.
        try {
            wallet =
                    Long.parseLong(App.settings.getString("wallet"));
        } catch (Exception ignore) { }

        if (wallet >= item.getUnlockPoints()) {
            // The value comes first and the key second; the flag is read back with getInt(id).
            // This runs during binding, so an offer can unlock just by being scrolled into view.
            App.settings.putInt(1, id);
            return false;
        }

        return true;
    }


    //unlock text chip
    public final String getUnlockChipText(final OfferDetail item) {
        // Non-blank server text wins and is shown trimmed. Otherwise a localized string is built
        // from the threshold, formatted through AppUtils.formatNumber.
        final String unlockText = item.getUnlockText();

        if (unlockText != null && !unlockText.trim().isEmpty()) {
            return unlockText.trim();
        }

        return context.getString(
                R.string.offerwall_unlock_chip,
                AppUtils.formatNumber(item.getUnlockPoints())
        );
    }


    public final class OfferViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleView;
        public final TextView descView;
        public final RoundedImageView imageView;
        public final ImageView lockIcon;
        public final TextView unlockText;
        public final CardView cardView;
        /**
         * Holds the first-time alert built in onRowClick.
         */
        public AlertDialog dialog;


        public OfferViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
            descView = itemView.findViewById(R.id.desc);
            imageView = itemView.findViewById(R.id.image);
            lockIcon = itemView.findViewById(R.id.iv_lock);
            unlockText = itemView.findViewById(R.id.tv_unlock);
            cardView = itemView.findViewById(R.id.cv);
            itemView.setOnClickListener(new wa_2(this, 1));
        }

        //row click: locked notice, first-time alert, or the wall itself
        public final void onRowClick() {
            // NO_POSITION is reported while the row is removed or waiting for layout, so the tap
            // is ignored.
            int pos = getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) return;
            OfferDetail item = items.get(pos);
            // A disabled offer shows wall_disabled_desc. A locked offer shows the same chip text
            // as its card.
            if (item.getStatus() == 1 || isLocked(item)) {
                DialogHelper.showMessage((Activity) context, R.string.wall_locked_title,
                        item.getStatus() == 1 ? context.getString(R.string.wall_disabled_desc) : getUnlockChipText(item), true);
            } else if (App.settings.getInt("offerwall_alert") == 0) {
                dialog = new AlertDialog.Builder(context).setTitle(item.getTitle())
                        .setMessage(R.string.offerwall_alert_msg).setPositiveButton(R.string.okay, null).create();
                dialog.show();
                // getButton is only usable after show(). Setting a listener directly on the button
                // replaces the dialog's own click handling, including its automatic dismiss.
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new OfferwallAlertClickListener(this, App.settings, item));
            } else {
                requestWallAccess(item);
            }
        }

        //check region lock
        public final void requestWallAccess(final OfferDetail item) {
            // The loading dialog is shown before the call, and both callbacks close it.
            final Activity activity = (Activity) context;
            AlertDialog loadingDialog = AppUtils.createLoadingDialog(context);
            loadingDialog.show();
            ApiService apiService = RetrofitProvider.getRetrofit(activity).create(ApiService.class);
            // The user id comes from the app's private preferences. If it is absent, an empty
            // string is sent.
            String userId = activity.getSharedPreferences("com.bradarix.rewardapp_ap", Context.MODE_PRIVATE).getString("user_id", "");
            apiService.wallClick(userId, item.getId()).enqueue(new Callback<RegionCheckResponse>() {
                @Override
                public final void onResponse(final Call<RegionCheckResponse> call, final Response<RegionCheckResponse> result) {
                    // Dialogs cannot be touched once the activity is finishing or destroyed, so a
                    // late reply is dropped silently.
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    final okhttp3.Response rawResponse = result.raw();
                    final RegionCheckResponse body = result.body();
                    // Only a successful HTTP reply with a body whose code is 201 counts.
                    // Everything else falls through to the generic warning at the end of this
                    // method.
                    if (rawResponse.isSuccessful() && body != null && body.getCode() == 201) {
                        if (body.getAllowed() == 1) {
                            String finalUrl = item.getOfferwallUrl();
                            // Example of the "full" type: with UTag "sub=ID" and user id "42", the
                            // URL text "sub=ID" becomes "sub=42". If building that throws, a toast
                            // is shown but the URL still opens without the substitution. For any
                            // other type, the whole UTag is replaced by the bare id.
                            if (item.getUidType().equals("full")) {
                                try {
                                    String taggedUserId = item.getUTag().split("=", 2)[0] + "=" + activity.getSharedPreferences("com.bradarix.rewardapp_ap", Context.MODE_PRIVATE).getString("user_id", "");
                                    finalUrl = finalUrl.replace(item.getUTag(), taggedUserId);
                                } catch (Exception e) {
                                    Toast.makeText(context, "Something went wrong", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                finalUrl = finalUrl.replace(item.getUTag(), activity.getSharedPreferences("com.bradarix.rewardapp_ap", Context.MODE_PRIVATE).getString("user_id", ""));
                            }


                            // Browser type 0 opens the in-app BrowseActivity, 1 opens a Custom
                            // Tab, and 2 sends ACTION_VIEW to an outside app. Any other value does
                            // nothing. Each case returns so the generic warning below is not
                            // shown.
                            switch (item.getBrowserType()) {
                                case 0:
                                    Intent intent = new Intent(context, BrowseActivity.class);
                                    intent.putExtra("title", item.getTitle());
                                    intent.putExtra("url", finalUrl);
                                    context.startActivity(intent);
                                    return;
                                case 1:
                                    AppUtils.openCustomTab(activity, finalUrl);
                                    return;
                                case 2:
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(finalUrl)));
                                    return;
                                default:
                                    return;
                            }
                        } else {
                            final String lockedCountry = body.getLockedCountry();
                            // A refusal that names no country shows the generic warning instead of
                            // the region dialog.
                            if (lockedCountry == null || lockedCountry.trim().isEmpty()) {
                                AppUtils.showMessage(activity, "warning", context.getString(R.string.wall_country_check_failed));
                                return;
                            }
                            AlertDialog.Builder builder = new AlertDialog.Builder(context);
                            View modalView = inflater.inflate(R.layout.dialog_locked_wall, null);
                            builder.setView(modalView);
                            AlertDialog dialog = builder.create();
                            TextView title = modalView.findViewById(R.id.tv_lock_title);
                            TextView desc = modalView.findViewById(R.id.tv_lock_desc);
                            title.setText(context.getString(R.string.wall_region_locked_title));
                            desc.setText(context.getString(R.string.wall_region_locked_desc, lockedCountry.trim()));
                            modalView.findViewById(R.id.btn_lock_close).setOnClickListener(new DismissDialogClickListener(dialog, 0));
                            if (dialog.getWindow() != null) {
                                // A transparent window background lets the layout's own shape
                                // show. The Dialoganimation style sets the enter and exit
                                // animation.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                dialog.getWindow().getAttributes().windowAnimations = R.style.Dialoganimation;
                            }
                            dialog.show();
                            return;
                        }
                    }
                    // Reached on an HTTP error, a null body, or any code other than 201.
                    AppUtils.showMessage(activity, "warning", context.getString(R.string.wall_country_check_failed));
                }

                @Override
                public final void onFailure(final Call<RegionCheckResponse> call, final Throwable t) {
                    if (activity.isFinishing() || activity.isDestroyed()) {
                        return;
                    }
                    if (loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Network and conversion failures get the same warning as a refused check.
                    AppUtils.showMessage(activity, "warning", context.getString(R.string.wall_country_check_failed));
                }
            });
        }
    }
}
