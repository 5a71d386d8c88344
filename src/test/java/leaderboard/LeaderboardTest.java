/*
 * Drives the leaderboard fragment against the local test backend. Each test signs in user 1
 * through shared preferences, hosts the fragment in a plain FragmentActivity and asserts on its
 * view binding once loading ends. Backend state is changed through admin calls before the fragment
 * opens. The tour test also advances the main looper to reach the delayed spotlight tour and reads
 * its done flag from the shared settings.
 */
package leaderboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import org.robolectric.RuntimeEnvironment;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.time.Duration;

import app.leaderboard.LeaderboardCallback;
import app.leaderboard.LeaderboardFragment;
import support.Backend;
import support.Wait;

/** The monthly leaderboard and its spotlight tour. */
@RunWith(RobolectricTestRunner.class)
public class LeaderboardTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        Backend.start();
        // commit writes the token and user id at once, before the activity or any request reads
        // them.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.bradarix.rewardapp_ap", 0).edit()
                .putString("token", "Bearer demo-token").putString("user_id", "1").commit();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The theme is set after setup but before any fragment inflates its views.
        activity.setTheme(R.style.AppTheme);
    }

    @After
    public void tearDown() {
        // Waiting for requests still in flight keeps a late reply from landing inside the next
        // test.
        Wait.forRequests();
    }

    private LeaderboardFragment open() {
        LeaderboardFragment f = new LeaderboardFragment();
        // commitNow attaches the fragment synchronously, so its binding exists before it is
        // polled.
        activity.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, f).commitNow();
        // The progress bar going GONE is taken as the load having finished.
        Wait.until(() -> f.binding.pb.getVisibility() == View.GONE);
        return f;
    }

    private String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void boardShowsPodiumRowsFromRankFourAndMyTier() {
        Backend.admin("set?uid=2&earned=50");
        LeaderboardFragment f = open();
        assertEquals(View.VISIBLE, f.binding.podiumWrap.getVisibility());
        assertEquals("Re***", text(f.binding.podium1.tvAccount));
        assertEquals("$100", text(f.binding.podium1.tvPrize));
        assertEquals(View.VISIBLE, f.binding.podium2.youBadge.getVisibility());
        // Ranks 1 to 3 sit on the podium, so the first and only row below it is rank 4.
        assertEquals(1, f.binding.rows.getChildCount());
        assertEquals("4", text(f.binding.rows.getChildAt(0).findViewById(R.id.tv_rank)));
        assertEquals(activity.getString(R.string.lb_my_rank, 2), text(f.binding.tvMyRank));
        assertEquals(ContextCompat.getColor(activity, R.color.lb_silver_text), f.binding.tvMyRank.getCurrentTextColor());
        assertEquals(activity.getString(R.string.lb_my_sub_win, "$50"), text(f.binding.tvMySub));
    }

    @Test
    public void disabledBoardShowsThePausedState() {
        Backend.admin("rule?leaderboard_enabled=0");
        LeaderboardFragment f = open();
        assertEquals(View.VISIBLE, f.binding.stateBox.getVisibility());
        assertEquals(View.GONE, f.binding.podiumWrap.getVisibility());
        assertEquals(View.GONE, f.binding.tvEnds.getVisibility());
        assertEquals(activity.getString(R.string.lb_paused), text(f.binding.tvState));
        assertEquals(activity.getString(R.string.lb_total_prizes, "$175"), text(f.binding.tvPool));
    }

    @Test
    public void failedCallShowsTheErrorState() {
        LeaderboardFragment f = open();
        // Calling the callback's failure path directly, with a null call, brings up the error
        // state without a real network failure.
        new LeaderboardCallback(f, 0).onFailure(null, new IOException("down"));
        assertEquals(View.VISIBLE, f.binding.stateBox.getVisibility());
        assertEquals(View.GONE, f.binding.rowsCard.getVisibility());
        assertEquals(activity.getString(R.string.something_went_wrong), text(f.binding.tvState));
    }

    @Test
    public void tourRunsOnTheFirstVisitOnlyAndSkipStoresItsFlag() {
        LeaderboardFragment first = open();
        assertNull(first.tour);
        // The tour is posted with a delay, and 1.3 seconds of looper time is enough for it to
        // appear.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertNotNull(first.tour);
        assertEquals(3, first.tour.steps.size());
        assertFalse(App.settings.getBoolean("lb_tour_done"));
        View tourView = first.tour.tourView;
        tourView.findViewById(R.id.skip).performClick();
        // a next tap during the fade-out changes nothing
        tourView.findViewById(R.id.next).performClick();
        // The skip has already started the fade-out, so the tour stays at its first step, index 0,
        // while the done flag is stored.
        assertEquals(0, first.tour.currentIndex);
        assertTrue(App.settings.getBoolean("lb_tour_done"));

        // Once the flag is stored, opening the board again must not start a tour, even after the
        // same wait.
        LeaderboardFragment second = open();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1300));
        assertNull(second.tour);
    }
}
