/*
 * Picks the first screen. start checks connectivity and fetches the app config, and saveConfig
 * copies its values into PreferenceStore and AppConfig.checkVpn. Then the "FIRSTTIME" flag, which
 * reads true when unset, sends the user to IntroActivity. Otherwise the saved token goes to
 * api.ApiUser and LinkResultCallback handles the reply. Every failure path stops the progress bar
 * and shows a message with a retry button that runs start again. The welcome animation loads
 * alongside and is handed to SplashCallback.
 */
package com.bradarix.rewardapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieCompositionFactory;
import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.AppConfigResponse;
import com.google.gson.Gson;

import java.util.List;

import api.ApiService;
import api.RetrofitProvider;
import app.bridge.LinkResultCallback;
import app.reward.ui.AppConfig;
import app.reward.ui.AppUtils;
import app.reward.ui.PreferenceStore;
import app.rewards.ui.SplashCallback;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Launcher: loads the app config, then shows the intro on the first run, or checks the saved
 * session (LinkResultCallback opens MainActivity or FrontLogin).
 */
public class Splash extends AppCompatActivity {
    public static int screenState = 0;
    /**
     * Created in onCreate before start runs, because saveConfig and the first-run check both read
     * it.
     */
    public PreferenceStore preferences;
    public ProgressBar progressBar;
    public TextView messageText;
    public Button retryButton;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        preferences = new PreferenceStore(this);
        progressBar = findViewById(R.id.progress);
        messageText = findViewById(R.id.message);
        retryButton = findViewById(R.id.retry);
        // Retry reruns the whole sequence, including the connectivity check.
        retryButton.setOnClickListener(v -> start());
        // Loaded independently of start; SplashCallback receives the result.
        LottieCompositionFactory.fromRawRes(this, R.raw.welcome).addListener(new SplashCallback(this));
        start();
    }

    public final void start() {
        // When offline no request is made, and only the retry path is shown.
        if (!AppUtils.isNetworkAvailable(this)) {
            showRetry(getString(R.string.no_internet_connection));
            return;
        }
        // Returning to the loading state hides a message and button left by an earlier failed
        // attempt.
        progressBar.setVisibility(View.VISIBLE);
        messageText.setVisibility(View.GONE);
        retryButton.setVisibility(View.GONE);
        final ApiService api = RetrofitProvider.getRetrofit(this).create(ApiService.class);
        api.appConfig().enqueue(new Callback<AppConfigResponse>() {
            @Override
            public void onResponse(Call<AppConfigResponse> call, Response<AppConfigResponse> response) {
                // An HTTP error or an empty body counts as a failure, and nothing from it is
                // saved.
                if (!response.isSuccessful() || response.body() == null) {
                    showRetry(getString(R.string.something_went_wrong));
                    return;
                }
                // Saved before either branch, so both the intro and the session path see fresh
                // values.
                saveConfig(response.body());
                // A missing key reads as true, so a fresh install sees the intro. This class never
                // writes the flag.
                if (preferences.preferences.getBoolean("FIRSTTIME", true)) {
                    finishLoading();
                    startActivity(new Intent(Splash.this, IntroActivity.class));
                    finish();
                    return;
                }
                // The progress bar keeps spinning here, because LinkResultCallback (mode 0)
                // decides what happens next.
                api.ApiUser(AppUtils.buildRequest("", "", "", "", "", 2, 0, App.settings.getToken(), 1)).enqueue(new LinkResultCallback(Splash.this, 0));
            }

            @Override
            public void onFailure(Call<AppConfigResponse> call, Throwable t) {
                showRetry(getString(R.string.something_went_wrong));
            }
        });
    }

    /** Stores the config values the other screens read from the settings. */
    public final void saveConfig(AppConfigResponse config) {
        // Set on every successful response, even when the settings list is empty.
        AppConfig.checkVpn = config.isVpn();
        List<AppConfigResponse.AppSettings> settings = config.getAppSettings();
        // Only the first element is used. A null or empty list leaves all earlier stored values in
        // place.
        if (settings != null && !settings.isEmpty()) {
            AppConfigResponse.AppSettings appSettings = settings.get(0);
            preferences.putString("app_email", appSettings.getAppEmail());
            preferences.putString("app_author", appSettings.getAppAuthor());
            preferences.putString("app_description", appSettings.getAppDescription());
            preferences.putString("native_id", appSettings.getNativeId());
            preferences.putString("inter_id", appSettings.getInterId());
            preferences.putString("banner_id", appSettings.getBannerId());
            // putInt takes the value first and the key second, the reverse of putString.
            preferences.putInt(appSettings.getNativeCount(), "native_count");
            preferences.putInt(appSettings.getNativeMode(), "native_type");
            // The key is kept exactly as written, so any reader must use the same spelling.
            preferences.putInt(appSettings.getInterstitialCount(), "interstital_count");
            preferences.putInt(appSettings.getAdNotLoadCredit(), "ad_not_load_credit");
        }
        if (config.getSpin() != null && !config.getSpin().isEmpty()) {
            // Only the first spin entry is stored, as JSON, and SpinActivity parses it back into a
            // SpinConfig. With no entries the previously stored value stays.
            preferences.putString("spin_config", new Gson().toJson(config.getSpin().get(0)));
        }
    }

    public final void finishLoading() {
        progressBar.setVisibility(View.GONE);
    }

    public final void showRetry(String message) {
        // Stops the spinner before the message and retry button appear, so the two states never
        // show together.
        finishLoading();
        messageText.setText(message);
        messageText.setVisibility(View.VISIBLE);
        retryButton.setVisibility(View.VISIBLE);
    }
}
