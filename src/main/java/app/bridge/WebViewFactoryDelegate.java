/*
 * Wraps one untyped delegate so that a single class can fill several unrelated roles. As a WebView
 * provider factory, it casts the delegate to WebViewProviderFactoryBoundaryInterface and converts
 * each returned object with BoundaryInterfaceReflectionUtil.castToSuppLibClass. As a Flow, it
 * forwards collect and getValue to a StateFlow. As a Retrofit callback, it treats the delegate as
 * a CheckinController and shows IP-risk dialogs. Only the methods matching the delegate's real
 * type work, and the others throw ClassCastException.
 */
package app.bridge;

import android.app.Activity;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.IpRiskResult;

import app.reward.ui.CheckinController;
import app.reward.ui.DialogHelper;
import app.reward.ui.IpRiskDialog;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.StateFlow;

import s9.p0_2;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WebViewFactoryDelegate implements WebViewProviderFactory, Callback<IpRiskResult>, p0_2, Flow {
    /**
     * Untyped and public, so it can be reassigned. Each method casts it at the time of the call.
     */
    public Object delegate;

    public WebViewFactoryDelegate(Object obj) {
        this.delegate = obj;
    }

    @Override
    public String[] getWebViewFeatures() {
        return ((WebViewProviderFactoryBoundaryInterface) this.delegate).getSupportedFeatures();
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        return ((StateFlow) this.delegate).collect(collector, continuation);
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView webView) {
        // The raw object from the delegate is converted to the support-library interface type
        // before it is returned. getStatics and getWebkitToCompatConverter below do the same.
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebViewProviderBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).createWebView(webView));
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(StaticsBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getStatics());
    }

    @Override
    public Object getValue() {
        return ((StateFlow) this.delegate).getValue();
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebkitToCompatConverterBoundaryInterface.class, ((WebViewProviderFactoryBoundaryInterface) this.delegate).getWebkitToCompatConverter());
    }

    @Override
    public void onFailure(Call<IpRiskResult> apiCall, Throwable throwable) {
        CheckinController checkinController = (CheckinController) this.delegate;
        AlertDialog alertDialog = checkinController.loadingDialog;
        Activity activity = checkinController.activity;
        // Once the controller reports its activity gone, nothing runs, and the loading dialog is
        // left as it is.
        if (checkinController.isActivityGone()) {
            return;
        }
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Any transport failure shows the generic check-in risk message with true as the last
        // argument, the same as the fallback in onResponse.
        DialogHelper.showMessage(activity, R.string.checkin_risk_title, activity.getString(R.string.checkin_risk_desc), true);
    }

    @Override
    public void onResponse(Call<IpRiskResult> apiCall, Response<IpRiskResult> apiResult) {
        CheckinController checkinController = (CheckinController) this.delegate;
        AlertDialog alertDialog = checkinController.loadingDialog;
        Activity activity = checkinController.activity;
        if (checkinController.isActivityGone()) {
            return;
        }
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Only a successful response whose body has code 201 opens the detailed IpRiskDialog. A
        // non-2xx status, a null body or any other code falls through to the generic message
        // below.
        if (apiResult.isSuccessful() && apiResult.body() != null) {
            IpRiskResult ipRiskResult = apiResult.body();
            if (ipRiskResult.getCode() == 201) {
                IpRiskDialog.showIpRiskDialog(activity, ipRiskResult, activity.getString(R.string.checkin_risk_title), activity.getString(R.string.checkin_risk_desc));
                return;
            }
        }
        DialogHelper.showMessage(activity, R.string.checkin_risk_title, activity.getString(R.string.checkin_risk_desc), true);
    }

    /**
     * Leaves delegate null, so each method throws NullPointerException until delegate is assigned.
     */
    public WebViewFactoryDelegate() {}
}
