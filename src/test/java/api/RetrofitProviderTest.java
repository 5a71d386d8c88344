/*
 * Tests the app's Retrofit client end to end. setUp stops the local backend, starts MockWebServer
 * on the same loopback port, stores a token and language in preferences, and clears the cached
 * Retrofit so getRetrofit builds a client for this test. Each test enqueues a call and waits until
 * result holds the callback's body or throwable. It then checks the recorded request's path and
 * headers and the parsed fields, or checks that a dead server ends in onFailure with an
 * IOException.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.bradarix.rewardapp.callback.DailyRewardStatus;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;
import java.util.logging.SimpleFormatter;
import java.util.logging.StreamHandler;

import app.reward.ui.PreferenceStore;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import support.Backend;
import support.Wait;

/** The real client against MockWebServer on the fixed base URL's port (the local backend is stopped meanwhile). */
@RunWith(RobolectricTestRunner.class)
public class RetrofitProviderTest {
    private MockWebServer web;
    private ApiService api;
    /**
     * Holds either the parsed body or the failure throwable, and stays null until a callback
     * fires; it is atomic because the callback writes it on another thread while the test polls.
     */
    private final AtomicReference<Object> result = new AtomicReference<>();

    @Before
    public void setUp() throws IOException {
        // Stopped first, because MockWebServer must bind the very port that the client's base URL
        // points to.
        Backend.stop();
        web = new MockWebServer();
        web.start(InetAddress.getByName("127.0.0.1"), Backend.PORT);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PreferenceStore prefs = new PreferenceStore(activity);
        prefs.putString("token", "Bearer demo-token");
        prefs.putString("SELECTED_LANGUAGE", "es");
        // Clearing the static cached instance makes getRetrofit build a new client here instead of
        // reusing one from an earlier test.
        RetrofitProvider.retrofit = null;
        api = RetrofitProvider.getRetrofit(activity).create(ApiService.class);
    }

    @After
    public void tearDown() throws IOException {
        // web is null when unreachableServerReachesOnFailure has already shut it down.
        if (web != null) {
            web.shutdown();
        }
    }

    private Callback<DailyRewardStatus> callback() {
        return new Callback<DailyRewardStatus>() {
            @Override
            public void onResponse(Call<DailyRewardStatus> call, Response<DailyRewardStatus> response) {
                result.set(response.body());
            }

            @Override
            public void onFailure(Call<DailyRewardStatus> call, Throwable t) {
                result.set(t);
            }
        };
    }

    @Test
    public void callCarriesHeadersAndItsParsedBodyReachesTheCallback() throws InterruptedException {
        // The fields below are checked one by one: code 201, day 3, needs_ad 1, and rewards
        // [10,20,30], where index 2 is 30.
        web.enqueue(new MockResponse().setBody("{\"code\":201,\"day\":3,\"needs_ad\":1,\"rewards\":[10,20,30]}"));
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        StreamHandler handler = new StreamHandler(logged, new SimpleFormatter());
        // Captures records written to the logger named after OkHttpClient, which is where a logged
        // body would appear.
        Logger log = Logger.getLogger(OkHttpClient.class.getName());
        log.addHandler(handler);
        try {
            api.checkinStatus("1").enqueue(callback());
            Wait.until(() -> result.get() != null);
        } finally {
            // Flushed before the buffer is read, and removed so it does not collect output from
            // later tests.
            handler.flush();
            log.removeHandler(handler);
        }
        // this build is not debuggable, so no body reaches the log
        assertFalse(logged.toString().contains("needs_ad"));

        // The server has already received the call by now, so takeRequest returns it without
        // waiting.
        RecordedRequest request = web.takeRequest();
        // checkinStatus with "1" sends the id as the user_id query parameter on this path.
        assertEquals("/checkin/status?user_id=1", request.getPath());
        assertEquals("application/json", request.getHeader("Accept"));
        assertEquals("es", request.getHeader("lang"));
        assertEquals("Bearer demo-token", request.getHeader("Authorization"));
        DailyRewardStatus status = (DailyRewardStatus) result.get();
        assertEquals(201, status.getCode());
        assertEquals(3, status.getDay());
        assertEquals(1, status.getNeedsAd());
        assertEquals(Long.valueOf(30), status.getRewards().get(2));
    }

    @Test
    public void unreachableServerReachesOnFailure() throws IOException {
        // With the server shut down, nothing listens on the port and the call cannot connect;
        // nulling web keeps tearDown from shutting it down a second time.
        web.shutdown();
        web = null;

        api.checkinClaim("1").enqueue(callback());
        Wait.until(() -> result.get() != null);

        // A refused connection reaches onFailure as an IOException.
        assertTrue(result.get() instanceof IOException);
    }
}
