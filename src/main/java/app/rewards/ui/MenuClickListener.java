/*
 * Dispatches a click by the action code given at construction and casts target to the screen or
 * holder that code expects. Codes 0 to 5 forward a hot offer click, close the browse screen,
 * dismiss the login dialog, press the intro start button, reset the scratch card and run the spin
 * screen's back handling. Any other code opens the about screen from a category fragment.
 */
package app.rewards.ui;

import android.content.Intent;
import android.view.View;

import app.leaderboard.CategoryFragment;
import listeners.OnItemClickListener;
import app.reward.ui.AppUtils;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.AboutusActivity;
import com.bradarix.rewardapp.ui.activity.BrowseActivity;
import com.bradarix.rewardapp.ui.activity.FrontLogin;
import com.bradarix.rewardapp.ui.activity.IntroActivity;
import com.bradarix.rewardapp.ui.activity.ScratchActivity;
import com.bradarix.rewardapp.ui.activity.SpinActivity;

public final class MenuClickListener implements View.OnClickListener {

    /**
     * target must be the type that action's branch casts to, or the click throws
     * ClassCastException; the constructor takes target before action.
     */
    public final int action;
    public final Object target;

    public MenuClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                OfferAdapter.HotOfferViewHolder viewHolder = (OfferAdapter.HotOfferViewHolder) target;
                ((OnItemClickListener) viewHolder.offerAdapter.listener).onItemClick(viewHolder.getAdapterPosition(), view);
                break;
            case 1:
                BrowseActivity activity = (BrowseActivity) target;
                activity.finish();
                break;
            case 2:
                FrontLogin login = (FrontLogin) target;
                login.messageDialog.dismiss();
                break;
            case 3:
                IntroActivity introActivity = (IntroActivity) target;
                // performClick runs the start button's own listener, so this action behaves the
                // same as tapping that button.
                introActivity.getStartedButton.performClick();
                break;
            case 4:
                // a new card only once the current one is revealed
                ScratchActivity scratchActivity = (ScratchActivity) target;
                if (scratchActivity.binding.scratchView.d()) {
                    // The cover is hidden and the scratch view shown before the calls below, which
                    // end with invalidate so the view redraws on the next frame.
                    scratchActivity.binding.cover.setVisibility(View.GONE);
                    scratchActivity.binding.scratchView.setVisibility(View.VISIBLE);
                    ScratchView scratchView = scratchActivity.binding.scratchView;
                    scratchView.b();
                    scratchView.m = 0.0f;
                    scratchView.e.drawBitmap(scratchView.a, 0.0f, 0.0f, scratchView.h);
                    scratchView.invalidate();
                } else {
                    // Otherwise the card is left unchanged and a warning is shown using the
                    // activity's context.
                    AppUtils.showMessage(scratchActivity.context, "warning", scratchActivity.getString(R.string.please_reveal_existing_card));
                }
                break;
            case 5:
                SpinActivity spinActivity = (SpinActivity) target;
                // onBackPressed runs the activity's own back handling, so any override in
                // SpinActivity still applies.
                spinActivity.onBackPressed();
                break;
            default:
                CategoryFragment categoryFragment = (CategoryFragment) target;
                // getActivity() is null once the fragment is detached, so the fragment must be
                // attached when this is clicked.
                categoryFragment.startActivity(new Intent(categoryFragment.getActivity(), AboutusActivity.class));
        }
    }
}
