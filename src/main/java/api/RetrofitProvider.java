package api;

import android.app.Activity;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import http.HttpClient;
import http.ParsedUrl;

import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

import app.reward.ui.AppConfig;
import app.reward.ui.PreferenceStore;

import retrofit2.converter.gson.GsonConverterFactory;

import restclient.ApiHolder;
import restclient.BuiltInFactories;
import restclient.DefaultConverters;
import restclient.PlatformExecutor;
import restclient.RuntimePlatform;

public final class RetrofitProvider {

	public static ApiHolder retrofit;

	/**
	 * The client is built once. Its interceptor keeps the PreferenceStore of the first activity
	 * passed in. Can return null, so callers must check.
	 */
	public static ApiHolder getRetrofit(Activity activity) {
		PreferenceStore preferenceStore = new PreferenceStore(activity);

		if (retrofit == null) {
			HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
			loggingInterceptor.level(HttpLoggingInterceptor.Level.BODY);
			loggingInterceptor.redactHeader("Authorization");

			HttpClient.Builder clientBuilder = new HttpClient.Builder();
			AuthHeaderInterceptor authInterceptor = new AuthHeaderInterceptor(preferenceStore);
			ArrayList interceptors = clientBuilder.interceptors;
			// Auth runs before logging, so the logged request shows the added headers, with
			// Authorization redacted.
			interceptors.add(authInterceptor);
			interceptors.add(loggingInterceptor);

			TimeUnit seconds = TimeUnit.SECONDS;
			clientBuilder.connectTimeout(60L, seconds);
			clientBuilder.readTimeout(60L, seconds);

			HttpClient okHttpClient = new HttpClient(clientBuilder);

			Gson gson = new GsonBuilder()
					.setDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
					.create();

			ArrayList adapterFactories = new ArrayList<>();
			ArrayList converterFactories = new ArrayList<>();
			String baseUrlString = ApiEndpoints.baseUrl;
			Objects.requireNonNull(baseUrlString, "baseUrl == null");
			ParsedUrl.Builder httpUrlBuilder = new ParsedUrl.Builder();
			httpUrlBuilder.parse(baseUrlString, null);
			ParsedUrl httpUrl = httpUrlBuilder.build();
			ArrayList pathSegments = httpUrl.pathSegments;
			// Relative endpoints resolve correctly only when the last path segment is empty, that
			// is, when the URL ends in "/".
			if (!"".equals(pathSegments.get(pathSegments.size() - 1))) {
				throw new IllegalArgumentException("baseUrl must end in /: " + httpUrl);
			}
			GsonConverterFactory gsonFactory = GsonConverterFactory.create(gson);
			Objects.requireNonNull(gsonFactory, "factory == null");
			converterFactories.add(gsonFactory);
			PlatformExecutor platform = RuntimePlatform.executor;
			BuiltInFactories builtInFactories = RuntimePlatform.builtIns;
			ArrayList factoryList = new ArrayList<>(adapterFactories);

			List defaultCallAdapterFactories = builtInFactories.callAdapterFactories(platform);
			factoryList.addAll(defaultCallAdapterFactories);

			List converterList = builtInFactories.converterFactories();
			int totalConverterFactories = converterFactories.size() + 1 + converterList.size();
			ArrayList allConverters = new ArrayList<>(totalConverterFactories);
			// Converter order matters: the first factory that handles a type wins. The built-in
			// converters come first, then Gson, then platform defaults.
			allConverters.add(new DefaultConverters());

			allConverters.addAll(converterFactories);
			allConverters.addAll(converterList);

			List unmodifiableConverters = Collections.unmodifiableList(allConverters);

			List unmodifiableCallAdapters = Collections.unmodifiableList(factoryList);

			defaultCallAdapterFactories.size();

			retrofit = new ApiHolder(
					okHttpClient,
					httpUrl,
					unmodifiableConverters,
					unmodifiableCallAdapters,
					platform);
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
