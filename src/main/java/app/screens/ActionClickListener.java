/*
 * One click handler serves several screens: the int passed with the target picks the action, and
 * the target is cast to the type that action expects, so a mismatched pair fails with a
 * ClassCastException at click time. Case 0 closes a play-time dialog, 1 starts a short-link
 * request, 2 closes a bonus dialog after calling its callback, 3 switches bottom navigation to the
 * offers tab, 4 copies a referral code, and any other value reopens the main screen.
 */
package app.screens;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.MainActivity;
import com.bradarix.rewardapp.ui.activity.PlayTimeActivity;
import com.bradarix.rewardapp.ui.activity.ShortLinkActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.bridge.LinkResultCallback;
import app.leaderboard.ReferFragment;
import app.reward.ui.AppUtils;
import dialogs.BonusDialog;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 to 4 falls to the default branch.
     */
    final int type;
    final Object target;

    public ActionClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                ((PlayTimeActivity) target).dialog.dismiss();
                return;
            case 1:
                ShortLinkActivity shortLinkActivity = (ShortLinkActivity) target;
                // startPending is set before the request, so later taps start nothing. Nothing runs
                // while api is null.
                if (!shortLinkActivity.startPending && shortLinkActivity.api != null) {
                    shortLinkActivity.startPending = true;
                    shortLinkActivity.loadingDialog.show();
                    // Nothing in this branch clears startPending or hides loadingDialog again;
                    // type 2 selects the branch LinkResultCallback applies to the start response.
                    shortLinkActivity.api.shortlinkStart(App.settings.getUserId()).enqueue(new LinkResultCallback(shortLinkActivity, 2));
                    return;
                }
                return;
            case 2:
                BonusDialog bonusDialog = (BonusDialog) target;
                bonusDialog.callback.onClose();
                bonusDialog.dismiss();
                return;
            case 3:
                ((BottomNavigationView) target).setSelectedItemId(R.id.navigation_offer);
                return;
            case 4:
                ReferFragment referFragment = (ReferFragment) target;
                ((ClipboardManager) referFragment.getActivity().getSystemService(Context.CLIPBOARD_SERVICE))
                        .setPrimaryClip(ClipData.newPlainText("link", referFragment.binding.referCodeText.getText().toString()));
                AppUtils.showMessage(referFragment.getActivity(), "success", "Code copied!");
                return;
            default:
                // Only this branch checks for a null target; the other branches dereference it
                // directly.
                Activity activity = (Activity) target;
                if (activity != null) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    // The open_offers flag is passed for MainActivity to act on when it receives
                    // the intent.
                    intent.putExtra("open_offers", true);
                    // An existing MainActivity is brought forward and the activities above it are
                    // finished.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent);
                    return;
                }
                return;
        }
    }
}
