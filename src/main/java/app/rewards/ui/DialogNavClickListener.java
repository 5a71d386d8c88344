/*
 * Routes a click to one of several screen actions chosen by actionId, casting the stored target to
 * the type that action needs. The actions are: dismiss a dialog, go from signup to login with a
 * slide transition, press back in a web screen, reload user data for a redeem fragment, open the
 * referral history, open the redeem categories, or, for any other id, close a spotlight tour.
 */
package app.rewards.ui;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.FrontLogin;
import com.bradarix.rewardapp.ui.activity.FrontSignup;
import com.bradarix.rewardapp.ui.activity.RedeemCategoryActivity;
import com.bradarix.rewardapp.ui.activity.ReferHistoryActivity;
import com.bradarix.rewardapp.ui.activity.WeburlActivity;
import com.bumptech.glide.Glide;

import api.ApiService;
import api.RetrofitProvider;

import app.leaderboard.ApiUserCallback;
import app.leaderboard.CategoryFragment;
import app.leaderboard.RedeemFragment;
import app.leaderboard.ReferFragment;
import app.reward.ui.AppUtils;
import app.reward.ui.SpotlightTour;

public final class DialogNavClickListener implements View.OnClickListener{

	/**
	 * Its type must match actionId. A mismatched pair throws ClassCastException only when the view
	 * is clicked, not when the listener is built.
	 */
	public final Object target;
	
	public final int actionId;

	public DialogNavClickListener(Object target, int actionId) {
		this.actionId = actionId;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (actionId) {
			case 0:
				((AlertDialog)target).dismiss();
				break;
			case 1:
				{
					FrontSignup signup = (FrontSignup) target;
					signup.startActivity(new Intent(signup.context, FrontLogin.class));
					signup.overridePendingTransition(R.anim.exit, R.anim.enter);
				}
				break;
			case 2:
				((WeburlActivity) target).onBackPressed();
				break;
			case 3:
				{
					RedeemFragment fragment = (RedeemFragment) target;
					// The avatar is disabled and a loading GIF is put in its place before the
					// request goes out. ApiUserCallback is given the fragment so the reply can
					// reach it.
					fragment.binding.avatar.setEnabled(false);
					Glide.with(fragment.requireActivity()).asGif().load(R.drawable.loading).into(fragment.binding.avatar);
					ApiService apiService = RetrofitProvider.getRetrofit(fragment.getActivity()).create(ApiService.class);
					// The request carries only the stored token and fixed numeric arguments; the
					// string fields are empty.
					apiService.ApiUser(AppUtils.buildRequest("", "", "", "", "", 15, 0, App.settings.getToken(), 1)).enqueue(new ApiUserCallback(fragment));
				}
				break;
			case 4:
				{
					ReferFragment fragment=(ReferFragment)target;
					fragment.startActivity(new Intent(fragment.context, ReferHistoryActivity.class));
				}
				break;
			case 5:
				{
					Fragment fragment = (CategoryFragment) target;
					fragment.startActivity(new Intent(fragment.getActivity(), RedeemCategoryActivity.class));
				}
				break;
			default:
				// Any actionId outside 0 to 5 lands here, so those ids need a SpotlightTour
				// target. The tour is closed with its own onComplete.
				SpotlightTour tour = (SpotlightTour)target;
				tour.dismiss(tour.onComplete);
				break;
		}
	}
}
