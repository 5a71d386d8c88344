/*
 * Drives a short-link reward screen whose state is fetched from the server on every resume.
 * onCreate checks the layout, builds the loading dialog and the ApiService, and sets up the
 * buttons; onResume then calls refreshStatus with the user id and the stored pending attempt id.
 * The reply sets the reward text, the remaining-count ring, the note and the start button, may
 * start a countdown, and then settles the pending attempt: completed opens a reused success
 * dialog, expired and rejected clear it with a message, and any other status keeps it. onDestroy
 * cancels the timer and dismisses the loading dialog.
 */
package com.bradarix.rewardapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import com.applovin.impl.SuccessDialogCloseListener;
import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.ClaimResponse;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.Objects;

import databinding.DialogBinding;
import databinding.ShortLinkBinding;

import app.screens.ActionClickListener;
import app.screens.IpCheckResultCallback;
import app.screens.ShortLinkTimer;

import app.reward.ui.AppUtils;
import app.reward.ui.DialogHelper;

import views.ViewFinder;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

import api.ApiService;
import api.RetrofitProvider;

public class ShortLinkActivity extends AppCompatActivity {
    public ShortLinkBinding binding;
    /**
     * Holds at most one running countdown; refreshStatus cancels it before deciding on a new one,
     * and onDestroy cancels it too.
     */
    public CountDownTimer countDownTimer;
    public DialogBinding successBinding;
    /**
     * successDialog is created on the first completed attempt and reused after that; loadingDialog
     * is built in onCreate and shown for the risk check.
     */
    public AlertDialog successDialog, loadingDialog;
    /**
     * Null when RetrofitProvider returns no Retrofit, in which case refreshStatus makes no
     * request.
     */
    public ApiService api;
    public boolean startPending;
    /**
     * Consumed by refreshStatus: its value at request time decides whether expired and unfinished
     * outcomes show a toast.
     */
    public boolean checkPending;
    public static int screenState;

    @Override
    public final void onResume() {
        // Runs after onCreate, so binding and api are ready; each return to the foreground
        // re-reads the status from the server.
        super.onResume();
        refreshStatus();
    }

