/*
 * Retrofit callback that forwards both outcomes unchanged to a WebViewFactoryDelegate built around
 * the CheckinController given at construction.
 */
package handlers;

import com.bradarix.rewardapp.callback.IpRiskResult;

import app.bridge.WebViewFactoryDelegate;
import app.reward.ui.CheckinController;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The check-in IP check; the handling is WebViewFactoryDelegate's. */
public final class IpCheckCallback implements Callback<IpRiskResult> {
    public final WebViewFactoryDelegate handler;

    public IpCheckCallback(CheckinController controller) {
        // A fresh delegate is made for each IpCheckCallback, so separate callbacks share no
        // delegate state.
        this.handler = new WebViewFactoryDelegate(controller);
    }

    @Override
    public void onResponse(Call<IpRiskResult> call, Response<IpRiskResult> response) {
        // Forwarded as-is; an empty body or error status is left for the delegate to handle.
        handler.onResponse(call, response);
    }

    @Override
    public void onFailure(Call<IpRiskResult> call, Throwable t) {
        handler.onFailure(call, t);
    }
}
