/*
 * Runs the offer screens against the local backend: the web offer list, the play time timer, the
 * video offer and the short link flow. Each test checks what the screens show and the balance the
 * backend stores. Each test signs in user 1 and clears the static offerCompleted flag, which would
 * otherwise carry over between tests. Timers are driven by advancing the main looper's clock,
 * while Wait.until polls for the results of network calls. Credits are read back with balance(),
 * starting from 1000.
 */
package offers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.PlayTimeActivity;
import com.bradarix.rewardapp.ui.activity.ShortLinkActivity;
import com.bradarix.rewardapp.ui.activity.WeburlActivity;
import com.bradarix.rewardapp.ui.activity.YTVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.leaderboard.VideoFragment;
import app.reward.ui.AppConfig;
import dialogs.BonusDialog;
import support.Backend;
import support.Wait;

/** Web offers, play time, video rewards and short links against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Before
    public void setUp() {
        Backend.start();
        // offerCompleted is static, so it is reset here before each test.
        AppConfig.offerCompleted = false;
        RuntimeEnvironment.getApplication().getSharedPreferences("com.bradarix.rewardapp_ap", 0).edit()
                .putString("token", "Bearer demo-token").putString("user_id", "1").commit();
    }

    @After
    public void tearDown() {
        Wait.forRequests();
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private static WeburlActivity webList() {
        WeburlActivity a = Robolectric.buildActivity(WeburlActivity.class).setup().get();
        // Waits until the list is shown, after which its rows are expected to be loaded.
        Wait.until(() -> a.binding.recyclerview.getVisibility() == View.VISIBLE);
        return a;
    }

    private static void tapRow(RecyclerView list, int position) {
        // RecyclerView creates and binds view holders only during layout, so the list is measured
        // and laid out at a fixed 1080x1920 first. Without that, findViewHolderForAdapterPosition
        // finds no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String balance() {
        // Pulls the digits after "balance" from the admin reply. (?s) lets .* cross newlines, and
        // the optional quote accepts the value as a string or a number. With no match, the whole
        // reply comes back unchanged and the comparison fails.
        return Backend.admin("user?uid=1").replaceAll("(?s).*\"balance\":\\s*\"?(\\d+).*", "$1");
    }

    @Test
    public void webListInsertsANativeRowAfterNativeCountOffers() {
        // the seeded config: nativeCount 3, native 1
        App.settings.putInt(3, "native_count");
        App.settings.putInt(1, "native_type");
        WeburlActivity a = webList();
        // three seed offers, then an AdMob native row (type 4)
        assertEquals(4, a.items.size());
        assertEquals(4, a.adapter.getItemViewType(3));
        assertEquals(View.GONE, a.binding.shimmerViewContainer.getVisibility());
        // the third offer names an app (type 2): its row opens the offer like any web-list row
        assertEquals(2, a.adapter.getItemViewType(2));
        tapRow(a.binding.recyclerview, 2);
        assertEquals("w3", shadowOf(a).getNextStartedActivity().getStringExtra("id"));
    }

    @Test
    public void browserTypeZeroTapStartsPlayTimeWithTheOffer() {
        WeburlActivity a = webList();
        tapRow(a.binding.recyclerview, 0);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayTimeActivity.class.getName(), started.getComponent().getClassName());
        // The play time activity receives the offer's URL, time, points and id, all as string
        // extras.
        assertTrue(started.getStringExtra("url").endsWith("offer/w1"));
        assertEquals("10", started.getStringExtra("time"));
        assertEquals("20", started.getStringExtra("point"));
        assertEquals("w1", started.getStringExtra("id"));
    }

    @Test
    public void browserTabOfferIsCreditedWhenItsTimerEndsAndDroppedOnResume() {
        ActivityController<WeburlActivity> c = Robolectric.buildActivity(WeburlActivity.class).setup();
        WeburlActivity a = c.get();
        Wait.until(() -> a.binding.recyclerview.getVisibility() == View.VISIBLE);
        // Row 1 opens in an external browser through ACTION_VIEW, started for a result.
        tapRow(a.binding.recyclerview, 1);
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        // Pausing and stopping stands for leaving to the browser. Twenty minutes of looper time
        // let the timer run out, and the credit then arrives over the network.
        c.pause().stop();
        idle(Duration.ofMinutes(20));
        Wait.until(() -> AppConfig.offerCompleted);
        assertTrue(a.timerExpired);
        // 1000 plus this offer's 30 points.
        assertEquals("1030", balance());
        c.restart().resume();
        // the offer is dropped; under five left, the list is emptied and fetched again without the credited one
        assertFalse(AppConfig.offerCompleted);
        assertEquals(0, a.items.size());
        // the reloaded rows show in the list
        Wait.until(() -> a.binding.recyclerview.getChildCount() == 2);
        assertEquals(2, a.items.size());
        assertFalse(a.items.stream().anyMatch(o -> "w2".equals(o.getId())));
    }

    @Test
    public void comingBackEarlyCancelsTheOfferTimer() {
        WeburlActivity a = webList();
        tapRow(a.binding.recyclerview, 1);
        // Request code 100 with result 0, which is RESULT_CANCELED, and no data stands for coming
        // back before the timer ends. After that, even 21 minutes later nothing is credited and
        // the balance stays at 1000.
        a.onActivityResult(100, 0, null);
        idle(Duration.ofMinutes(21));
        assertFalse(a.timerExpired);
        assertFalse(a.isBrowserOpen);
        assertEquals("1000", balance());
    }

    @Test
    public void playTimeAtZeroShowsTheBonusAndTheAdCreditsTheOffer() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PlayTimeActivity.class)
                .putExtra("url", Backend.BASE + "offer/w1").putExtra("time", "1").putExtra("point", "20").putExtra("id", "w1");
        // A time of "1" and 20 points for offer w1.
        PlayTimeActivity a = Robolectric.buildActivity(PlayTimeActivity.class, i).setup().get();
        // Sixty-one seconds of looper time are enough for a time of 1 to run out, which brings up
        // the bonus dialog under its tag.
        idle(Duration.ofSeconds(61));
        assertTrue(a.timerFinished);
        BonusDialog bonus = (BonusDialog) a.getSupportFragmentManager().findFragmentByTag("bonus_dialog");
        assertNotNull(bonus);
        // Tapping watch leads to the credit: once the offer is marked completed, the activity
        // finishes and the balance is 1000 + 20.
        bonus.requireView().findViewById(R.id.watch).performClick();
        Wait.until(() -> AppConfig.offerCompleted);
        assertTrue(a.isFinishing());
        assertEquals("1020", balance());
    }

    @Test
    public void videoOfferPlaysThenTheAdCreditsIt() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        VideoFragment f = new VideoFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // The fragment is added synchronously, and two video rows are expected from the backend.
        Wait.until(() -> f.items.size() == 2);
        tapRow(f.root.findViewById(R.id.recyclerview), 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(YTVideoActivity.class.getName(), started.getComponent().getClassName());

        // The video activity is built from the very intent that the tap started, so it gets the
        // same extras.
        YTVideoActivity v = Robolectric.buildActivity(YTVideoActivity.class, started).setup().get();
        // Twenty-one seconds of looper time let the video run out. The credit of 15 then shows
        // both on the backend and in the locally stored wallet.
        idle(Duration.ofSeconds(21));
        Wait.until(v::isFinishing);
        assertEquals("1015", balance());
        assertEquals("1015", App.settings.getString("wallet"));
        // a video is not in the web list, so nothing is dropped there
        assertFalse(AppConfig.offerCompleted);
    }

    private static ActivityController<ShortLinkActivity> shortLinks() {
        ActivityController<ShortLinkActivity> c = Robolectric.buildActivity(ShortLinkActivity.class).setup();
        // The ring text filling in marks the short link status as loaded.
        Wait.until(() -> c.get().binding.tvRing.getText().length() > 0);
        return c;
    }

    @Test
    public void visitedShortLinkIsCreditedAndShowsTheSuccessDialog() {
        ActivityController<ShortLinkActivity> c = shortLinks();
        ShortLinkActivity a = c.get();
        a.binding.btnStart.performClick();
        // Start asks the backend for an attempt, and its id is stored as sl_pending_attempt once
        // the reply arrives. The tab that opens points at that attempt's visit URL.
        Wait.until(() -> App.settings.getInt("sl_pending_attempt") > 0);
        Intent tab = shadowOf(a).getNextStartedActivity();
        assertTrue(tab.getDataString().endsWith("sl/visit/" + App.settings.getInt("sl_pending_attempt")));
        // The admin call records the visit in the browser's place, and pause then resume makes the
        // activity check the pending attempt.
        Backend.admin("shortlink?visit=" + App.settings.getInt("sl_pending_attempt"));
        c.pause().resume();
        Wait.until(() -> a.successDialog != null && a.successDialog.isShowing());
        assertEquals("1015", App.settings.getString("wallet"));
        // After the credit of 15, the pending attempt is cleared to 0, so it is not checked again.
        assertEquals(0, App.settings.getInt("sl_pending_attempt"));
        a.successBinding.actionButton.performClick();
        assertFalse(a.successDialog.isShowing());
    }

    /** Taps start and returns the dialog that shows the given view. */
    private static Dialog refusedStart(ShortLinkActivity a, int viewId) {
        // Remembering the dialog shown before the tap keeps the wait from returning an older one.
        // The new dialog must also contain viewId, which tells which refusal layout appeared.
        Dialog before = ShadowDialog.getLatestDialog();
        a.binding.btnStart.performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(viewId) != null);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void refusedStartShowsWhatItsReasonCalls() {
        ShortLinkActivity a = shortLinks().get();
        // The test clears none of the rules it sets, so each step expects the reason just added to
        // be shown instead of the ones set earlier.
        Backend.admin("rule?shortlink_ip_cap=0");
        assertEquals(a.getString(R.string.shortlink_ip_cap_title), text(refusedStart(a, R.id.titleText), R.id.titleText));
        Backend.admin("ip?risk=80");
        // The risky-IP refusal is checked by the score it shows, here 80, rather than by a title.
        assertEquals("80", text(refusedStart(a, R.id.tv_score), R.id.tv_score));
        Backend.admin("rule?shortlink_countries=%5B%22GB%22%5D");
        assertEquals(a.getString(R.string.shortlink_region_title), text(refusedStart(a, R.id.titleText), R.id.titleText));
        Backend.admin("shortlink?exhaust_uid=1");
        Dialog cap = refusedStart(a, R.id.titleText);
        // After user 1's attempts are used up, the limit refusal is checked on both its title and
        // its note.
        assertEquals(a.getString(R.string.shortlink_limit_title), text(cap, R.id.titleText));
        assertEquals(a.getString(R.string.shortlink_limit_note), text(cap, R.id.messageText));
        Backend.admin("rule?shortlink_enabled=0");
        assertEquals(a.getString(R.string.shortlink_paused_title), text(refusedStart(a, R.id.titleText), R.id.titleText));
        // the refreshed status shows the paused badge
        Wait.until(() -> !a.binding.btnStart.isEnabled()
                && a.getString(R.string.shortlink_paused_badge).equals(a.binding.btnStart.getText().toString()));
    }
}
