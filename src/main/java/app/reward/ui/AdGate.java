/*
 * Keeps one static copy of the server's withdraw-gate state and drives the UI from it. check
 * fetches the requirement and replaces state only on code 201, then always calls the listener, so
 * callers repaint after either outcome. isActive means a stored state with locked equal to 1, and
 * both the banner and the dialog read remaining counts only then.
 */
package app.reward.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.TaskRequirement;
import com.google.android.material.card.MaterialCardView;

import api.ApiService;
import api.RetrofitProvider;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Withdraw gate: redeeming stays locked until the day's required offers are done. The state is the
 * last TaskRequirement the server sent.
 */
public final class AdGate {
    /**
     * Stays null until the first accepted response, and isActive treats null as unlocked.
     */
    public static TaskRequirement state;

    public interface Listener {
        void onGateChecked();
    }

    public static void check(Activity activity, Listener listener) {
        // The user id comes from the app's private preferences, with an empty default when none is
        // saved.
        String userId = activity.getSharedPreferences("com.bradarix.rewardapp_ap", Context.MODE_PRIVATE).getString("user_id", "");
        RetrofitProvider.getRetrofit(activity).create(ApiService.class).taskRequirement(userId).enqueue(new Callback<TaskRequirement>() {
            @Override
            public void onResponse(Call<TaskRequirement> call, Response<TaskRequirement> response) {
                // Any other code, an error response or a missing body keeps the previous state
                // instead of clearing it.
                if (response.isSuccessful() && response.body() != null && response.body().getCode() == 201) state = response.body();
                listener.onGateChecked();
            }

            @Override
            public void onFailure(Call<TaskRequirement> call, Throwable t) {
                listener.onGateChecked();
            }
        });
    }

    public static boolean isActive() {
        // Only a locked value of exactly 1 counts as active; any other value leaves redeeming
        // open.
        return state != null && state.getLocked() == 1;
    }

    static int remaining() {
        // Expects state to be non-null, which callers ensure through isActive. The result is
        // clamped at zero: required 5 and completed 2 give 3, and completed 7 gives 0.
        return Math.max(0, state.getRequired() - state.getCompleted());
    }

    public static void updateBanner(Activity activity, MaterialCardView card) {
        // The card is hidden while the gate is inactive, and its text is filled only when the gate
        // is active.
        card.setVisibility(isActive() ? View.VISIBLE : View.GONE);
        if (isActive()) {
            ((TextView) card.findViewById(R.id.gate_text)).setText(activity.getString(R.string.gate_banner,
                    remaining(), state.getCompleted(), state.getRequired()));
        }
    }

    public static void showDialog(Activity activity) {
        // An inactive gate passes 0 as the remaining count into the message.
        AlertDialog dialog = new AlertDialog.Builder(activity).setTitle(R.string.gate_title)
                .setMessage(activity.getString(R.string.gate_desc, isActive() ? remaining() : 0))
                .setPositiveButton(R.string.gate_open_offers, null).create();
        dialog.show();
        // getButton returns the button only after show, so this comes last. A listener set on the
        // button replaces the dialog's auto-dismiss, so closing the dialog is left to
        // OpenOffersClickListener, which receives it.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new OpenOffersClickListener(dialog, activity));
    }
}