    @Override
    public final void onBackPressed() {
        // When this is the only activity in its task, Splash is started instead of ending the
        // task; otherwise the normal back action runs with the enter and exit transition.
        if (this.isTaskRoot()) {
            startActivity(new Intent(this, Splash.class));
            finish();
        } else {
            super.onBackPressed();
            overridePendingTransition(R.anim.enter, R.anim.exit);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_short_link, null, false);
        // Every required child view must be present; the first missing one is reported.
        int missingId = R.id.back;
        // A null from ViewFinder.find counts as missing; missingId moves forward before each
        // lookup, so the exception names the first absent view, e.g. ring_today when the toolbar
        // layout exists but the ring does not.
        RelativeLayout back = (RelativeLayout) ViewFinder.find(R.id.back, view);
        if (back != null) {
            missingId = R.id.bottom_bar;
            FrameLayout bottomBar = (FrameLayout) ViewFinder.find(R.id.bottom_bar, view);
            if (bottomBar != null) {
                missingId = R.id.btn_start;
                AppCompatButton btnStart = (AppCompatButton) ViewFinder.find(R.id.btn_start, view);
                if (btnStart != null) {
                    missingId = R.id.layout_toolbar;
                    if (ViewFinder.find(R.id.layout_toolbar, view) != null) {
                        missingId = R.id.ring_today;
                        CircularProgressIndicator ringToday = (CircularProgressIndicator) ViewFinder.find(R.id.ring_today, view);
                        if (ringToday != null) {
                            missingId = R.id.tv_left;
                            TextView tvLeft = (TextView) ViewFinder.find(R.id.tv_left, view);
                            if (tvLeft != null) {
                                missingId = R.id.tv_note;
                                TextView tvNote = (TextView) ViewFinder.find(R.id.tv_note, view);
                                if (tvNote != null) {
                                    missingId = R.id.tv_reward;
                                    TextView tvReward = (TextView) ViewFinder.find(R.id.tv_reward, view);
                                    if (tvReward != null) {
                                        missingId = R.id.tv_ring;
                                        TextView tvRing = (TextView) ViewFinder.find(R.id.tv_ring, view);
                                        if (tvRing != null) {
                                            // The root must be a RelativeLayout; the binding keeps
                                            // every checked child for later updates.
                                            RelativeLayout root = (RelativeLayout) view;
                                            binding = new ShortLinkBinding(root, back, bottomBar, btnStart, ringToday,
                                                    tvLeft, tvNote, tvReward, tvRing);
                                            setContentView(root);
                                            // Built once here and shown only in the risk branch of
                                            // refreshStatus.
                                            loadingDialog = AppUtils.createLoadingDialog(this);
                                            final Retrofit retrofit = RetrofitProvider.getRetrofit(ShortLinkActivity.this);
                                            // A null Retrofit leaves api null, which turns every
                                            // refreshStatus call into a no-op.
                                            this.api = retrofit == null ? null : retrofit.create(ApiService.class);
                                            binding.back.setOnClickListener(v -> onBackPressed());
                                            binding.btnStart.setOnClickListener(new ActionClickListener(this, 1));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this newest intent instead of the one that
        // first created the activity.
        setIntent(intent);
    }

    // True once the activity is finishing or destroyed.
    public final boolean isActivityGone() {
        return isFinishing() || isDestroyed();
    }

    public final void refreshStatus() {

        // Without an API service there is nothing to query, and the views keep their layout
        // defaults.
        if (api == null) {
            return;
        }

        // Read the flag once and reset it, so the outcome toasts follow only the request that set it.
        boolean wasPending = checkPending;
        checkPending = false;
        // The stored sl_pending_attempt value is sent so that the reply can carry that attempt's
        // outcome in getAttempt.
        api.shortlinkStatus(App.settings.getUserId(), App.settings.getInt("sl_pending_attempt")).enqueue(new Callback<ClaimResponse>() {
            @Override
            public void onResponse(Call<ClaimResponse> call, Response<ClaimResponse> res) {
                // Replies can arrive after the user has left; views are not touched once the
                // activity is finishing or destroyed.
                if (isActivityGone()) {
                    return;
                }
                final ClaimResponse resp = res.body();
                // An HTTP error or an empty body leaves the screen in its startable state instead
                // of blocking the user.
                if (!res.isSuccessful() || resp == null) {
                    binding.btnStart.setEnabled(true);
                    binding.btnStart.setText(R.string.shortlink_start);
                    return;
                }
                binding.tvReward.setText(getString(R.string.shortlink_reward_fmt, AppUtils.formatNumber(resp.getReward())));
                // Any earlier countdown is stopped first, so two timers never write to the screen
                // at once.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
                // A disabled task shows the paused badge with an empty ring: updateProgress(0, 0)
                // gives max 1, progress 0 and "–".
                if (!resp.isEnabled()) {
                    binding.tvLeft.setVisibility(View.INVISIBLE);
                    updateProgress(0, 0);
                    binding.tvNote.setText(getString(R.string.shortlink_paused_desc));
                    binding.tvNote.setVisibility(View.VISIBLE);
                    binding.btnStart.setEnabled(false);
                    binding.btnStart.setText(R.string.shortlink_paused_badge);
                } else {
                    final int remaining = resp.getRemaining();
                    final int cap = resp.getCap();
                    // The left-count text shows only when the cap is positive; with cap 0 it is
                    // invisible but still laid out.
                    binding.tvLeft.setVisibility(cap > 0 ? View.VISIBLE : View.INVISIBLE);
                    binding.tvLeft.setText(getString(R.string.shortlink_left_fmt, String.valueOf(remaining), String.valueOf(cap)));
                    updateProgress(remaining, cap);
                    // No attempts left, so the button stays disabled either way. A positive nextIn
                    // is in seconds, so 90 becomes a 90000 ms ShortLinkTimer that is kept for
                    // later cancelling, while 0 or less just restores the start label.
                    if (remaining <= 0) {
                        final long nextIn = resp.getNextIn();
                        binding.btnStart.setEnabled(false);
                        binding.tvNote.setText(getString(R.string.shortlink_limit_note));
                        binding.tvNote.setVisibility(View.VISIBLE);
                        if (nextIn <= 0) {
                            binding.btnStart.setText(R.string.shortlink_start);
                        } else {
                            countDownTimer = new ShortLinkTimer(ShortLinkActivity.this, nextIn * 1000L).start();
                        }
                    } else {
                        binding.tvNote.setVisibility(View.GONE);
                        binding.btnStart.setEnabled(true);
                        binding.btnStart.setText(R.string.shortlink_start);
                    }
                }
                // With no attempt in the reply, a positive stored id is reset to 0; the check
                // avoids rewriting a value that is already zero.
                final ClaimResponse.ClaimAttempt attempt = resp.getAttempt();
                if (attempt == null) {
                    if (App.settings.getInt("sl_pending_attempt") > 0) {
                        App.settings.putInt(0, "sl_pending_attempt");
                    }
                    return;
                }
                final boolean resumedFromBg = wasPending;
                // Each settled outcome (completed, expired, rejected) resets the stored id to 0,
                // so the next refresh does not report it again; other statuses keep it.
                switch (attempt.getStatus()) {
                    case "completed": {
                        App.settings.putInt(0, "sl_pending_attempt");
                        // The new balance from the reply is stored as a string under wallet.
                        App.settings.putString("wallet", String.valueOf(resp.getBalance()));
                        final String message = getString(R.string.shortlink_done_msg, AppUtils.formatNumber(attempt.getReward()));
                        if (isActivityGone()) {
                            return;
                        }
                        // The dialog and its binding are built on the first completion only and
                        // reused after that, so their contents are reset below on every show.
                        if (successDialog == null) {
                            successBinding = DialogBinding.inflate(getLayoutInflater());

                            successDialog = new AlertDialog.Builder(ShortLinkActivity.this)
                                    .setView(successBinding.root)
                                    .create();
                            // requireNonNull throws if the dialog has no window; the transparent
                            // background lets the custom layout's shape show, and tapping outside
                            // does not close the dialog.
                            Objects.requireNonNull(successDialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);
                            successDialog.getWindow().setWindowAnimations(R.style.Dialoganimation);
                            successDialog.setCanceledOnTouchOutside(false);
                        }
                        // Text and animation are set after show, so the reused dialog picks up the
                        // new message each time.
                        successDialog.show();
                        successBinding.messageText.setText(message);
                        successBinding.actionButton.setText(getString(R.string.close));
                        successBinding.animationView.setImageAssetsFolder("raw/");
                        successBinding.animationView.setAnimation(R.raw.success);
                        successBinding.titleText.setText(getString(R.string.congratulations));
                        successBinding.titleText.setTextColor(ContextCompat.getColor(ShortLinkActivity.this, R.color.green));
                        successBinding.animationView.playAnimation();
                        successBinding.actionButton.setOnClickListener(new SuccessDialogCloseListener(ShortLinkActivity.this, 4));
                        break;
                    }
                    case "expired":
                        App.settings.putInt(0, "sl_pending_attempt");
                        // The toast appears only if checkPending was set when this request
                        // started.
                        if (resumedFromBg) {
                            Toast.makeText(ShortLinkActivity.this, R.string.shortlink_reject_expired, Toast.LENGTH_LONG).show();
                        }
                        break;
                    case "rejected":
                        App.settings.putInt(0, "sl_pending_attempt");
                        // Each rejection reason maps to its own title and message; an unknown
                        // reason falls through to a generic error dialog.
                        switch (attempt.getReason()) {
                            case "expired":
                                DialogHelper.showMessage(ShortLinkActivity.this, R.string.shortlink_not_counted_title, getString(R.string.shortlink_reject_expired), false);
                                break;
                            case "ip_cap":
                                DialogHelper.showMessage(ShortLinkActivity.this, R.string.shortlink_ip_cap_title, getString(R.string.shortlink_ip_cap_desc), false);
                                break;
                            case "country_mismatch":
                                DialogHelper.showMessage(ShortLinkActivity.this, R.string.shortlink_not_counted_title, getString(R.string.shortlink_reject_country), true);
                                break;
                            case "risk":
                                // For a risk rejection the loading dialog is shown while ipCheck
                                // runs, and the result goes to IpCheckResultCallback.
                                if (api != null) {
                                    loadingDialog.show();
                                    api.ipCheck().enqueue(new IpCheckResultCallback(ShortLinkActivity.this, 2));
                                }
                                break;
                            case "cap":
                                DialogHelper.showMessage(ShortLinkActivity.this, R.string.shortlink_limit_title, getString(R.string.shortlink_limit_note), false);
                                break;
                            default:
                                DialogHelper.showMessage(ShortLinkActivity.this, R.string.shortlink_not_counted_title, getString(R.string.something_went_wrong), true);
                                break;
                        }
                        break;
                    default:
                        // Any other status leaves the pending id stored, so the next refresh asks
                        // about it again; a toast shows only when checkPending was set.
                        if (resumedFromBg) {
                            Toast.makeText(ShortLinkActivity.this, R.string.shortlink_not_finished, Toast.LENGTH_LONG).show();
                        }
                        break;
                }
            }

            @Override
            public void onFailure(Call<ClaimResponse> call, Throwable t) {
                if (isActivityGone()) {
                    return;
                }
                // Network or parsing failures restore the startable button, the same as the
                // unsuccessful-response branch.
                binding.btnStart.setEnabled(true);
                binding.btnStart.setText(R.string.shortlink_start);
            }
        });
    }

    /**
     * The ring max is at least 1 and progress is clamped to [0, max]. For example, cap 0 gives max
     * 1 and "–", remaining 7 with cap 5 gives progress 5 and "7/5", and remaining -2 gives
     * progress 0.
     */
    public final void updateProgress(final int remaining, final int cap) {
        final int safeMax = Math.max(1, cap);
        binding.ringToday.setMax(safeMax);
        binding.ringToday.setProgressCompat(Math.max(0, Math.min(remaining, safeMax)), true);
        binding.tvRing.setText(cap > 0 ? remaining + "/" + cap : "–");
    }

    @Override
    public final void onDestroy() {
        // Cancelling stops the countdown from ticking against destroyed views.
        if (this.countDownTimer != null) {
            this.countDownTimer.cancel();
        }
        // A loading dialog that is still showing at destroy time is dismissed, so its window is
        // not left on a dead activity.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }
}
