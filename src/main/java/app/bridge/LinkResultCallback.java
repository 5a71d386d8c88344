/*
 * Routes the result of a Retrofit call back to the screen that started it, and type picks which of
 * two flows runs. In the short-link flow, a claim that returns code 201 with a URL saves the
 * attempt id, opens the URL in a custom tab or a plain browser, and sets checkPending. Any other
 * claim result shows a message chosen by the server's reason string. In the splash flow, code 201
 * stores a bearer token and the balance and opens MainActivity, while any other outcome opens
 * FrontLogin. The target must match type, or the cast in either method throws ClassCastException.
 */
package app.bridge;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.ClaimResponse;
import com.bradarix.rewardapp.callback.SpinStatusResponse;
import com.bradarix.rewardapp.ui.activity.FrontLogin;
import com.bradarix.rewardapp.ui.activity.MainActivity;
import com.bradarix.rewardapp.ui.activity.ShortLinkActivity;
import com.bradarix.rewardapp.ui.activity.Splash;

import app.reward.ui.AppUtils;
import app.reward.ui.DialogHelper;
import app.screens.IpCheckResultCallback;

import androidx.browser.customtabs.CustomTabColorSchemeParams;
import androidx.browser.customtabs.CustomTabsIntent;
import androidx.core.content.ContextCompat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * type picks both the cast of target and the handling. 2 means target is a ShortLinkActivity. Any
 * other value means a Splash, which offers a retry when the call fails.
 */
public final class LinkResultCallback implements Callback {
    public final int type;
    /**
     * The screen is held by this callback until Retrofit calls onResponse or onFailure, and it is
     * cast according to type each time it is used.
     */
    public final Object target;

