/*
 * Keeps the user on a web offer for a set time. The WebView loads the "url" extra with JavaScript
 * on, and a PausableCountdown of "time" minutes starts at once, reporting through
 * PlayTimeCallback. onPause and onResume pause and resume it, so only time in the foreground
 * counts. A message dialog naming the "point" reward opens over the page at start. beforeShowAd
 * sets the app-wide pending interstitial listener to a request that credits the "id" offer as type
 * "web".
 */
package com.bradarix.rewardapp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;

import api.ApiService;
import api.RetrofitProvider;
import app.reward.ui.AppUtils;
import app.reward.ui.PausableCountdown;
import app.screens.ActionClickListener;
import app.screens.IpCheckResultCallback;
import app.screens.PlayTimeCallback;
import bindings.ActivityPlayTimeBinding;

/**
 * Shows a web offer ("url") for its time ("time", minutes as in WeburlActivity); the countdown
 * pauses while the screen is away. At zero the bonus dialog offers an ad that credits the offer.
 */
public class PlayTimeActivity extends AppCompatActivity {
    public ActivityPlayTimeBinding binding;
    public PausableCountdown countdown;
    public AlertDialog dialog;
    public boolean timerFinished;
    public boolean adRequested;

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPlayTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of passing it to
        // a browser.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
        // Minutes become milliseconds, e.g. "3" gives 180000 ms; a missing or non-numeric extra
        // makes parseInt throw NumberFormatException here.
        countdown = new PausableCountdown(Integer.parseInt(getIntent().getStringExtra("time")) * 60000L, new PlayTimeCallback(this));
        countdown.start();
        dialog = AppUtils.createMessageDialog(this);
        // The dialog is shown before its views are looked up, because an AlertDialog's content
        // exists only after show.
        dialog.show();
        ((TextView) dialog.findViewById(R.id.txt)).setText(getString(R.string.playtime_stay, getIntent().getStringExtra("point")));
        dialog.findViewById(R.id.close).setOnClickListener(new ActionClickListener(this, 0));
    }

    @Override
    public void onPause() {
        // The countdown is paused before the framework's own pause handling.
        countdown.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        countdown.resume();
    }

    /** The ad's close credits the offer; IpCheckResultCallback then finishes this screen. */
    public void beforeShowAd() {
        // The lambda reads the intent and settings when the ad's close runs it, not when it is
        // registered.
        App.interstitialAds.pendingListener = () -> RetrofitProvider.getRetrofit(this).create(ApiService.class)
                .offerReward(App.settings.getUserId(), getIntent().getStringExtra("id"), "web")
                .enqueue(new IpCheckResultCallback(this, 1));
    }
}
