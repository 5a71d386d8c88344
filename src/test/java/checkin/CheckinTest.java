/*
 * Tests the daily check-in strip and the claim section against the local backend. setUp resets
 * user 1 to day 0 with nothing claimed and a balance of 1000, turns off the ad, region and risk
 * gates, and stores the session the API calls use. checkin inflates the strip into a bare
 * activity, builds a CheckinController whose balance callback writes into balance, and waits for
 * the status load. Tests then click claim and wait on controller flags, with backend toggles
 * turning on a single gate at a time; balance stays -1 unless a claim credits coins.
 */
package checkin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.reward.ui.CheckinController;
import app.reward.ui.ClaimController;
import databinding.CheckinBinding;
import support.Backend;
import support.Wait;

/** The daily check-in strip, its ad gate and IP check, and the home claim section. */
@RunWith(RobolectricTestRunner.class)
public class CheckinTest {

    private FragmentActivity activity;
    /**
     * A one-slot array so lambdas can write into it; -1 means the balance callback has not run.
     */
    private final long[] balance = {-1};

    @Before
    public void setUp() {
        Backend.start();
        Backend.admin("set?uid=1&checkin_day=0&checkin_today=0&reward_claimed=0&balance=1000");
        // Turns every gate off so each test enables only the one it exercises.
        Backend.admin("checkin?needs_ad=0&region=0&risk=0");
        RuntimeEnvironment.getApplication().getSharedPreferences("com.bradarix.rewardapp_ap", 0).edit()
                .putString("token", "Bearer demo-token").putString("user_id", "1").commit();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Set so the layouts inflated later resolve the app theme's attributes.
        activity.setTheme(R.style.AppTheme);
    }

    @After
    public void tearDown() {
        Wait.forRequests();
    }

    private CheckinController checkin() {
        View strip = activity.getLayoutInflater().inflate(R.layout.layout_checkin, null);
        activity.setContentView(strip);
        // The lambda records each new balance the controller reports after a claim.
        CheckinController c = new CheckinController(activity, CheckinBinding.bind(strip), b -> balance[0] = b);
        // Waits for the first status reply before any click is made.
        Wait.until(() -> c.statusLoaded);
        return c;
    }

    private static String text(CheckinController c, int day) {
        // Reads the reward label of the given day index; a claimed day shows a mark instead of its
        // amount.
        return c.dayViews[day].tvReward.getText().toString();
    }

    @Test
    public void unclaimedDayClaimsAndMarksTodayDone() {
        CheckinController c = checkin();
        assertEquals(View.VISIBLE, c.binding.btnClaim.getVisibility());
        c.binding.btnClaim.performClick();
        Wait.until(() -> c.checkedInToday);
        // There are seven day views: day 0 is now marked claimed and day 1 shows its amount from
        // the loaded rewards.
        assertEquals(7, c.binding.layoutDays.getChildCount());
        assertEquals("\u2713", text(c, 0));
        assertEquals(String.valueOf(c.rewards.get(1)), text(c, 1));
        // Claiming day 0 adds rewards[0] to the starting 1000, so 1010 if that entry is 10, and
        // the same value is mirrored into the wallet in App.settings.
        assertEquals(1000 + c.rewards.get(0), balance[0]);
        assertEquals(String.valueOf(balance[0]), App.settings.getString("wallet"));
        assertTrue(c.dialog.isShowing());
        assertEquals(activity.getString(R.string.checkin_done_today), c.binding.tvStatus.getText().toString());
    }

    @Test
    public void secondClaimTheSameDayIsRefusedWithTheServerMessage() {
        // Day 1 is already checked in today, yet the button still sends a claim, which the server
        // refuses.
        Backend.admin("set?uid=1&checkin_day=1&checkin_today=1");
        CheckinController c = checkin();
        assertTrue(c.checkedInToday);
        c.binding.btnClaim.performClick();
        // claiming turns false once the refusal has been handled.
        Wait.until(() -> !c.claiming);
        assertEquals("Already claimed today", ShadowToast.getTextOfLatestToast());
        assertEquals(-1, balance[0]);
    }

    @Test
    public void adRequiredDayClaimsOnlyAfterTheAdCloses() {
        Backend.admin("checkin?needs_ad=1");
        CheckinController c = checkin();
        assertTrue(c.adRequired);
        // Marking the interstitial as not loaded makes the controller load one first; the test
        // clock then shows nothing claimed at 4 s and the claim following at 5 s.
        App.interstitialAds.isLoaded = false;
        c.binding.btnClaim.performClick();
        // the ad is loaded and shown after 5 s; nothing is claimed before it closes
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(c.claiming || c.checkedInToday);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Wait.until(() -> c.checkedInToday);
        assertEquals(1000 + c.rewards.get(0), balance[0]);
    }

    @Test
    public void riskBlockedClaimShowsTheIpRiskDialogWithItsLevel() {
        Backend.admin("checkin?risk=1");
        // With the risk flag on, the claim is blocked and the IP check reports a score of 80,
        // which the dialog labels as high.
        Backend.admin("ip?risk=80");
        CheckinController c = checkin();
        c.binding.btnClaim.performClick();
        // Waits for a showing dialog that contains tv_level, so another dialog being the latest
        // does not pass the check.
        Wait.until(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.tv_level) != null;
        });
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.ip_risk_high), ((TextView) d.findViewById(R.id.tv_level)).getText().toString());
        assertEquals("80", ((TextView) d.findViewById(R.id.tv_score)).getText().toString());
        assertFalse(c.checkedInToday);
        assertEquals(-1, balance[0]);
    }

    @Test
    public void claimSectionHidesAfterTheRewardIsClaimed() {
        View section = activity.getLayoutInflater().inflate(R.layout.layout_claim, null);
        activity.setContentView(section);
        ClaimController c = new ClaimController(activity, section, b -> balance[0] = b);
        // The section becoming visible marks that its status has loaded.
        Wait.until(() -> section.getVisibility() == View.VISIBLE);
        section.findViewById(R.id.claim_button).performClick();
        Wait.until(() -> section.getVisibility() == View.GONE);
        assertTrue(c.claimed);
        // The credited amount varies, so only the range of 10 to 50 above 1000 is checked.
        assertTrue(balance[0] >= 1010 && balance[0] <= 1050);
    }
}
