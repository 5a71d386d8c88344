/*
 * Two-argument Runnable that dispatches on an action id and casts first and second to the types
 * the selected handler needs. Ids 0 to 21 forward both values to static methods of other classes.
 * Any other id treats the pair as an email and a click id and reports them with a blocking HTTP
 * GET built with OkHttp. A mismatch between the id and the argument types fails with
 * ClassCastException when run.
 */
package com.applovin.adview;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.view.WindowInsets;
import android.webkit.WebView;

import com.applovin.impl.adview.g_2;
import com.applovin.impl.b0_2;
import com.applovin.impl.l2_2;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.r1_2;
import com.applovin.impl.s3_2;
import com.applovin.impl.sdk.k_2;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAd;
import com.applovin.impl.sdk.nativeAd.AppLovinNativeAdEventListener;
import com.applovin.impl.sdk.r_2;
import com.applovin.impl.t2_2;
import com.applovin.impl.x7_2;
import com.applovin.sdk.AppLovinSdk;
import com.inmobi.media.C0;
import com.inmobi.media.L4;
import com.inmobi.media.T1;
import com.inmobi.media.f2_2;
import com.inmobi.media.t3_2;
import com.inmobi.media.u0_2;
import com.ironsource.b7_2;
import com.ironsource.kq;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mj;
import com.ironsource.mr;
import com.ironsource.rl;
import com.ironsource.sdk.controller.v_2;
import com.ironsource.ur;
import com.ironsource.zk;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;
import com.vungle.ads.internal.platform.AndroidPlatform;

import callbacks.PlatformCallback;

import java.net.URLEncoder;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;

// Runs the callback selected by the action id with its two arguments
public final class d_2 implements Runnable {
    /**
     * Selects the branch; any value other than 0 to 21 reaches the tracking request.
     */
    public final int action;
    /**
     * First argument, cast per case; for the default branch it holds the email string.
     */
    public final Object first;
    /**
     * Second argument; for the default branch it holds the click id string.
     */
    public final Object second;
    public d_2(int actionId, Object first, Object second) {
        this.action = actionId;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Each numbered case returns right after its call, so only the default branch performs
        // network work.
        switch(action) {
            case 0: {
                AppLovinFullscreenActivity.c((AppLovinFullscreenActivity)first, (Long)second);
                return;
            }
            case 1: {
                com.applovin.impl.adview.a_2.a((com.applovin.impl.adview.a_2)first, (android.view.MotionEvent)second);
                return;
            }
            case 2: {
                b0_2.a((b0_2)first, (SensorEventListener)second);
                return;
            }
            case 3: {
                l2_2.n((AppLovinNativeAdEventListener)first, (AppLovinNativeAd)second);
                return;
            }
            case 4: {
                MaxFullscreenAdImpl.c((MaxFullscreenAdImpl)first, (String)second);
                return;
            }
            case 5: {
                com.applovin.impl.mediation.c_2.a((com.applovin.impl.mediation.c_2)first, (t2_2)second);
                return;
            }
            case 6: {
                r1_2.i((g_2)first, (Runnable)second);
                return;
            }
            case 7: {
                s3_2.b((s3_2)first, (WebView)second);
                return;
            }
            case 8: {
                k_2.a((k_2)first, (AppLovinSdk.SdkInitializationListener)second);
                return;
            }
            case 9: {
                r_2.e((r_2)first, (List)second);
                return;
            }
            case 10: {
                x7_2.d((x7_2)first, (String)second);
                return;
            }
            case 11: {
                b7_2.c((b7_2)first, (IronSourceError)second);
                return;
            }
            case 12: {
                kq.c((kq)first, (mj)second);
                return;
            }

            case 13: {
                rl.c((rl)first, (Runnable)second);
                return;
            }
            case 14: {
                v_2.r_2.a((v_2.r_2)first, (String)second);
                return;
            }
            case 15: {
                ur.b((mr)first, (IronSourceError)second);
                return;
            }
            case 16: {
                zk.k((zk)first, (LevelPlayAdInfo)second);
                return;
            }
            case 17: {
                BiddingBaseManager.b((BiddingBaseManager)first, (String)second);
                return;
            }
            case 18: {
                AndroidPlatform.a((AndroidPlatform)first, (PlatformCallback)second);
                return;
            }
            case 19: {
                f2_2.a((T1)first, (L4)second);
                return;
            }
            case 20: {
                t3_2.b((WindowInsets)first,(Context)second);
                return;
            }
            case 21: {
                u0_2.a((com.inmobi.media.x7_2)first, (C0)second);
                return;
            }
            default: {
                // The casts accept null, and String.valueOf then turns a null email or click id
                // into the text null, so the request is still sent.
                String email = (String)first;
                String clickId = (String)second;
                try {
                    String url = "https://rewards.example/api/gemiad_track.php?email="
                            + URLEncoder.encode(String.valueOf(email), "UTF-8")
                            + "&click_id=" + URLEncoder.encode(String.valueOf(clickId), "UTF-8");

                    // execute() is synchronous, so this branch must run off the main thread; there
                    // Android throws NetworkOnMainThreadException, which the catch below absorbs.
                    new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute();
                }catch (Exception e) {
                    // Any failure, including encoding or network errors, is only printed, so the
                    // caller never learns whether the report was delivered.
                    e.printStackTrace();
                }
            }
        }
    }
}
