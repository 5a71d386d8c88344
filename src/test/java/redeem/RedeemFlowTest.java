/*
 * Drives the offer-wall, quick cash-out, redeem and withdraw-gate screens in Robolectric against
 * the local backend. setUp starts or resets that backend before each test, so user 1 begins with
 * the seed balance of 1000 coins. Each test builds an activity and clicks rows or buttons, then
 * uses Wait to run the main looper until the network answers arrive. It then checks dialogs,
 * started intents and the balance read back from the backend. Helpers lay out RecyclerViews so
 * their rows exist, and tearDown waits for every pending call so none spills into the next test.
 */
package redeem;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.BrowseActivity;
import com.bradarix.rewardapp.ui.activity.MainActivity;
import com.bradarix.rewardapp.ui.activity.RedeemCategoryActivity;
import com.bradarix.rewardapp.ui.activity.WithdrawActivity;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.Map;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.reward.ui.AdGate;
import app.rewards.ui.OfferwallAdapter;
import support.Backend;
import support.Wait;

/** Offer walls, quick cash-out, redeem and the withdraw gate against the local backend. */
@RunWith(RobolectricTestRunner.class)
public class RedeemFlowTest {

    @Before
    public void setUp() {
        Backend.start();
        // AdGate.state is static and outlives a test; clearing it lets openWithdraw wait until
        // this test's WithdrawActivity has set it again, not accept a leftover value.
        AdGate.state = null;
        // Seeds the signed-in session for user 1 that the screens send with their requests; commit
        // writes synchronously, so the activity built next already reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.bradarix.rewardapp_ap", 0).edit()
                .putString("token", "Bearer demo-token").putString("user_id", "1")
                .putBoolean("qc_tour_done", true).commit();
    }

    @After
    public void tearDown() {
        // Lets this test's outstanding calls finish and their callbacks run, so a late answer
        // cannot land in the next test after its backend reset.
        Wait.forRequests();
    }

    @Test
    public void lockedWallsShowTheirNoticeAndSendNothing() {
        MainActivity a = openOffers();
        // Row 2 is a wall locked behind a coin threshold; its click shows a notice dialog instead
        // of opening anything.
        row(a.offerList, 2).itemView.performClick();
        assertTrue(noticeShown("Earn 5000 coins to unlock"));
        // Row 1 is a disabled wall, with a notice text of its own.
        row(a.offerList, 1).itemView.performClick();
        assertTrue(noticeShown(a.getString(R.string.wall_disabled_desc)));
        // Runs any posted work first, so a start that would only come later is still caught by the
        // check below.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        // The one-time alert counter stays 0, because neither locked wall got as far as the alert.
        assertEquals(0, App.settings.getInt("offerwall_alert"));
    }

    @Test
    public void openWallAlertsOnceThenOpensWithTheUserIdInItsUrl() {
        MainActivity a = openOffers();
        // The holder exposes the alert dialog it opens, so the test can press that dialog's button
        // directly.
        OfferwallAdapter.OfferViewHolder h = (OfferwallAdapter.OfferViewHolder) row(a.offerList, 0);
        h.itemView.performClick();
        assertTrue(h.dialog.isShowing());
        h.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent[] started = new Intent[1];
        // The start only follows a network round trip, so the test polls; getNextStartedActivity
        // removes the intent it returns, hence the array that keeps it out of the lambda.
        Wait.until(() -> (started[0] = shadowOf(a).getNextStartedActivity()) != null);
        assertEquals(BrowseActivity.class.getName(), started[0].getComponent().getClassName());
        // The wall URL ends with the wall id ow1 and the uid taken from the seeded user_id of 1.
        assertTrue(started[0].getStringExtra("url").endsWith("/offer/ow1?uid=1"));
        // Accepting the alert raised the counter from 0 to 1.
        assertEquals(1, App.settings.getInt("offerwall_alert"));
    }

