/*
 * Runs one deferred action chosen by an integer tag. Case 1 loads the emoji font in steps. It
 * checks under the loader's lock that a callback is set, then fetches the font and maps its file.
 * Next it builds the metadata and hands it, or any failure, to the callback under the same lock.
 * b() then runs on both paths. Case 15 does the scratch-card ad step, mostly static calls fill the
 * middle cases, and any other tag runs a DeferredAction.
 */
package androidx.activity;

import android.graphics.Typeface;
import android.os.Trace;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat.FontInfo;

import ads.AdManager;
import app.reward.ui.AppUtils;
import app.work.DeferredAction;

import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.s1_2;
import com.applovin.impl.y3_2;
import com.applovin.impl.z0_2;
import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.MainActivity;
import com.bradarix.rewardapp.ui.activity.ScratchActivity;
import com.inmobi.media.D5;
import com.inmobi.media.J2;
import com.inmobi.media.M5;
import com.inmobi.media.b7_2;
import com.inmobi.media.ed;
import com.inmobi.media.fd;
import com.inmobi.media.w1_2;
import com.vungle.ads.internal.session.UnclosedAdDetector;

import java.nio.MappedByteBuffer;

import app.screens.ScratchAdListener;

/**
 * action selects what run does, and target must be of the type cast in that case. Any tag above 15
 * runs target as a DeferredAction.
 */
public final class r_2 implements Runnable {
    public final int action;
    public final Object target;

    /**
     * The target comes first and the tag second, which is the reverse of the field order.
     */
    public r_2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ((android.app.Dialog) target).onBackPressed();
                return;
            case 1: {
                androidx.emoji2.text.m_2.b_2 loader = (androidx.emoji2.text.m_2.b_2) target;
                // The loader's d field is the lock that guards its h field in every block of this
                // case.
                synchronized (loader.d) {
                    // With no h set, nothing is fetched and b() is never called.
                    if (loader.h == null) {
                        return;
                    }
                }
                try {
                    // Any exception from c() lands in the catch below and reaches the callback's a
                    // method.
                    FontInfo font = loader.c();
                    int resultCode = font.getResultCode();
                    // A code of 2 waits for the lock and then still throws below, since only 0
                    // passes; the message then ends "(2)".
                    if (resultCode == 2) {
                        // only waits until the lock is free
                        synchronized (loader.d) {
                        }
                    }
                    if (resultCode != 0) {
                        // This exception is not rethrown; the outer catch turns it into a failure
                        // callback.
                        throw new RuntimeException("fetchFonts result is not OK. (" + resultCode + ")");
                    }
                    androidx.emoji2.text.p_2 metadata;
                    try {
                        Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                        // This builds the typeface from the single fetched font with style 0 and
                        // no cancellation signal.
                        Typeface typeface = TypefaceCompat.createFromFontInfo(loader.a, null, new FontInfo[]{font}, 0);
                        // The font file is mapped from its URI; a null from either step throws
                        // below.
                        MappedByteBuffer buffer = (MappedByteBuffer) TypefaceCompatUtil.mmap(loader.a, null, font.getUri());
                        if (buffer == null || typeface == null) {
                            throw new RuntimeException("Unable to open file.");
                        }
                        // The nested try/finally blocks pair each beginSection with an endSection,
                        // so both trace sections close even when building the metadata throws.
                        try {
                            Trace.beginSection("EmojiCompat.MetadataRepo.create");
                            metadata = new androidx.emoji2.text.p_2(typeface, androidx.emoji2.text.o_2.a(buffer));
                        } finally {
                            Trace.endSection();
                        }
                    } finally {
                        Trace.endSection();
                    }
                    // h is read again under the lock, so a callback cleared since the first check
                    // gets no delivery.
                    synchronized (loader.d) {
                        androidx.emoji2.text.f_2.i_2 callback = loader.h;
                        if (callback != null) {
                            callback.b(metadata);
                        }
                    }
                    // b() runs after delivery on success, and the catch runs it after a failure,
                    // so both paths end with it.
                    loader.b();
                } catch (Throwable th) {
                    synchronized (loader.d) {
                        androidx.emoji2.text.f_2.i_2 callback = loader.h;
                        if (callback != null) {
                            callback.a(th);
                        }
                    }
                    loader.b();
                }
                return;
            }
            case 2:
                // Cases 2 through 13 pass target to a static method of the class it is cast to;
                // case 12 casts to fd but calls ed.
                MaxAdViewImpl.k((MaxAdViewImpl) target);
                return;
            case 3:
                s1_2.D((s1_2) target);
                return;
            case 4:
                com.applovin.impl.sdk.l_2.b((com.applovin.impl.sdk.l_2) target);
                return;
            case 5:
                y3_2.o((y3_2) target);
                return;
            case 6:
                z0_2.f((z0_2) target);
                return;
            case 7:
                UnclosedAdDetector.c((UnclosedAdDetector) target);
                return;
            case 8:
                D5.a((D5) target);
                return;
            case 9:
                J2.a((J2) target);
                return;
            case 10:
                M5.b((M5) target);
                return;
            case 11:
                b7_2.a((b7_2) target);
                return;
            case 12:
                ed.a((fd) target);
                return;
            case 13:
                w1_2.d((w1_2) target);
                return;
            case 14:
                ((MainActivity) target).backPressedOnce = false;
                return;
            case 15:
                ScratchAdListener scratchAdListener = (ScratchAdListener) target;
                ScratchActivity scratchActivity = scratchAdListener.activity;
                // A finishing or destroyed activity gets no dialog or ad work.
                if (scratchActivity.isFinishing() || scratchActivity.isDestroyed()) {
                    return;
                }
                if (scratchActivity.loadingDialog.isShowing()) {
                    scratchActivity.loadingDialog.dismiss();
                }
                AdManager adManager = App.interstitialAds;
                if (adManager.isLoaded) {
                    // The ad is shown on the activity's activity field, not on scratchActivity
                    // itself.
                    adManager.show(scratchActivity.activity);
                    return;
                } else {
                    if (App.settings.canSkipAd()) {
                        // Skipping is allowed, so the reward is claimed without an ad.
                        scratchActivity.claimReward();
                        return;
                    }
                    // The "error" message type comes first, and then onAdUnavailable lets the
                    // activity react.
                    AppUtils.showMessage(scratchActivity.activity, "error", scratchActivity.getString(R.string.ad_not_available));
                    scratchActivity.onAdUnavailable();
                    return;
                }
            // Negative tags land here too, not only tags above 15.
            default:
                ((DeferredAction) target).execute();
                return;
        }
    }
}
