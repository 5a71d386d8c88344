/*
 * Application subclass that builds the process-wide settings, interstitial ad manager and session
 * tracker as static fields in onCreate, which activities and the Runnable dispatchers read
 * afterwards. Startup also creates the general notification channel, chains a messaging task
 * continuation and applies the stored dark mode choice. As the activity lifecycle callback, it
 * then gives every activity except BrowseActivity and Splash an edge-to-edge window whose content
 * view gets a SystemBarsPadding insets listener.
 */
package com.bradarix.rewardapp;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.UiModeManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.applovin.impl.sdk.ad.SystemBarsPadding;
import com.bradarix.rewardapp.ui.activity.BrowseActivity;
import com.bradarix.rewardapp.ui.activity.Splash;
import com.google.firebase.messaging.FirebaseMessaging;

import ads.AdManager;
import ads.SessionTracker;

import util.AppContextStore;
import app.reward.ui.PreferenceStore;

public class App extends Application implements Application.ActivityLifecycleCallbacks, LifecycleObserver {

    /**
     * These are static so code without a Context can reach them; they stay null until onCreate
     * assigns them.
     */
    public static PreferenceStore settings;
    public static AdManager interstitialAds;
    public static SessionTracker sessionTracker;

    @Override
    public final void onCreate() {
        super.onCreate();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        Context applicationContext = getApplicationContext();
        // The null check keeps an existing store instead of replacing it.
        if (AppContextStore.instance == null) {
            AppContextStore.instance = new AppContextStore(applicationContext.getApplicationContext());
        }
        settings = new PreferenceStore(getApplicationContext());
        interstitialAds = new AdManager(getApplicationContext());
        sessionTracker = new SessionTracker();


        NotificationManager manager = getSystemService(NotificationManager.class);
        // The channel is created only when the id is not yet registered; notifications posted to
        // it use high importance.
        if (manager != null && manager.getNotificationChannel("general") == null) {
            manager.createNotificationChannel(new NotificationChannel("general", "Notifications", NotificationManager.IMPORTANCE_HIGH));
        }

        // Chains the app's continuation onto the messaging topics task
        FirebaseMessaging.getInstance().i.onSuccessTask(new androidx.appcompat.graphics.drawable.a_2());

        // Without a stored choice, AppCompat's default night mode is left as is. Any value other
        // than yes, compared case-insensitively, selects light mode.
        if(settings.getDarkMode()!=null) {
            boolean darkMode = settings.getDarkMode().equalsIgnoreCase("yes");
            if(darkMode){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }
            // UiModeManager.setApplicationNightMode exists only from API 31, so the Throwable
            // catch also absorbs NoSuchMethodError on older devices.
            try {
                UiModeManager uiModeManager = (UiModeManager) App.this.getSystemService(Context.UI_MODE_SERVICE);
                if (uiModeManager != null)
                    uiModeManager.setApplicationNightMode(darkMode?UiModeManager.MODE_NIGHT_YES:UiModeManager.MODE_NIGHT_NO);
            } catch (Throwable ignored) {}
        }
        // Registered last, so only activities created after the shared fields exist get the window
        // setup below.
        registerActivityLifecycleCallbacks(this);
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {

        // These two activities return early and keep the default system window fitting.
        if (activity instanceof BrowseActivity || activity instanceof Splash) {
            return;
        }

        if (activity != null) {
            // 1. Get the Window object (root attachment point for the view)
            Window window = activity.getWindow();
            // With decor fitting turned off, content draws behind the system bars, so insets must
            // be handled by the listener below.
            if (window != null) {
                // Disable automatic space for system bars (status bar, navigation bar)
                WindowCompat.setDecorFitsSystemWindows(window, false);

                // Below API 35 the system bars are made transparent by hand
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                    window.setStatusBarColor(Color.TRANSPARENT);
                    window.setNavigationBarColor(Color.TRANSPARENT);
                }

                // 2. Find the root view of the content (this is the view we can attach OnApplyWindowInsetsListener to)
                View contentView = window.getDecorView().findViewById(android.R.id.content);
                if (contentView != null) {
                    // requestApplyInsets forces an insets dispatch, so a view that is already
                    // attached receives them immediately instead of waiting for the next layout
                    // change.
                    ViewCompat.setOnApplyWindowInsetsListener(contentView, new SystemBarsPadding(7));
                    ViewCompat.requestApplyInsets(contentView);
                }
            }
        }
    }

    /**
     * This and the remaining lifecycle callbacks are required by ActivityLifecycleCallbacks and
     * intentionally do nothing.
     */
    @Override
    public final void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {

    }

}
