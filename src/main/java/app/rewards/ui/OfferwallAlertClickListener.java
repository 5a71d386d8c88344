/*
 * Handles the confirm click on the offerwall alert shown from an OfferwallAdapter row. It closes
 * that holder's dialog, adds one to the stored offerwall_alert count (2 becomes 3), then asks the
 * holder to request wall access for the offer it was created with.
 */
package app.rewards.ui;

import android.view.View;

import app.reward.ui.PreferenceStore;

import com.bradarix.rewardapp.callback.OfferDetail;

public final class OfferwallAlertClickListener implements View.OnClickListener {
    public final OfferDetail offer;
    public final OfferwallAdapter.OfferViewHolder holder;
    public final PreferenceStore preferences;

    public OfferwallAlertClickListener(OfferwallAdapter.OfferViewHolder holder, PreferenceStore preferenceStore, OfferDetail offer) {
        this.holder = holder;
        this.preferences = preferenceStore;
        this.offer = offer;
    }

    @Override
    public final void onClick(View view) {
        OfferwallAdapter.OfferViewHolder holder = this.holder;
        holder.dialog.dismiss();
        PreferenceStore preferenceStore = this.preferences;
        // Count how many times the offerwall alert has been acknowledged
        preferenceStore.putInt(preferenceStore.getInt("offerwall_alert") + 1, "offerwall_alert");
        // This runs after the counter is written, so the new count is already stored when access
        // is requested.
        holder.requestWallAccess(this.offer);
    }
}
