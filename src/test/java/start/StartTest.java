/*
 * Checks where Splash sends the user: IntroActivity on a first run, MainActivity when the stored
 * token is accepted, FrontLogin when it is refused, and a retry prompt when there is no network or
 * the session call fails. It also checks the dark-mode preference. Each test writes the launcher
 * preferences first, starts Splash against the local backend or a canned server, and reads the
 * next started intent. tearDown waits for pending calls and restores the night mode, which
 * AppCompatDelegate keeps as a static default across tests.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.FrontLogin;
import com.bradarix.rewardapp.ui.activity.IntroActivity;
import com.bradarix.rewardapp.ui.activity.MainActivity;
import com.bradarix.rewardapp.ui.activity.Splash;

import java.io.IOException;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.SocketPolicy;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.Backend;
import support.Wait;

/** The launcher routes a first run, a live and a refused session; dark mode. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;
    /**
     * The same preferences file the app's launcher reads; tests write it before building Splash.
     */
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        prefs = app.getSharedPreferences("com.bradarix.rewardapp_ap", 0);
    }

    @After
    public void tearDown() {
        Wait.forRequests();
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private Intent launchSplash() {
        Robolectric.buildActivity(Splash.class).setup();
        // peek leaves the intent in place so the following get can return it; the wait covers
        // Splash's network calls before it routes.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void firstRunShowsTheIntroEndingOnGetStarted() {
        Intent next = launchSplash();
        assertEquals(IntroActivity.class.getName(), next.getComponent().getClassName());
        // A first run still loads the config and stores it in preferences: the interstitial count,
        // the banner id and the spin config.
        assertEquals(3, prefs.getInt("interstital_count", 0));
        assertEquals("banner-demo", prefs.getString("banner_id", ""));
        assertTrue(prefs.getString("spin_config", "").contains("position_1"));

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class, next).setup().get();
        // Creating the intro clears FIRSTTIME at once, before any button is pressed.
        assertFalse(prefs.getBoolean("FIRSTTIME", true));
        // Two next clicks move the pager from page 0 to page 2, where ll8 shows and ll7 is hidden.
        intro.goNextImage.performClick();
        intro.goNextImage.performClick();
        assertEquals(2, intro.viewPager.getCurrentItem());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.ll8).getVisibility());
        assertEquals(View.GONE, intro.findViewById(R.id.ll7).getVisibility());
        // Get started opens the login screen and finishes the intro.
        intro.getStartedButton.performClick();
        assertEquals(FrontLogin.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void liveSessionOpensMainWithTheTokenStored() {
        prefs.edit().putBoolean("FIRSTTIME", false).putString("token", "Bearer demo-token").commit();
        assertEquals(MainActivity.class.getName(), launchSplash().getComponent().getClassName());
        assertEquals("Bearer demo-token", prefs.getString("token", ""));
        // The session call caches the user's balance, the seed 1000, as the wallet string.
        assertEquals("1000", prefs.getString("wallet", ""));
    }

    @Test
    public void refusedSessionOpensLogin() {
        prefs.edit().putBoolean("FIRSTTIME", false).putString("token", "Bearer stale").commit();
        // The backend refuses this token, so Splash routes to login rather than to main.
        assertEquals(FrontLogin.class.getName(), launchSplash().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkOffersRetry() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null active network info means offline; the checks run right after setup with no wait.
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        assertEquals(app.getString(R.string.no_internet_connection), splash.messageText.getText().toString());
        assertEquals(View.VISIBLE, splash.retryButton.getVisibility());
        assertEquals(View.GONE, splash.progressBar.getVisibility());
    }

    @Test
    public void failedSessionCallOffersRetry() throws IOException {
        prefs.edit().putBoolean("FIRSTTIME", false).putString("token", "Bearer demo-token").commit();
        // The config call gets an empty JSON object and the user call has its connection dropped
        // before any answer, so the session call fails with an I/O error.
        MockWebServer web = Backend.canned(Map.of("config", new MockResponse().setBody("{}"),
                "user", new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)));
        try {
            Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
            Wait.until(() -> splash.retryButton.getVisibility() == View.VISIBLE);
            assertEquals(app.getString(R.string.something_went_wrong), splash.messageText.getText().toString());
            assertEquals(View.GONE, splash.progressBar.getVisibility());
            // No screen was started, and Splash stays on its retry state.
            assertNull(shadowOf(app).getNextStartedActivity());
        } finally {
            Wait.forRequests();
            web.shutdown();
        }
    }

    @Test
    public void darkModeYesSetsNightMode() {
        prefs.edit().putString("dark_mode", "Yes").commit();
        // Calling the application's onCreate again makes it read dark_mode from preferences anew.
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }
}
