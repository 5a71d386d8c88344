/*
 * Adds three headers to each OkHttp request: a JSON Accept header, plus language and Authorization
 * values read from the preference store on every call, so a stored change applies to the next
 * request.
 */
package api;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;

import app.reward.ui.PreferenceStore;

public final class AuthHeaderInterceptor implements Interceptor {
	public final PreferenceStore preferenceStore;

	public AuthHeaderInterceptor(PreferenceStore preferenceStore) {
		this.preferenceStore = preferenceStore;
	}

	@Override
	public final Response intercept(Interceptor.Chain chain) throws IOException {
		Request.Builder requestBuilder = chain.request().newBuilder();
		requestBuilder.addHeader("Accept", "application/json");
		requestBuilder.addHeader("lang", preferenceStore.getString("SELECTED_LANGUAGE"));
		// The stored token is sent as it is, with no scheme prefix added here.
		requestBuilder.addHeader("Authorization", preferenceStore.getString("token"));
		return chain.proceed(requestBuilder.build());
	}
}
