/*
 * Drives a seven-day check-in strip: it builds seven day slots, fetches the user's check-in state
 * from the server, paints each slot as done, pending or locked, and claims the day's reward on
 * tap. Server answers land in the mutable fields, which updateDays reads to redraw, so each
 * response handler sets those fields before calling it. A tap goes straight to claimReward,
 * through CheckinAdCallback when an ad must be watched first, or to a locked-region dialog. Async
 * callbacks check isActivityGone before touching views, and the claiming flag keeps at most one
 * claim request in flight.
 */
package app.reward.ui;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.DailyRewardStatus;

import api.ApiService;
import api.RetrofitProvider;
import handlers.IpCheckCallback;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import databinding.CheckinBinding;
import databinding.DayViewHolder;
import databinding.DialogBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CheckinController {

    public final Activity activity;
    public final CheckinBinding binding;
    /**
     * Filled by the constructor with one holder per day; updateDays indexes them 0 to 6, so all
     * seven must exist before any status response arrives.
     */
    public final DayViewHolder[] dayViews = new DayViewHolder[7];
    public final ApiService api;
    public final AlertDialog loadingDialog;
    public final ClaimListener listener;

    /**
     * Stays false until a status response succeeds, and the claim button ignores taps until then.
     */
    public boolean statusLoaded = false;
    /**
     * Set before a claim request is sent and cleared when it answers, so repeated taps or an ad
     * close during a pending claim do nothing.
     */
    public boolean claiming = false;
    /**
     * Day number 1 to 7 from the server; both response handlers clamp it into that range, which
     * keeps rewards.get(currentDay - 1) inside the list.
     */
    public int currentDay = 1;
    public boolean checkedInToday = false;
    public boolean adRequired = false;
    public boolean regionOpen = true;
    public boolean riskRegion = false;
    /**
     * Default amount per day, index 0 for day 1; replaced only by a server list of exactly seven
     * entries so per-slot lookups stay in range.
     */
    public List<Long> rewards = Arrays.asList(10L, 15L, 15L, 15L, 15L, 15L, 50L);
    public String lastCheckinDate = "";
    /**
     * Success dialog and its binding, created on first use by showSuccess and reused afterwards.
     */
    public AlertDialog dialog;
    public DialogBinding dialogBinding;

    public CheckinController(FragmentActivity activity, CheckinBinding binding, ClaimListener listener) {
        this.activity = activity;
        this.binding = binding;
        this.listener = listener;

        api = RetrofitProvider.getRetrofit(activity).create(ApiService.class);
        loadingDialog = AppUtils.createLoadingDialog(activity);

        // 7 dynamic day slots
        LayoutInflater inflater = activity.getLayoutInflater();
        ViewGroup daysContainer = binding.layoutDays;
        // Clears existing children so the container holds exactly the seven slots built below.
        daysContainer.removeAllViews();
        for (int i = 0; i < 7; i++) {
            // Inflated with attachToRoot false so LayoutParams can be set before the slot is added
            // explicitly at the end of the loop.
            View itemView = inflater.inflate(R.layout.item_checkin_day, daysContainer, false);
            TextView tvDay = (TextView) views.ViewFinder.find(R.id.tv_day, itemView);
            // Fails fast with the missing view's resource name rather than leaving a null holder
            // for updateDays to hit later.
            if (tvDay == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(itemView.getResources().getResourceName(R.id.tv_day)));
            }
            TextView tvReward = (TextView) views.ViewFinder.find(R.id.tv_reward, itemView);
            if (tvReward == null) {
                throw new NullPointerException("Missing required view with ID: "
                        .concat(itemView.getResources().getResourceName(R.id.tv_reward)));
            }
            dayViews[i] = new DayViewHolder((LinearLayout) itemView, tvDay, tvReward);

            // Zero width with weight 1 makes the seven slots split the row equally.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            // Converts 2 dp to pixels; at density 3.0 this gives 6 px on each side, truncated
            // toward zero.
            int marginPx = (int) (2 * activity.getResources().getDisplayMetrics().density);
            params.setMarginStart(marginPx);
            params.setMarginEnd(marginPx);
            itemView.setLayoutParams(params);

            // Labels are 1-based, so slot 0 shows day 1.
            tvDay.setText(activity.getString(R.string.checkin_day_short, i + 1));
            daysContainer.addView(itemView);
        }

        // Claim button click
        binding.btnClaim.setOnClickListener(v -> {
            // Taps are ignored until the status call has filled the fields, because the branches
            // below depend on adRequired and regionOpen.
            if (!statusLoaded) return;
            // An ad is required but ads are not allowed here, so the reward cannot be earned and
            // only the locked dialog is shown.
            if (adRequired && !regionOpen) {
                showLockedDialog();
            } else if (adRequired) {
                // Shows an interstitial whose close calls claimReward, loading one first if none
                // is cached.
                new CheckinAdCallback(this).onConfirm();
            } else {
                claimReward();
            }
        });

        // Runs last so the day slots exist by the time the response calls updateDays.
        loadStatus();
    }

    /**
     * Builds the dialog on the first call and stores it in the controller; later calls only refill
     * text and animation. It is static and takes the controller explicitly, so the anonymous
     * Retrofit callback passes CheckinController.this.
     */
    public static void showSuccess(CheckinController controller, String message) {
        Activity activity = controller.activity;
        if (controller.dialog == null) {
            controller.dialogBinding = DialogBinding.inflate(activity.getLayoutInflater());
            controller.dialog = new AlertDialog.Builder(activity).setView(controller.dialogBinding.root).create();
            controller.dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
            controller.dialog.getWindow().setWindowAnimations(R.style.Dialoganimation);
            controller.dialog.setCanceledOnTouchOutside(false);
        }
        // The dialog is shown first and its contents are then filled in on the live views.
        controller.dialog.show();

        controller.dialogBinding.messageText.setText(message);
        controller.dialogBinding.actionButton.setText(activity.getString(R.string.close));
        controller.dialogBinding.animationView.setImageAssetsFolder("raw/");
        controller.dialogBinding.animationView.setAnimation(R.raw.success);
        controller.dialogBinding.titleText.setText(activity.getString(R.string.congratulations));
        controller.dialogBinding.titleText.setTextColor(activity.getResources().getColor(R.color.green));
        controller.dialogBinding.animationView.playAnimation();
        controller.dialogBinding.actionButton.setOnClickListener(v -> controller.dialog.dismiss());
    }

    public static String todayDate() {
        // Locale.US keeps the digits ASCII; the date follows the device's default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    public final void claimReward() {
        // Returns when a claim is already pending or the screen is closing, which also absorbs a
        // second trigger from the ad path.
        if (isActivityGone() || claiming) return;
        claiming = true;
        loadingDialog.show();
        api.checkinClaim(App.settings.getUserId()).enqueue(new Callback<DailyRewardStatus>() {
            @Override
            public void onResponse(Call<DailyRewardStatus> call, Response<DailyRewardStatus> response) {
                // When the activity is gone the handler returns before clearing claiming or
                // dismissing the loader.
                if (isActivityGone()) return;
                claiming = false;
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                try {
                    DailyRewardStatus body = response.body();
                    // Only code 201 in a successful response counts as a granted claim; other
                    // answers fall through to the block checks below.
                    if (response.isSuccessful() && body != null && body.getCode() == 201) {
                        // Save the updated wallet returned by server
                        App.settings.putString("wallet", String.valueOf(body.getBalance()));
                        if (listener != null) {
                            listener.onRewardClaimed(body.getBalance());
                        }

                        // Clamps the server's day into 1 to 7, so 0 becomes 1 and 9 becomes 7.
                        currentDay = Math.max(1, Math.min(7, body.getDay()));
                        // With today marked done and adRequired cleared, updateDays draws the
                        // current slot as completed and shows the done status.
                        checkedInToday = true;
                        adRequired = false;
                        lastCheckinDate = todayDate();
                        updateDays();
                        showSuccess(CheckinController.this, body.getMsg());
                    } else if (body != null && body.getRegionBlocked() == 1) {
                        regionOpen = false;
                        riskRegion = false;
                        updateDays();
                        showLockedDialog();
                    } else if (body != null && body.getRiskBlocked() == 1) {
                        regionOpen = false;
                        riskRegion = true;
                        updateDays();
                        if (!isActivityGone()) {
                            loadingDialog.show();
                            api.ipCheck().enqueue(new IpCheckCallback(CheckinController.this));
                        }
                    } else {
                        String msg = body != null && body.getMsg() != null
                                ? body.getMsg()
                                : activity.getString(R.string.something_went_wrong);
                        AppUtils.showMessage(activity, "warning", msg);
                        // Reloads status so the strip matches the server after a rejected claim.
                        loadStatus();
                    }
                } catch (Exception ignored) {}
            }

            @Override
            public void onFailure(Call<DailyRewardStatus> call, Throwable t) {
                if (isActivityGone()) return;
                claiming = false;
                if (loadingDialog.isShowing()) loadingDialog.dismiss();
                AppUtils.showMessage(activity, "warning", activity.getString(R.string.something_went_wrong));
            }
        });
    }

    /**
     * Lets async callbacks skip UI work once the activity is finishing or destroyed.
     */
    public final boolean isActivityGone() {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }

    public final void updateDays() {
        // Slots below this index are done. With currentDay 3 unclaimed it is 2, so slots 0 and 1
        // are done, slot 2 is pending and 3 to 6 are locked; after claiming it becomes 3 and slot
        // 2 turns done.
        int completedDays = checkedInToday ? currentDay : currentDay - 1;
        for (int i = 0; i < 7; i++) {
            DayViewHolder holder = dayViews[i];
            boolean isBonusDay = (i == 6);
            // Day 7 gets a symbol prefix before its amount to mark the bonus.
            String rewardText = (isBonusDay ? "\uD83C\uDF81" : "") + rewards.get(i);

            if (i < completedDays) {
                // Completed day
                holder.root.setBackgroundResource(R.drawable.bg_checkin_done);
                holder.root.setAlpha(1f);
                holder.tvReward.setText("\u2713"); // checkmark
                holder.tvReward.setTextColor(Color.WHITE);
                holder.tvDay.setTextColor(Color.WHITE);
            } else if (i == completedDays && !checkedInToday) {
                // Today — pending claim
                holder.root.setBackgroundResource(R.drawable.bg_checkin_today);
                holder.root.setAlpha(1f);
                holder.tvReward.setText(rewardText);
                holder.tvReward.setTextColor(Color.WHITE);
                holder.tvDay.setTextColor(Color.WHITE);
            } else {
                // Locked / next
                holder.root.setBackgroundResource(R.drawable.bg_checkin_next);
                holder.root.setAlpha(0.6f);
                holder.tvReward.setText(rewardText);
                holder.tvReward.setTextColor(activity.getResources().getColor(R.color.black));
                holder.tvDay.setTextColor(activity.getResources().getColor(R.color.black));
            }
        }

        // Status text follows the same order as the click handler, with a claimed day taking
        // precedence over every ad state.
        if (checkedInToday) {
            binding.tvStatus.setText(activity.getString(R.string.checkin_done_today));
        } else if (adRequired && !regionOpen) {
            // Risk and region blocks get distinct short status texts.
            binding.tvStatus.setText(activity.getString(riskRegion ? R.string.checkin_risk_short : R.string.checkin_region_short));
        } else if (adRequired) {
            // Format arguments are the day number and its reward; day 3 with the default list
            // shows 15.
            binding.tvStatus.setText(activity.getString(R.string.checkin_tap_ad, currentDay, String.valueOf(rewards.get(currentDay - 1))));
        } else {
            binding.tvStatus.setText(activity.getString(R.string.checkin_tap, currentDay, String.valueOf(rewards.get(currentDay - 1))));
        }
    }

    /**
     * Builds a fresh dialog on every call, and its close button only dismisses it.
     */
    public final void showLockedDialog() {
        if (isActivityGone()) return;
        View dialogView = activity.getLayoutInflater().inflate(R.layout.dialog_locked_wall, null);
        AlertDialog lockDialog = new AlertDialog.Builder(activity).setView(dialogView).create();

        TextView tvTitle = dialogView.findViewById(R.id.tv_lock_title);
        tvTitle.setText(activity.getString(R.string.checkin_region_title));
        tvTitle.setTextColor(ContextCompat.getColor(activity, R.color.disabled_red));

        TextView tvDesc = dialogView.findViewById(R.id.tv_lock_desc);
        tvDesc.setText(activity.getString(R.string.checkin_region_desc));

        dialogView.findViewById(R.id.btn_lock_close).setOnClickListener(v -> lockDialog.dismiss());

        // Window styling is skipped when the dialog has no window.
        if (lockDialog.getWindow() != null) {
            lockDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lockDialog.getWindow().getAttributes().windowAnimations = R.style.Dialoganimation;
        }
        lockDialog.show();
    }

    public final void loadStatus() {
        // No loader is shown, and a failed or non-201 response leaves the fields and the claim
        // button as they were.
        api.checkinStatus(App.settings.getUserId()).enqueue(new Callback<DailyRewardStatus>() {
            @Override
            public void onResponse(Call<DailyRewardStatus> call, Response<DailyRewardStatus> response) {
                if (isActivityGone()) return;
                DailyRewardStatus body = response.body();
                if (response.isSuccessful() && body != null && body.getCode() == 201) {
                    statusLoaded = true;
                    lastCheckinDate = todayDate();

                    currentDay = Math.max(1, Math.min(7, body.getDay()));
                    checkedInToday = (body.getClaimedToday() == 1);
                    // An ad is required only while today is still unclaimed, whatever the server
                    // flag says.
                    adRequired = !checkedInToday && (body.getNeedsAd() == 1);
                    regionOpen = (body.getAdAllowed() == 1);
                    // Risk is flagged only when ads are disallowed and the block reason equals
                    // "risk"; any other reason counts as a plain region block.
                    riskRegion = !regionOpen && "risk".equals(body.getAdBlock());

                    // A reward list of any other size is ignored, keeping seven entries for the
                    // slot lookups.
                    if (body.getRewards() != null && body.getRewards().size() == 7) {
                        rewards = body.getRewards();
                    }

                    // Preloads an interstitial so one may already be cached when the user taps.
                    if (adRequired && regionOpen) {
                        App.interstitialAds.load();
                    }

                    updateDays();
                    // The claim button becomes visible only after a successful status load.
                    binding.btnClaim.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<DailyRewardStatus> call, Throwable t) {
            }
        });
    }

    /**
     * Receives the server's new balance after a successful claim; the controller skips the call
     * when no listener was given.
     */
    public interface ClaimListener {
        void onRewardClaimed(long balance);
    }
}
