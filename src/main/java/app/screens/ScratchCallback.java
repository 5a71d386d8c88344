/*
 * Handles two responses, chosen by type: 0 reads the scratch status into the scratch screen, and
 * any other value appends withdraw items to the withdraw list. The status path sets the activity's
 * interval, writes the reward range into shared AppConfig fields and shows the remaining count.
 * The withdraw path hides the progress bar and shows either the list or the empty layout. A
 * scratch failure only shows a message, while a withdraw failure shows the empty layout.
 */
package app.screens;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.SpinStatusResponse;
import com.bradarix.rewardapp.callback.SurveyListResponse;
import com.bradarix.rewardapp.ui.activity.ScratchActivity;
import com.bradarix.rewardapp.ui.activity.WithdrawActivity;

import app.reward.ui.AppConfig;
import app.reward.ui.AppUtils;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ScratchCallback implements Callback {
    final int type;
    final AppCompatActivity activity;

    public ScratchCallback(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (type) {
            case 0: {
                ScratchActivity activity = (ScratchActivity) this.activity;
                // A non-201 code or a missing body leaves the screen unchanged.
                if (response.isSuccessful() && response.body() != null) {

                    SpinStatusResponse resp = (SpinStatusResponse) response.body();
                    if (resp.getCode() == 201) {
                        int limit = resp.getSpinLimit();
                        int used = resp.getCount();

                        // Set before the range is parsed, so the interval is updated even when
                        // parsing throws.
                        activity.interval = resp.getInterval();

                        // Example: "5,20" gives rangeStart 5 and rangeEnd 20, and "20" gives 0 and
                        // 20. A non-numeric part throws NumberFormatException, which is not caught
                        // here.
                        if (resp.getSpinData().contains(",")) {
                            AppConfig.rangeStart = Integer.parseInt(resp.getSpinData().substring(0, resp.getSpinData().indexOf(",")));
                            AppConfig.rangeEnd = Integer.parseInt(resp.getSpinData().replace(AppConfig.rangeStart + ",", ""));
                        } else {
                            AppConfig.rangeStart = 0;
                            AppConfig.rangeEnd = Integer.parseInt(resp.getSpinData());

                        }

                        // When nothing has been used, the limit is shown but the static remaining
                        // field is left unchanged.
                        if (used == 0) {

                            activity.remainingText.setText(String.valueOf(limit));
                        } else {
                            // remaining is static, so it is shared by every ScratchActivity
                            // instance. Example: limit 10 and used 3 shows 7.
                            ScratchActivity.remaining = limit - used;
                            activity.remainingText.setText(String.valueOf(ScratchActivity.remaining));
                        }
                    }
                }
                break;
            }
            default: {
                WithdrawActivity activity = (WithdrawActivity) this.activity;
                if (response.isSuccessful()) {
                    SurveyListResponse resp = (SurveyListResponse) response.body();
                    if (resp != null && resp.getItems() != null) {
                        // Items are appended. An empty body, a null list or an unsuccessful
                        // response shows the empty layout. Unlike the redeem list, nothing is
                        // notified afterwards.
                        activity.items.addAll(resp.getItems());
                        activity.adapter.notifyDataSetChanged();
                        activity.binding.progressBar.setVisibility(View.GONE);
                        activity.binding.recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        activity.binding.progressBar.setVisibility(View.GONE);
                        activity.binding.emptyLayout.root.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.binding.progressBar.setVisibility(View.GONE);
                    activity.binding.emptyLayout.root.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (type) {
            case 0: {
                // A scratch failure is logged and told to the user. The UI is left as it was.
                System.out.println("scratch_onfailed___  " + t.getLocalizedMessage());
                AppUtils.showMessage(this.activity, "warning", this.activity.getString(R.string.no_internet_connection));
                break;
            }
            default:
                WithdrawActivity activity = (WithdrawActivity) this.activity;
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.binding.emptyLayout.root.setVisibility(View.VISIBLE);
                break;
        }
    }
}
