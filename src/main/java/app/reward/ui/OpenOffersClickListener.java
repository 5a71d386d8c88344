/*
 * Closes the given dialog and, when an activity is present, starts MainActivity with an
 * "open_offers" extra set to true, using FLAG_ACTIVITY_CLEAR_TOP so activities above an existing
 * MainActivity instance are closed.
 */
package app.reward.ui;

import android.app.Activity;

import androidx.appcompat.app.AlertDialog;

public final class OpenOffersClickListener implements android.view.View.OnClickListener {
    public final AlertDialog dialog;
    public final Activity activity;

    public OpenOffersClickListener(AlertDialog dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        dialog.dismiss();
        // The dialog is dismissed even when the activity is null; a null activity only skips the
        // navigation.
        if (activity == null) return;
        android.content.Intent intent = new android.content.Intent(activity,
            com.bradarix.rewardapp.ui.activity.MainActivity.class);
        intent.putExtra("open_offers", true);
        intent.addFlags(android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }
}
