package api;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import androidx.core.content.ContextCompat;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import app.reward.ui.AppConfig;
import app.reward.ui.PreferenceStore;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public final class RetrofitProvider {

	public static Retrofit retrofit;

	/**
	 * The client is built once. Its interceptor keeps the PreferenceStore of the first activity
	 * passed in. Can return null, so callers must check.
	 */
	public static Retrofit getRetrofit(Activity activity) {
		PreferenceStore preferenceStore = new PreferenceStore(activity);

		if (retrofit == null) {
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
			// Bodies carry the session key, so only a debuggable build logs them.
			boolean debuggable = (activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
			loggingInterceptor.level(debuggable ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
			loggingInterceptor.redactHeader("Authorization");

			OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
			List<Interceptor> interceptors = clientBuilder.interceptors();
			// Auth runs before logging, so the logged request shows the added headers, with
			// Authorization redacted.
			interceptors.add(new AuthHeaderInterceptor(preferenceStore));
			interceptors.add(loggingInterceptor);

			clientBuilder.connectTimeout(60L, TimeUnit.SECONDS);
			clientBuilder.readTimeout(60L, TimeUnit.SECONDS);

			Gson gson = new GsonBuilder()
					.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
					.create();

			// Relative endpoints resolve correctly only when the last path segment is empty, that
			// is, when the URL ends in "/"; baseUrl() refuses any other.
			// Converter order matters: the first factory that handles a type wins. The built-in
			// converters come first, then Gson, then platform defaults. Callbacks run on the main thread.
			retrofit = new Retrofit.Builder()
					.baseUrl(ApiEndpoints.baseUrl)
					.client(clientBuilder.build())
					.addConverterFactory(GsonConverterFactory.create(gson))
					.callbackExecutor(ContextCompat.getMainExecutor(activity))
					.build();
		}

		// when enabled, no client is handed out while a tunnel interface is up
		if (AppConfig.checkVpn) {
			// This check runs on every call, even with a cached client. A match on a name such as
			// "tun0" shows a message and returns null. A SocketException skips the check and
			// returns the client.
			try {
				List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
				for (NetworkInterface networkInterface : interfaces) {
					if (networkInterface.isUp()) {
						String interfaceName = networkInterface.getName();
						if (interfaceName.contains("tun") ||
								interfaceName.contains("ppp") ||
								interfaceName.contains("pptp")) {
							String encodedMessage = "RG8gbm90IFVzZSBWUE4=";
							byte[] decodedMessage = android.util.Base64.decode(encodedMessage.getBytes(StandardCharsets.UTF_8), android.util.Base64.DEFAULT);
							String message = new String(decodedMessage);
							Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
							return null;
						}
					}
				}
			} catch (SocketException e) {
				e.printStackTrace();
			}
		}

		return retrofit;
	}
}
