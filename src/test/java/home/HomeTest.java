/*
 * Tests the main screen against the local backend after storing a session and a contact address.
 * Most tests build MainActivity and act on the fragment in R.id.container, which home returns. The
 * notice dialog, banner slider and offer list are filled by asynchronous replies, so tests poll
 * with Wait.until. clickBanner drives the slider's adapter directly to tap the banner with a given
 * onclick, and the back test steps the looper clock past the double-press window.
 */
package home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.BannerResponse.BannerItem;
import com.bradarix.rewardapp.ui.activity.MainActivity;
import com.bradarix.rewardapp.ui.activity.SpinActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

import app.leaderboard.CategoryFragment;
import app.leaderboard.ReferFragment;
import app.rewards.ui.ImageAdapter;
import app.screens.NoticeCallback;
import retrofit2.Response;
import support.Backend;
import support.Wait;

/** The main screen, its home page, notice, banners, offers tab and back handling. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        Backend.start();
        // app_email supplies the address that the contact test expects in the mail intent.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.bradarix.rewardapp_ap", 0).edit()
                .putString("token", "Bearer demo-token").putString("user_id", "1")
                .putString("app_email", "support@example.com").commit();
    }

    @After
    public void tearDown() {
        Wait.forRequests();
    }

    @Test
    public void opensOnHomeWithTheNotice() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The notice arrives from the backend shortly after launch.
        Wait.until(() -> a.noticeDialog.isShowing());
        assertEquals("Welcome!", a.noticeBinding.titleText.getText().toString());
        assertEquals(R.id.navigation_home, a.navigation.getSelectedItemId());
        assertTrue(home(a) instanceof CategoryFragment);
        // The action button closes the notice and opens its link, which is the backend's privacy
        // page.
        a.noticeBinding.actionButton.performClick();
        assertFalse(a.noticeDialog.isShowing());
        Intent link = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(Backend.BASE + "privacy", link.getDataString());
    }

    @Test
    public void firstBannerPageShowsTheBackendsImage() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        CategoryFragment home = (CategoryFragment) home(a);
        // Passes once the first page's image is a decoded bitmap, which means the backend image
        // has loaded.
        Wait.until(() -> home.slider.getChildCount() > 0
                && ((ImageView) home.slider.getChildAt(0).findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void anEmptyNoticeListShowsNoDialog() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        Wait.until(() -> a.noticeDialog.isShowing());
        a.noticeDialog.dismiss();
        // Feeds an empty list straight into NoticeCallback with a null call; the dismissed dialog
        // must stay closed.
        new NoticeCallback(a, a).onResponse(null, Response.success(new ArrayList<>()));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(a.noticeDialog.isShowing());
    }

    @Test
    public void openOffersSelectsTheOfferTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        // Delivers open_offers to the running activity through onNewIntent.
        c.newIntent(new Intent(a, MainActivity.class).putExtra("open_offers", true));
        assertEquals(R.id.navigation_offer, a.navigation.getSelectedItemId());
        assertEquals(View.VISIBLE, a.offerList.getVisibility());
        // The offer list takes the place of the fragment container.
        assertEquals(View.GONE, a.findViewById(R.id.container).getVisibility());
        // Four offer walls load from the backend.
        Wait.until(() -> a.offerwalls.size() == 4);
    }

    @Test
    public void spinBannerOpensSpinActivity() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickBanner(a, "spin");
        assertEquals(SpinActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void referBannerPutsReferFragmentInTheContainerAndBackReturnsHome() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        clickBanner(a, "refer");
        // Idles so the fragment transaction started by the click is applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home(a) instanceof ReferFragment);
        // Back first returns from the refer fragment to home rather than leaving the screen.
        a.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home(a) instanceof CategoryFragment);
        assertFalse(a.isFinishing());
    }

    @Test
    public void backTwiceWithinTheDelayLeaves() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press only warns.
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        // 2100 ms of looper time outlasts the double-press window, so the next press warns again
        // and only the one after it, inside a fresh window, finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        a.onBackPressed();
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void contactOpensAMailtoToTheConfiguredAddress() {
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        home(a).requireView().findViewById(R.id.entry_contact).performClick();
        Intent mail = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        // Empty mailto data, with the address carried in EXTRA_EMAIL.
        assertEquals("mailto:", mail.getDataString());
        assertEquals("support@example.com", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
    }

    /**
     * The fragment currently in the container, either home or one that has replaced it.
     */
    private static Fragment home(MainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Builds the banner page with the given onclick through the slider adapter and taps it. */
    private static void clickBanner(MainActivity a, String onclick) {
        CategoryFragment home = (CategoryFragment) home(a);
        // Waits until the banners have arrived and the adapter is set.
        Wait.until(() -> home.slider.getAdapter() != null);
        ImageAdapter adapter = (ImageAdapter) home.slider.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            BannerItem item = adapter.items.get(i);
            if (onclick.equals(item.getOnclick())) {
                ((ImageAdapter.ImageViewHolder) adapter.instantiateItem(home.slider, i)).view.performClick();
                return;
            }
        }
        // Fails when no loaded banner has that onclick.
        throw new AssertionError("no banner " + onclick);
    }
}
