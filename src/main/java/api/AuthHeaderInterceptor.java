package api;

import http.HttpRequest;
import http.RequestInterceptor;
import http.ResponseHeaders;

import java.io.IOException;

import chain.InterceptorChain;

import app.reward.ui.PreferenceStore;

public final class AuthHeaderInterceptor implements RequestInterceptor {
	public final PreferenceStore preferenceStore;

	public AuthHeaderInterceptor(PreferenceStore preferenceStore) {
		this.preferenceStore = preferenceStore;
	}

	@Override
	public final ResponseHeaders intercept(Chain chain) throws IOException {
		InterceptorChain httpChain = (InterceptorChain) chain;
		HttpRequest.Builder requestBuilder = httpChain.request.toBuilder();
		requestBuilder.addHeader("Accept", "application/json");
		requestBuilder.addHeader("lang", preferenceStore.getString("SELECTED_LANGUAGE"));
		requestBuilder.addHeader("Authorization", preferenceStore.getString("token"));
		HttpRequest updatedRequest = requestBuilder.build();
		return httpChain.proceed(updatedRequest);
	}
}
