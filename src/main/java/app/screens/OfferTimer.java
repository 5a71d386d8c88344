package app.screens;

import android.os.CountDownTimer;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.ui.activity.WeburlActivity;

import api.ApiService;
import api.RetrofitProvider;

/** Runs while a web offer is open in a browser tab; at the end the offer is credited. */
public final class OfferTimer extends CountDownTimer {
    private final WeburlActivity activity;

    public OfferTimer(WeburlActivity activity, long millisInFuture) {
        super(millisInFuture, 1000);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // Coming back after this no longer cancels anything.
        activity.timerExpired = true;
        RetrofitProvider.getRetrofit(activity).create(ApiService.class)
                .offerReward(App.settings.getUserId(), activity.items.get(activity.clickedPosition).getId(), "web")
                .enqueue(new IpCheckResultCallback(activity, 0));
    }
}
