/*
 * Plays the offer's video as an autoplaying embed in a WebView. After the offer's "time" in
 * seconds it shows the loading dialog, registers requestReward as the interstitial's pending
 * listener and starts loading the ad, then posts one more runnable five seconds later.
 * requestReward posts the offer id with type "video" to offerReward, and IpCheckResultCallback
 * handles the reply. onDestroy drops every pending runnable, so none fires after the screen is
 * gone.
 */
package com.bradarix.rewardapp.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;

import api.ApiService;
import api.RetrofitProvider;
import app.reward.ui.AppUtils;
import app.screens.IpCheckResultCallback;

/**
 * Plays a video offer ("video_id") for its time ("time", seconds), then shows an ad whose close
 * credits the offer ("id").
 */
public class YTVideoActivity extends AppCompatActivity {
    public AlertDialog loadingDialog;
    public WebView webView;
    /**
     * Bound to the main looper, so both delayed runnables touch views on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yt_video);
        loadingDialog = AppUtils.createLoadingDialog(this);
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Allows the embed's autoplay to start without a tap.
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // A plain WebViewClient keeps page navigation inside this WebView instead of opening
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl("https://www.youtube.com/embed/" + getIntent().getStringExtra("video_id") + "?autoplay=1");
        handler.postDelayed(() -> {
            loadingDialog.show();
            App.interstitialAds.pendingListener = this::requestReward;
            App.interstitialAds.load();
            handler.postDelayed(new com.applovin.adview.c_2(this, 13), 5000);
        }, Integer.parseInt(getIntent().getStringExtra("time")) * 1000L);
    }

    @Override
    public void onDestroy() {
        // A null token removes every pending callback and message on this handler.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void requestReward() {
        RetrofitProvider.getRetrofit(this).create(ApiService.class)
                .offerReward(App.settings.getUserId(), getIntent().getStringExtra("id"), "video")
                .enqueue(new IpCheckResultCallback(this, 1));
    }
}
