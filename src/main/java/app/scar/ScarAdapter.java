/*
 * Ad loader that extends j_2. For each rewarded, banner or interstitial request it builds an ad
 * object from the context, the request, the signals store and the inherited d field, then wraps
 * the caller's handler in a matching listener. Loading is then handed to Dispatcher. Rewarded and
 * interstitial loads go through inner tasks whose listeners, on success, call the inherited b.put
 * with the request's placement id and the ad. Banners go through a TargetTask instead and are not
 * passed to b.
 */
package app.scar;

import android.content.Context;

import adinfo.AdInfo;
import adinfo.AdLoadListener;

import ads.ScarBannerAd;
import ads.ScarBannerAdListener;
import ads.ScarInterstitialAd;
import ads.ScarInterstitialAdListener;
import ads.ScarRewardedAd;
import ads.ScarRewardedAdListener;

import com.google.android.gms.ads.AdView;
import com.unity3d.scar.adapter.common.j_2;
import com.unity3d.services.ads.gmascar.handlers.ScarBannerAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarInterstitialAdHandler;
import com.unity3d.services.ads.gmascar.handlers.ScarRewardedAdHandler;
import com.unity3d.services.banners.BannerView;

import signals.SignalsStore;

import tasks.TargetTask;

import threads.Dispatcher;

public final class ScarAdapter extends j_2 {
    /**
     * Public and not set by the constructor; whatever it holds when a load method runs is passed
     * to the new ad.
     */
    public SignalsStore signals;

    /**
     * The handler goes straight to the j_2 constructor, and nothing else is initialised here.
     */
    public ScarAdapter(com.unity3d.scar.adapter.common.d_2 handler) { super(handler); }

    /**
     * Although it is an inner class, the task is handed its adapter explicitly, and its listener
     * reaches b through that reference.
     */
    public final class InterstitialLoadTask implements Runnable {

        public InterstitialLoadTask(ScarAdapter adapter, ScarInterstitialAd ad, AdInfo request) {
            this.adapter = adapter;
            this.ad = ad;
            this.request = request;
        }

        private final ScarAdapter adapter;
        private final ScarInterstitialAd ad;

        private final AdInfo request;

        @Override
        public final void run() {
            // Each run creates a LoadListener bound to this task, so concurrent loads keep their
            // own ad and request.
            this.ad.load(new LoadListener(this));
        }

        // Stores the loaded ad under its placement id.
        public final class LoadListener implements AdLoadListener {
            public LoadListener(InterstitialLoadTask task)
            { this.task = task; }
            private final InterstitialLoadTask task;
            @Override
            public final void onAdLoaded() {
                // The ad is stored only from this success callback, keyed by placementId, so two
                // requests with the same id both call put under one key.
                this.task.adapter.b.put(this.task.request.placementId, this.task.ad);
            }
        }
    }
    /**
     * Same structure as InterstitialLoadTask, but for rewarded ads.
     */
    public final class RewardedLoadTask implements Runnable {

        public RewardedLoadTask(ScarAdapter adapter, ScarRewardedAd ad, AdInfo request) {
            this.adapter = adapter;
            this.ad = ad;
            this.request = request;
        }


        private final ScarAdapter adapter;

        private final ScarRewardedAd ad;

        private final AdInfo request;

        @Override
        public final void run() {
            this.ad.load(new LoadListener(this));
        }


        // Stores the loaded ad under its placement id.
        public final class LoadListener implements AdLoadListener {
            public LoadListener(RewardedLoadTask task)
            { this.task = task; }
            private final RewardedLoadTask task;
            @Override
            public final void onAdLoaded() {
                // As with interstitials, only a successful load reaches put, under the request's
                // placement id.
                this.task.adapter.b.put(this.task.request.placementId, this.task.ad);
            }
        }
    }


    @Override
    public final void a(Context context, AdInfo request, ScarRewardedAdHandler scarRewardedAdHandler) {
        // Every ad type built here gets the same context, request, signals, d and trailing
        // constant in the same order.
        ScarRewardedAd rewardedAd = new ScarRewardedAd(context, request, this.signals, this.d, 1);
        // The listener is attached before dispatch, so it is in place before loading can start.
        rewardedAd.adListener = new ScarRewardedAdListener(scarRewardedAdHandler, rewardedAd);
        // Whether the load runs now or later is decided by Dispatcher, not by this method.
        Dispatcher.dispatch(new RewardedLoadTask(this, rewardedAd, request)); }

    @Override
    public final void b(Context context,
                        BannerView bannerView, AdInfo request, int width, int height, ScarBannerAdHandler scarBannerAdHandler) {
        // The banner's size, view and listener are filled in after construction, and all of them
        // are set before the task is dispatched.
        ScarBannerAd bannerAd = new ScarBannerAd(context, request, this.signals, this.d, 1);
        bannerAd.bannerView = bannerView;
        // width and height are copied exactly as given, with no range check.
        bannerAd.width = width;
        bannerAd.height = height;
        // Each banner request gets its own new AdView.
        bannerAd.adView = new AdView(context);
        bannerAd.adListener = new ScarBannerAdListener(scarBannerAdHandler, bannerAd);
        // Unlike the other ad types, no load task or b.put is involved here; the banner and the
        // code 1 go to TargetTask.
        Dispatcher.dispatch(new TargetTask(bannerAd, 1));
    }

    @Override
    public final void c(Context context, AdInfo request, ScarInterstitialAdHandler scarInterstitialAdHandler) {
        // Built the same way as the rewarded ad.
        ScarInterstitialAd interstitialAd = new ScarInterstitialAd(context, request,
                this.signals, this.d, 1);
        interstitialAd.adListener = new ScarInterstitialAdListener(scarInterstitialAdHandler, interstitialAd);
        // Same dispatch path as rewarded ads; on success the listener stores the interstitial by
        // placement id.
        Dispatcher.dispatch(new InterstitialLoadTask(this , interstitialAd , request) );
    }


}
