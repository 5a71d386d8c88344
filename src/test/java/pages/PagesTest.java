/*
 * Covers the account pages against the local backend: refer code and refer history, the wallet
 * page, profile editing, language choice, the about page and the in-app browser. Each test signs
 * in user 1 through shared preferences with a refer code, email, phone and a wallet of "0". It
 * then opens the page either directly as an activity or through a home entry with openFromHome.
 * Results of network calls are polled with Wait.until, and tearDown waits for outstanding
 * requests.
 */
package pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.ReferResponse.ReferItem;
import com.bradarix.rewardapp.ui.activity.AboutusActivity;
import com.bradarix.rewardapp.ui.activity.BrowseActivity;
import com.bradarix.rewardapp.ui.activity.LanguageActivity;
import com.bradarix.rewardapp.ui.activity.MainActivity;
import com.bradarix.rewardapp.ui.activity.ProfileActivity;
import com.bradarix.rewardapp.ui.activity.ReferHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import api.RetrofitProvider;
import app.leaderboard.RedeemFragment;
import app.rewards.ui.ReferHistoryAdapter;
import support.Backend;
import support.Wait;

/** Refer page and history, wallet, profile, language, about and the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    @Before
    public void setUp() {
        Backend.start();
        // The stored email and wallet are the baselines that the profile and wallet tests compare
        // against.
        RuntimeEnvironment.getApplication().getSharedPreferences("com.bradarix.rewardapp_ap", 0).edit()
                .putString("token", "Bearer demo-token").putString("user_id", "1").putString("refer_code", "DEMO1")
                .putString("email", "demo@example.com").putString("phone", "5550100").putString("wallet", "0").commit();
    }

    @After
    public void tearDown() {
        Wait.forRequests();
    }

    @Test
    public void copyPutsTheReferCodeOnTheClipboard() {
        MainActivity a = openFromHome(R.id.entry_refer);
        // Copy puts the stored refer code on the system clipboard and confirms it with a toast.
        a.findViewById(R.id.copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("DEMO1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Code copied!", ShadowToast.getTextOfLatestToast());
        // The history button starts ReferHistoryActivity.
        a.findViewById(R.id.history).performClick();
        assertEquals(ReferHistoryActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void referHistoryListsTheBackendRows() {
        ReferHistoryActivity a = Robolectric.buildActivity(ReferHistoryActivity.class).setup().get();
        // The progress bar hiding marks the list as loaded.
        Wait.until(() -> a.progressBar.getVisibility() == View.GONE);
        List<String> names = new ArrayList<>();
        // The adapter holds its rows as Object, so each one is cast to ReferItem to read its name.
        for (Object item : a.adapter.items) {
            names.add(((ReferItem) item).getName());
        }
        // User 1 is expected to have exactly these two referrals.
        assertTrue(names.contains("Ref Three") && names.contains("Ref Four") && names.size() == 2);
        assertEquals(View.GONE, a.noResult.getVisibility());
        assertEquals(View.VISIBLE, a.recyclerView.getVisibility());
        // Ref Three's row, once its picture is in, is bound again for Ref Four, who has none
        a.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        a.recyclerView.layout(0, 0, 1080, 1920);
        ReferHistoryAdapter.ReferHistoryViewHolder row = (ReferHistoryAdapter.ReferHistoryViewHolder)
                a.recyclerView.findViewHolderForAdapterPosition(names.indexOf("Ref Three"));
        // The picture loads asynchronously, so the test waits for a drawable before keeping it.
        Wait.until(() -> row.imageView.getDrawable() != null);
        Drawable picture = row.imageView.getDrawable();
        // Rebinding the same holder for a row without a picture must replace the old drawable, so
        // a reused row does not keep the earlier person's picture.
        a.adapter.onBindViewHolder(row, names.indexOf("Ref Four"));
        assertNotSame(picture, row.imageView.getDrawable());
    }

    @Test
    public void referHistoryWithoutReferralsShowsTheNoResultView() {
        // User 2 has no referrals, so the empty view replaces the list.
        App.settings.putString("user_id", "2");
        ReferHistoryActivity a = Robolectric.buildActivity(ReferHistoryActivity.class).setup().get();
        Wait.until(() -> a.progressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.noResult.getVisibility());
        assertEquals(View.GONE, a.recyclerView.getVisibility());
    }

    @Test
    public void avatarTapReloadsTheWalletFromTheServer() {
        // The backend balance is set to 1234 while the stored wallet is still "0".
        Backend.admin("set?uid=1&balance=1234");
        MainActivity a = openFromHome(R.id.entry_wallet);
        RedeemFragment wallet = (RedeemFragment) a.getSupportFragmentManager().findFragmentById(R.id.container);
        wallet.binding.avatar.performClick();
        // The avatar is disabled right after the tap and enabled again when the reload ends. The
        // new balance then shows both on screen and in the stored wallet.
        assertFalse(wallet.binding.avatar.isEnabled());
        Wait.until(() -> wallet.binding.avatar.isEnabled());
        assertEquals("1234", wallet.binding.balanceText.getText().toString());
        assertEquals("1234", App.settings.getString("wallet"));
    }

    @Test
    public void aFailedUserReloadStillEnablesTheAvatar() {
        // An expired token makes the user reload fail. The avatar must still come back enabled,
        // and the balance keeps the stored "0".
        App.settings.putString("token", "Bearer expired");
        MainActivity a = openFromHome(R.id.entry_wallet);
        RedeemFragment wallet = (RedeemFragment) a.getSupportFragmentManager().findFragmentById(R.id.container);
        wallet.binding.avatar.performClick();
        Wait.until(() -> wallet.binding.avatar.isEnabled());
        assertEquals("0", wallet.binding.balanceText.getText().toString());
    }

    @Test
    public void savingTheProfileStoresEmailAndPhoneAndSaysSo() {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.email)).setText("new@example.com");
        ((EditText) a.findViewById(R.id.phone)).setText("5550199");
        a.findViewById(R.id.save).performClick();
        // The toast marks the backend's reply, and by then the new email and phone are stored and
        // the loading dialog is dismissed.
        Wait.until(() -> "Profile updated".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("new@example.com", App.settings.getString("email"));
        assertEquals("5550199", App.settings.getString("phone"));
        assertFalse(a.loadingDialog.isShowing());
    }

    @Test
    public void anEmailOfAnotherUserIsRefusedAndNotStored() {
        ProfileActivity a = Robolectric.buildActivity(ProfileActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.email)).setText("empty@example.com");
        a.findViewById(R.id.save).performClick();
        // The backend refuses this email, so the stored email stays the one written in setUp.
        Wait.until(() -> "Email already in use".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("demo@example.com", App.settings.getString("email"));
    }

    @Test
    public void choosingALanguageStoresItRestartsAndSendsItAsTheLangHeader() throws Exception {
        LanguageActivity a = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        // Three languages load, and the row at position 1 is the one stored as "hi".
        Wait.until(() -> a.items.size() == 3);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 2000);
        rv.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("hi", App.settings.getString("SELECTED_LANGUAGE"));
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // FLAG_ACTIVITY_CLEAR_TASK clears the existing task, so the new MainActivity starts
        // without the old screens under it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(a.isFinishing());
        // A synchronous call through a newly built service. The request attached to the raw
        // response is the one that went out, so it shows whether the stored language was sent as
        // the lang header.
        String lang = RetrofitProvider.getRetrofit(a).create(ApiService.class).languages().execute().raw().request().header("lang");
        assertEquals("hi", lang);
    }

    @Test
    public void aboutShowsTheStoredConfigAndTheSocialLinks() {
        // The author is stored before the activity is built, so it is there when the page fills
        // in.
        App.settings.putString("app_author", "Demo Author");
        AboutusActivity a = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        assertEquals("Demo Author", ((TextView) a.findViewById(R.id.author)).getText().toString());
        // The three social links arrive from the backend.
        Wait.until(() -> a.links.size() == 3);
    }

    @Test
    public void browseLoadsItsUrlAndItsBackClosesAtTheStart() {
        String url = Backend.BASE + "terms";
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BrowseActivity.class)
                .putExtra("url", url).putExtra("title", "Terms");
        BrowseActivity a = Robolectric.buildActivity(BrowseActivity.class, i).setup().get();
        assertEquals(url, shadowOf(a.webView).getLastLoadedUrl());
        assertEquals("Terms", ((TextView) a.findViewById(R.id.title)).getText().toString());
        // With history to return to, back calls goBack once and the activity stays open; without
        // it, back finishes the activity.
        shadowOf(a.webView).setCanGoBack(true);
        a.findViewById(R.id.back).performClick();
        assertEquals(1, shadowOf(a.webView).getGoBackInvocations());
        assertFalse(a.isFinishing());
        shadowOf(a.webView).setCanGoBack(false);
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
    }

    /** Opens the main screen and taps a home entry that puts a page in the container. */
    private static MainActivity openFromHome(int entry) {
        // The home fragment in the container holds the entry to tap.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().get();
        a.getSupportFragmentManager().findFragmentById(R.id.container).requireView().findViewById(entry).performClick();
        // Idling the main looper runs the pending work, so the new page is attached and
        // findFragmentById returns it.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }
}