    @Test
    public void wallClosedToTheCallersCountryShowsTheRegionLock() {
        MainActivity a = openOffers();
        // Sets the alert counter to 1, the value the open-wall test reaches after accepting its
        // alert; here the region-lock dialog then appears without any alert being accepted.
        App.settings.putInt(1, "offerwall_alert");
        row(a.offerList, 3).itemView.performClick();
        // The lock dialog only follows a network answer, so the wait needs a latest dialog that
        // also holds the lock text view, since the latest dialog alone could be another one.
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_lock_desc) != null);
        TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.tv_lock_desc);
        // The description is filled with the country the backend places the caller in, here US.
        assertEquals(a.getString(R.string.wall_region_locked_desc, "US"), desc.getText().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
    }

    @Test
    public void quickCashOutWithABlankWalletSendsNothing() {
        RedeemCategoryActivity a = Robolectric.setupActivity(RedeemCategoryActivity.class);
        Dialog d = openQuickCashout(a);
        d.findViewById(R.id.send).performClick();
        // The empty field gets an error, the dialog stays open and no loading dialog appears, so
        // no request went out and the balance is still the seed 1000.
        assertNotNull(((EditText) d.findViewById(R.id.wallet)).getError());
        assertTrue(d.isShowing());
        assertFalse(a.loadingDialog.isShowing());
        assertEquals(1000, balance());
    }

    @Test
    public void quickCashOutDebitsTheWallet() {
        RedeemCategoryActivity a = Robolectric.setupActivity(RedeemCategoryActivity.class);
        sendQuickCashout(a);
        // The cash-out takes 500 of the 1000 coins, and the app's cached wallet string follows the
        // new balance of 500.
        assertEquals(500, balance());
        assertEquals("500", App.settings.getString("wallet"));
    }

    @Test
    public void quickCashOutShortOfCoinsIsRefused() {
        // With only 100 coins the same cash-out is refused: a toast reads Insufficient balance and
        // the balance stays 100.
        Backend.admin("set?uid=1&balance=100");
        RedeemCategoryActivity a = Robolectric.setupActivity(RedeemCategoryActivity.class);
        sendQuickCashout(a);
        assertEquals("Insufficient balance", ShadowToast.getTextOfLatestToast());
        assertEquals(100, balance());
    }

    @Test
    public void redeemLargerThanTheWalletShowsTheErrorResult() {
        // Ten coins is less than the first item asks for, so the redeem request is answered with
        // an error.
        Backend.admin("set?uid=1&balance=10");
        WithdrawActivity a = openWithdraw();
        row(a.binding.recyclerView, 0).itemView.performClick();
        assertTrue(a.redeemDialog.isShowing());
        // input type 1: an email text field
        assertEquals(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS, a.redeemBinding.email.getInputType());
        a.redeemBinding.email.setText("me@example.com");
        a.redeemBinding.send.performClick();
        // The result dialog opens only once the server answers, hence the wait; its title is the
        // oops string and the balance is left at 10.
        Wait.until(() -> a.resultDialog.isShowing());
        assertEquals(a.getString(R.string.oops), a.resultBinding.titleText.getText().toString());
        assertEquals(10, balance());
    }

    @Test
    public void itemListWithNoContentShowsTheEmptyLayout() throws IOException {
        // Replaces the backend with a mock that answers the items path with 204 No Content and
        // every other path with 404.
        MockWebServer web = Backend.canned(Map.of("redeem/items", new MockResponse().setResponseCode(204)));
        try {
            Intent i = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class).putExtra("id", "c1");
            WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class, i).setup().get();
            // The progress bar hides once the call completes; with no body the list stays empty
            // and the empty layout shows instead.
            Wait.until(() -> a.binding.progressBar.getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, a.binding.emptyLayout.root.getVisibility());
            assertEquals(0, a.items.size());
        } finally {
            // Waits for the app's calls before shutting the mock down, so the next setUp finds the
            // port free and starts the real backend again.
            Wait.forRequests();
            web.shutdown();
        }
    }

    @Test
    public void lockedGateBlocksATileAndItsButtonOpensTheOffers() {
        // gate_completed=0 leaves the withdraw gate locked for user 1, which puts the gate banner
        // on screen.
        Backend.admin("set?uid=1&gate_completed=0");
        WithdrawActivity a = openWithdraw();
        assertEquals(View.VISIBLE, a.binding.withdrawGateBanner.card.getVisibility());
        row(a.binding.recyclerView, 0).itemView.performClick();
        // The tile click is held back: no redeem dialog opens, and the latest dialog is the gate's
        // alert instead.
        assertFalse(a.redeemDialog.isShowing());
        AlertDialog gate = (AlertDialog) ShadowDialog.getLatestDialog();
        gate.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The gate's positive button opens MainActivity with open_offers set, the same extra
        // openOffers uses to land on the walls.
        assertTrue(next.getBooleanExtra("open_offers", false));
    }

    private static MainActivity openOffers() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("open_offers", true);
        MainActivity a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        // Four walls means the list has arrived from the backend; rows 0 to 3 are used by the
        // tests.
        Wait.until(() -> a.offerwalls.size() == 4);
        return a;
    }

    private static WithdrawActivity openWithdraw() {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), WithdrawActivity.class)
                .putExtra("id", "c1").putExtra("title", "PayPal");
        WithdrawActivity a = Robolectric.buildActivity(WithdrawActivity.class, i).setup().get();
        // The two items and the gate state come from separate calls, so the wait needs both before
        // any tile is clicked.
        Wait.until(() -> a.items.size() == 2 && AdGate.state != null);
        return a;
    }

    private static Dialog openQuickCashout(RedeemCategoryActivity a) {
        a.binding.quickCashout.performClick();
        // Right after the click, the quick cash-out dialog is the latest dialog shown.
        return ShadowDialog.getLatestDialog();
    }

    private static void sendQuickCashout(RedeemCategoryActivity a) {
        Dialog d = openQuickCashout(a);
        ((EditText) d.findViewById(R.id.wallet)).setText("me@example.com");
        d.findViewById(R.id.send).performClick();
        // The loading dialog is already up right after send, before any answer; waiting for it to
        // close means the server's answer has been handled.
        assertTrue(a.loadingDialog.isShowing());
        Wait.until(() -> !a.loadingDialog.isShowing());
    }

    private static RecyclerView.ViewHolder row(RecyclerView rv, int position) {
        // Runs posted work first so the adapter has its data; without a measure and layout the
        // RecyclerView binds no holders and the lookup below returns null.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080 by 4000 frame, tall enough here to bind the rows up to position 3.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(position);
    }

    private static boolean noticeShown(String message) {
        // Searches every dialog shown in the test, not only the latest, since one test opens two
        // notices; a match must still be showing and must have a messageText view.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> {
            TextView t = d.findViewById(R.id.messageText);
            return d.isShowing() && t != null && message.equals(t.getText().toString());
        });
    }

    private static long balance() {
        // Reads the balance from the backend's admin user record rather than from the app, so the
        // checks see what the server holds.
        return JsonParser.parseString(Backend.admin("user?uid=1")).getAsJsonObject().get("balance").getAsLong();
    }
}
