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

/** Issue 10: web offers, play time, video rewards and short links against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class OffersTest {

    @Before
    public void setUp() {
        Backend.start();
        AppConfig.offerCompleted = false;
        RuntimeEnvironment.getApplication().getSharedPreferences("com.bradarix.rewardapp_ap", 0).edit()
                .putString("token", "Bearer demo-token").putString("user_id", "1").commit();
    }

    private static void idle(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
    }

    private static WeburlActivity webList() {
        WeburlActivity a = Robolectric.buildActivity(WeburlActivity.class).setup().get();
        Wait.until(() -> a.binding.recyclerview.getVisibility() == View.VISIBLE);
        return a;
    }

    private static void tapRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static String balance() {
        return Backend.admin("user?uid=1").replaceAll("(?s).*\"balance\":\\s*\"?(\\d+).*", "$1");
    }

    @Test
    public void webListInsertsANativeRowAfterNativeCountOffers() {
        App.settings.putInt(1, "native_count");
        App.settings.putInt(1, "native_type");
        WeburlActivity a = webList();
        // two seed offers, each followed by an AdMob native row (type 4)
        assertEquals(4, a.items.size());
        assertEquals(4, a.adapter.getItemViewType(1));
        assertEquals(4, a.adapter.getItemViewType(3));
        assertEquals(View.GONE, a.binding.shimmerViewContainer.getVisibility());
    }

    @Test
    public void browserTypeZeroTapStartsPlayTimeWithTheOffer() {
        WeburlActivity a = webList();
        tapRow(a.binding.recyclerview, 0);
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(PlayTimeActivity.class.getName(), started.getComponent().getClassName());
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
        tapRow(a.binding.recyclerview, 1);
        assertEquals(Intent.ACTION_VIEW, shadowOf(a).getNextStartedActivityForResult().intent.getAction());
        c.pause().stop();
        idle(Duration.ofMinutes(20));
        Wait.until(() -> AppConfig.offerCompleted);
        assertTrue(a.timerExpired);
        assertEquals("1030", balance());
        c.restart().resume();
        // the offer is dropped; under five left, the list is emptied and fetched again
        assertFalse(AppConfig.offerCompleted);
        assertEquals(0, a.items.size());
        Wait.until(() -> a.items.size() == 2);
    }

    @Test
    public void comingBackEarlyCancelsTheOfferTimer() {
        WeburlActivity a = webList();
        tapRow(a.binding.recyclerview, 1);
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
        PlayTimeActivity a = Robolectric.buildActivity(PlayTimeActivity.class, i).setup().get();
        idle(Duration.ofSeconds(61));
        assertTrue(a.timerFinished);
        BonusDialog bonus = (BonusDialog) a.getSupportFragmentManager().findFragmentByTag("bonus_dialog");
        assertNotNull(bonus);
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
        Wait.until(() -> f.items.size() == 2);
        tapRow(f.root.findViewById(R.id.recyclerview), 0);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(YTVideoActivity.class.getName(), started.getComponent().getClassName());

        YTVideoActivity v = Robolectric.buildActivity(YTVideoActivity.class, started).setup().get();
        idle(Duration.ofSeconds(21));
        Wait.until(v::isFinishing);
        assertEquals("1015", balance());
        // a video is not in the web list, so nothing is dropped there
        assertFalse(AppConfig.offerCompleted);
    }

    private static ActivityController<ShortLinkActivity> shortLinks() {
        ActivityController<ShortLinkActivity> c = Robolectric.buildActivity(ShortLinkActivity.class).setup();
        Wait.until(() -> c.get().binding.tvRing.getText().length() > 0);
        return c;
    }

    @Test
    public void visitedShortLinkIsCreditedAndShowsTheSuccessDialog() {
        ActivityController<ShortLinkActivity> c = shortLinks();
        ShortLinkActivity a = c.get();
        a.binding.btnStart.performClick();
        Wait.until(() -> App.settings.getInt("sl_pending_attempt") > 0);
        Intent tab = shadowOf(a).getNextStartedActivity();
        assertTrue(tab.getDataString().endsWith("sl/visit/" + App.settings.getInt("sl_pending_attempt")));
        Backend.admin("shortlink?visit=" + App.settings.getInt("sl_pending_attempt"));
        c.pause().resume();
        Wait.until(() -> a.successDialog != null && a.successDialog.isShowing());
        assertEquals("1015", App.settings.getString("wallet"));
        assertEquals(0, App.settings.getInt("sl_pending_attempt"));
        a.successBinding.actionButton.performClick();
        assertFalse(a.successDialog.isShowing());
    }

    @Test
    public void capReasonShowsTheLimitDialog() {
        ShortLinkActivity a = shortLinks().get();
        Backend.admin("shortlink?exhaust_uid=1");
        a.binding.btnStart.performClick();
        Wait.until(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.titleText) != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals(a.getString(R.string.shortlink_limit_title), ((TextView) d.findViewById(R.id.titleText)).getText().toString());
        assertEquals(a.getString(R.string.shortlink_limit_note), ((TextView) d.findViewById(R.id.messageText)).getText().toString());
    }
}
