/*
 * Runs scratch cards. onCreate requests the scratch status through ScratchCallback. The first
 * reveal event on a card draws its coins from AppConfig.rangeStart..rangeEnd and shows them under
 * the scratch layer. A full reveal hides the layer, sets the pending interstitial listener and
 * opens the non-cancelable bonus dialog with the coin amount, and claimReward then sends that
 * amount with this activity as the reply handler. A credited claim stores the new balance and asks
 * for the status again; every reply, failure or missing ad ends with resetRound, which clears the
 * amount and covers the card.
 */
package com.bradarix.rewardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.SpinStatusResponse;

import java.util.Random;

import api.ApiService;
import api.RetrofitProvider;
import app.handlers.MultiClickListener;
import app.reward.ui.AppConfig;
import app.reward.ui.AppUtils;
import app.rewards.ui.MenuClickListener;
import app.screens.ScratchAdListener;
import app.screens.ScratchCallback;
import dialogs.BonusDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Scratch cards. Each card hides coins drawn from the reward range of the scratch status; once
 * revealed they are claimed after an ad, and the used card waits for a new one.
 */
public class ScratchActivity extends AppCompatActivity implements ScratchView.RevealListener, Callback<SpinStatusResponse> {

    public static int remaining;
    public ScratchActivity context;
    public ScratchActivity activity;
    public Binding binding;
    public TextView remainingText;
    public AlertDialog loadingDialog;
    public int interval;
    /** The coins under the current card, -1 until the card is first scratched. */
    public int reward = -1;
    private ApiService api;

    public static final class Binding {
        public final View root;
        public final ScratchView scratchView;
        public final View cover;
        public final TextView reward;

        Binding(View root) {
            this.root = root;
            this.scratchView = root.findViewById(R.id.scratchView);
            this.cover = root.findViewById(R.id.cover);
            this.reward = root.findViewById(R.id.reward);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = new Binding(getLayoutInflater().inflate(R.layout.activity_scratch, null, false));
        setContentView(binding.root);
        context = this;
        activity = this;
        loadingDialog = AppUtils.createLoadingDialog(this);
        remainingText = binding.root.findViewById(R.id.remaining);
        binding.scratchView.setRevealListener(this);
        binding.root.findViewById(R.id.newCard).setOnClickListener(new MenuClickListener(this, 4));
        binding.root.findViewById(R.id.back).setOnClickListener(new MultiClickListener(this, 6));
        api = RetrofitProvider.getRetrofit(this).create(ApiService.class);
        api.scratchStatus(App.settings.getUserId()).enqueue(new ScratchCallback(this, 0));
    }

    @Override
    public void onRevealPercentChanged(ScratchView view, float percent) {
        // Drawn once per card: reward stays at or above zero until resetRound puts back -1, so
        // later percent updates keep the same amount.
        if (reward < 0) {
            // nextInt(end - start + 1) gives 0..end-start, so the result lies in start..end
            // inclusive; with start 10 and end 50 it is 10..50.
            reward = AppConfig.rangeStart + new Random().nextInt(AppConfig.rangeEnd - AppConfig.rangeStart + 1);
            binding.reward.setText(String.valueOf(reward));
        }
    }

    @Override
    public void onRevealed(ScratchView view) {
        // Hiding the scratch layer leaves the drawn amount fully visible.
        view.setVisibility(View.GONE);
        App.interstitialAds.pendingListener = new com.applovin.impl.mediation.s_2(this);
        Bundle bundle = new Bundle();
        // The amount travels to the dialog as a string under "coin".
        bundle.putString("coin", String.valueOf(reward));
        DialogFragment dialog = BonusDialog.newInstance(bundle, new ScratchAdListener(this));
        dialog.setCancelable(false);
        dialog.show(getSupportFragmentManager(), "bonus_dialog");
    }

    /** The ad was watched (or may be skipped): the card's coins are credited. */
    public void claimReward() {
        loadingDialog.show();
        // Sends the amount drawn for this card; it has to run before resetRound sets reward back
        // to -1.
        api.scratchClaim(App.settings.getUserId(), reward).enqueue(this);
    }

    public void onAdUnavailable() {
        resetRound();
    }

    /** Ends the round: the used card is covered until a new one is asked for. */
    public void resetRound() {
        App.interstitialAds.pendingListener = null;
        reward = -1;
        binding.reward.setText("");
        binding.cover.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResponse(Call<SpinStatusResponse> call, Response<SpinStatusResponse> response) {
        if (isFinishing() || isDestroyed()) return;
        loadingDialog.dismiss();
        SpinStatusResponse resp = response.body();
        // Only code 201 counts as credited; the balance string is saved under "wallet" and the
        // scratch status is requested again.
        if (resp != null && resp.getCode() == 201) {
            App.settings.putString("wallet", resp.getBalance());
            AppUtils.showMessage(this, "success", resp.getMsg());
            api.scratchStatus(App.settings.getUserId()).enqueue(new ScratchCallback(this, 0));
        } else {
            AppUtils.showMessage(this, "warning", resp != null ? resp.getMsg() : getString(R.string.something_went_wrong));
        }
        // Each reply ends the round, so the next card draws a new amount on its first reveal.
        resetRound();
    }

    @Override
    public void onFailure(Call<SpinStatusResponse> call, Throwable t) {
        // The reply can arrive after the screen is closing; then the dialogs and views are left
        // untouched.
        if (isFinishing() || isDestroyed()) return;
        loadingDialog.dismiss();
        AppUtils.showMessage(this, "warning", getString(R.string.no_internet_connection));
        resetRound();
    }
}