    public LinkResultCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onFailure(Call apiCall, Throwable throwable) {
        switch (this.type) {
            case 2:
                ShortLinkActivity activity = (ShortLinkActivity) this.target;
                // Work happens only when isActivityGone() returns false; otherwise the result is
                // dropped without touching the dialog or flags.
                if (!activity.isActivityGone()) {
                    // Like the response path, this clears startPending and closes the dialog
                    // whenever the activity is still present, so neither stays set after the call
                    // ends.
                    activity.startPending = false;
                    if (activity.loadingDialog.isShowing()) {
                        activity.loadingDialog.dismiss();
                    }
                    Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                // For non-2 types a failure is logged, and the Splash offers a retry.
                Log.e("splash", "onFailure: " + throwable.getMessage());
                ((Splash) this.target).showRetry(((Splash) this.target).getString(R.string.something_went_wrong));
                break;
        }
    }

    @Override
    public void onResponse(Call apiCall, Response apiResult) {
        switch (this.type) {
            case 2:
                ShortLinkActivity shortLinkActivity = (ShortLinkActivity) this.target;
                if (!shortLinkActivity.isActivityGone()) {
                    shortLinkActivity.startPending = false;
                    if (shortLinkActivity.loadingDialog.isShowing()) {
                        shortLinkActivity.loadingDialog.dismiss();
                    }
                    // Retrofit gives a null body for non-2xx responses, so the null check on the
                    // next line also covers those.
                    ClaimResponse claimResponse = (ClaimResponse) apiResult.body();
                    if (apiResult.isSuccessful() && claimResponse != null) {
                        // Success needs both code 201 and a non-null URL. A 201 without a URL
                        // falls through to the reason switch below.
                        if (claimResponse.getCode() == 201 && claimResponse.getUrl() != null) {
                            // The attempt id is stored under "sl_pending_attempt" before any
                            // launch is tried, so it is saved even when neither browser can be
                            // opened.
                            App.settings.putInt(claimResponse.getAttemptId(), "sl_pending_attempt");
                            Uri uri = Uri.parse(claimResponse.getUrl());
                            try {
                                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                                int color = ContextCompat.getColor(shortLinkActivity, R.color.auth_primary);
                                // setToolbarColor forces full alpha, so the toolbar colour is
                                // opaque; for example 0x00123456 becomes 0xFF123456.
                                builder.setDefaultColorSchemeParams(new CustomTabColorSchemeParams.Builder().setToolbarColor(color).build());
                                // The tab shows the page title.
                                builder.setShowTitle(true);
                                builder.setShareState(CustomTabsIntent.SHARE_STATE_OFF);
                                builder.build().launchUrl(shortLinkActivity, uri);
                                // checkPending becomes true only after launchUrl returns without
                                // throwing. The fallback below sets it the same way.
                                shortLinkActivity.checkPending = true;
                            } catch (ActivityNotFoundException e) {
                                // Fall back to any browser when custom tabs are unavailable
                                try {
                                    shortLinkActivity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                                    shortLinkActivity.checkPending = true;
                                } catch (ActivityNotFoundException e2) {
                                    // When both launches fail, checkPending stays false but the
                                    // attempt id from above remains stored.
                                    Toast.makeText(shortLinkActivity, R.string.browser_open_failed, Toast.LENGTH_SHORT).show();
                                }
                            }
                        } else {
                            String reason = claimResponse.getReason();
                            // Reason strings are matched exactly, case-sensitively. Any unmatched
                            // value goes to the default branch, which shows the server's own
                            // message.
                            switch (reason) {
                                case "cap":
                                    DialogHelper.showMessage(shortLinkActivity, R.string.shortlink_limit_title, shortLinkActivity.getString(R.string.shortlink_limit_note), false);
                                    // Only "cap" and "disabled" call refreshStatus after their
                                    // dialog. "ip_cap" and "region" show a dialog only.
                                    shortLinkActivity.refreshStatus();
                                    break;
                                case "disabled":
                                    DialogHelper.showMessage(shortLinkActivity, R.string.shortlink_paused_title, shortLinkActivity.getString(R.string.shortlink_paused_desc), false);
                                    shortLinkActivity.refreshStatus();
                                    break;
                                case "ip_cap":
                                    DialogHelper.showMessage(shortLinkActivity, R.string.shortlink_ip_cap_title, shortLinkActivity.getString(R.string.shortlink_ip_cap_desc), false);
                                    break;
                                case "region":
                                    // "region" is the only reason that passes true as the last
                                    // argument to showMessage. The other dialogs pass false.
                                    DialogHelper.showMessage(shortLinkActivity, R.string.shortlink_region_title, shortLinkActivity.getString(R.string.shortlink_region_desc), true);
                                    break;
                                case "risk":
                                    // With a non-null api, "risk" shows the loading dialog again
                                    // and starts an IP check whose result goes to an
                                    // IpCheckResultCallback of type 2. With a null api nothing is
                                    // shown at all.
                                    if (shortLinkActivity.api != null) {
                                        shortLinkActivity.loadingDialog.show();
                                        shortLinkActivity.api.ipCheck().enqueue(new IpCheckResultCallback(shortLinkActivity, 2));
                                        break;
                                    }
                                    break;
                                default:
                                    String msg = claimResponse.getMsg();
                                    // A null or empty server message falls back to the generic
                                    // error string, shown as a long toast.
                                    Toast.makeText(shortLinkActivity, (msg == null || msg.isEmpty()) ? shortLinkActivity.getString(R.string.something_went_wrong) : msg, Toast.LENGTH_LONG).show();
                                    break;
                            }
                        }
                    } else {
                        // Reached for a non-2xx status or a missing body. Only a short generic
                        // toast is shown here, and refreshStatus is not called.
                        Toast.makeText(shortLinkActivity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                    }
                }
                break;
            default:
                // Unlike type 2, this branch does not check whether the screen is gone before
                // using it.
                Splash splash = (Splash) this.target;
                if (apiResult.isSuccessful()) {
                    SpinStatusResponse spinStatusResponse = (SpinStatusResponse) apiResult.body();
                    if (spinStatusResponse.getCode() == 201) {
                        // The decoded extra key has every occurrence of the user's salt removed,
                        // and the result is prefixed with "Bearer ". For example, a decoded value
                        // "abXYcd" with salt "XY" stores "Bearer abcd".
                        splash.preferences.putString("token", "Bearer " + AppUtils.decode(spinStatusResponse.getExtraKey()).replace(spinStatusResponse.getUser().getSalt(), ""));
                        splash.preferences.putString("wallet", spinStatusResponse.getUser().getBalance());
                        // In each of the three outcomes, loading finishes, the next screen starts,
                        // and then the splash finishes, so it is not left on the back stack.
                        splash.finishLoading();
                        splash.startActivity(new Intent(splash, MainActivity.class));
                        splash.finish();
                    } else {
                        // A 2xx response whose code is not 201 is handled the same way as a failed
                        // status: the user goes to FrontLogin.
                        splash.finishLoading();
                        splash.startActivity(new Intent(splash, FrontLogin.class));
                        splash.finish();
                    }
                } else {
                    splash.finishLoading();
                    splash.startActivity(new Intent(splash, FrontLogin.class));
                    splash.finish();
                }
                break;
        }
    }
}
