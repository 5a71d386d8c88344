/*
 * Runs the daily spin wheel. onCreate reads the spin config stored under "spin_config", labels the
 * wheel's eight slots from it, and asks the server for the spin status while the spin button stays
 * disabled. onResponse turns the limit minus the count into spinsLeft, shows it and calls
 * resetRound, which enables the button only while spins remain. SpinWheelListener and
 * ActionClickListener are both handed this activity. onFinished, the AdManager callback, claims
 * wonCoins through api.spinClaim, and SpinCallback handles that reply.
 */
package com.bradarix.rewardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.AppConfigResponse;
import com.bradarix.rewardapp.callback.SpinStatusResponse;
import com.google.gson.Gson;

import ads.AdManager;
import api.ApiService;
import api.RetrofitProvider;
import app.reward.ui.AppUtils;
import app.rewards.ui.ActionClickListener;
import app.rewards.ui.MenuClickListener;
import app.screens.SpinCallback;
import app.screens.SpinWheelListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rubikstudio.library.LuckyWheelView;

/**
 * The spin wheel. Its eight slots come from the spin config the splash stored; a spin lands on a
 * random slot, whose coins are claimed after an ad while spins are left today.
 */
public class SpinActivity extends AppCompatActivity implements Callback<SpinStatusResponse>, AdManager.Listener {

    public static final int requestCode = 0;
    /**
     * Static, so the value outlives this instance. In this class only onResponse writes it, and
     * resetRound reads it to gate the button.
     */
    public static int spinsLeft;
    public SpinActivity context;
    public Binding binding;
    public TextView spinsLeftText;
    public AlertDialog loadingDialog;
    /**
     * Sent as-is to spinClaim in onFinished. This class never assigns it, so it holds whatever was
     * set on the instance before the ad finished, or 0.
     */
    public int wonCoins;
    /**
     * Created near the end of onCreate, after the config check. onFinished relies on it already
     * being set.
     */
    private ApiService api;

    /**
     * Holds the inflated activity_spin root and the two views looked up in it, so each lookup runs
     * only once.
     */
    public static final class Binding {
        public final View root;
        public final LuckyWheelView luckyWheelView;
        public final View spinButton;

        Binding(View root) {
            this.root = root;
            this.luckyWheelView = root.findViewById(R.id.wheel);
            this.spinButton = root.findViewById(R.id.play);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; the next line makes this root the content view.
        binding = new Binding(getLayoutInflater().inflate(R.layout.activity_spin, null, false));
        setContentView(binding.root);
        context = this;
        loadingDialog = AppUtils.createLoadingDialog(this);
        spinsLeftText = binding.root.findViewById(R.id.spinsLeft);
        binding.root.findViewById(R.id.back).setOnClickListener(new MenuClickListener(this, 5));
        // If the setting is absent or holds no JSON object, Gson yields null and the screen closes
        // after a warning, before any request is made.
        AppConfigResponse.SpinConfig config = new Gson().fromJson(App.settings.getString("spin_config"), AppConfigResponse.SpinConfig.class);
        if (config == null) {
            AppUtils.showMessage(this, "warning", getString(R.string.something_went_wrong));
            finish();
            return;
        }
        // Slots are labelled in order 1 to 8. The same config object goes to SpinWheelListener on
        // the next line.
        binding.luckyWheelView.setLabels(config.getPosition1(), config.getPosition2(), config.getPosition3(), config.getPosition4(),
                config.getPosition5(), config.getPosition6(), config.getPosition7(), config.getPosition8());
        binding.luckyWheelView.setLuckyRoundItemSelectedListener(new SpinWheelListener(this, config));
        binding.spinButton.setOnClickListener(new ActionClickListener(1, this, binding.luckyWheelView));
        // no spin until the status tells how many are left
        binding.spinButton.setEnabled(false);
        api = RetrofitProvider.getRetrofit(this).create(ApiService.class);
        // The dialog is dismissed again in onResponse or onFailure, unless the activity is already
        // finishing.
        loadingDialog.show();
        api.spinStatus(App.settings.getUserId()).enqueue(this);
    }

    /** Play again while spins are left; the finished round no longer waits for an ad. */
    public void resetRound() {
        // Clearing the pending listener means a later interstitial close no longer calls back into
        // the finished round.
        App.interstitialAds.pendingListener = null;
        // With 0 spins left the button is disabled and dimmed to 70% opacity. For example,
        // spinsLeft 2 gives an enabled, fully opaque button.
        binding.spinButton.setEnabled(spinsLeft > 0);
        binding.spinButton.setAlpha(spinsLeft > 0 ? 1f : 0.7f);
    }

    /** The ad was watched: the spin's coins are claimed. */
    @Override
    public void onFinished() {
        loadingDialog.show();
        api.spinClaim(App.settings.getUserId(), wonCoins).enqueue(new SpinCallback(this));
    }

    @Override
    public void onResponse(Call<SpinStatusResponse> call, Response<SpinStatusResponse> response) {
        // A reply that arrives after the activity is finishing or destroyed is dropped, so no
        // dialog or view of a dead window is touched.
        if (isFinishing() || isDestroyed()) return;
        loadingDialog.dismiss();
        SpinStatusResponse resp = response.body();
        // Only body code 201 counts as success here, whatever the HTTP status was.
        if (resp != null && resp.getCode() == 201) {
            // Clamped at zero: a limit of 5 with a count of 7 gives 0, not -2, while a limit of 5
            // with a count of 3 gives 2.
            spinsLeft = Math.max(resp.getSpinLimit() - resp.getCount(), 0);
            spinsLeftText.setText(String.valueOf(spinsLeft));
            resetRound();
        } else {
            // A non-201 body shows the server's message, and a null body falls back to the generic
            // text. In both cases the button stays disabled.
            AppUtils.showMessage(this, "warning", resp != null ? resp.getMsg() : getString(R.string.something_went_wrong));
        }
    }

    @Override
    public void onFailure(Call<SpinStatusResponse> call, Throwable t) {
        if (isFinishing() || isDestroyed()) return;
        loadingDialog.dismiss();
        // Every transport failure is reported as a lost connection, and the spin button stays
        // disabled.
        AppUtils.showMessage(this, "warning", getString(R.string.no_internet_connection));
    }
}
