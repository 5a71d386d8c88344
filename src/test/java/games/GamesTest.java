/*
 * Tests the spin wheel, scratch card and math quiz screens against the local backend. setUp stores
 * a session and a spin config whose eight position and pc values run from 5 to 50, so any wheel
 * slot maps back to a known prize. Each earning flow ends in a BonusDialog found by tag. watchAd
 * confirms it, and the test then waits until the wallet in App.settings or the remaining count
 * changes. The close button and wrong answers instead check that user 1's balance on the backend
 * stays 1000.
 */
package games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.anupkumarpanwar.scratchview.ScratchView;
import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.MathQuiz;
import com.bradarix.rewardapp.ui.activity.ScratchActivity;
import com.bradarix.rewardapp.ui.activity.SpinActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import dialogs.BonusDialog;
import rubikstudio.library.LuckyWheelView;
import support.Backend;
import support.Wait;

/** The spin wheel, scratch cards and the math quiz earn coins through the local backend. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /**
     * Holds the prize of slot i+1 at index i; the config and the spin assertion both index it this
     * way.
     */
    private static final int[] PRIZES = {5, 10, 15, 20, 25, 30, 40, 50};

    @Before
    public void setUp() {
        Backend.start();
        // Builds {"id":1,"position_1":"5","pc_1":"5", … ,"position_8":"50","pc_8":"50"}, with the
        // numbers written as strings.
        StringBuilder config = new StringBuilder("{\"id\":1");
        for (int i = 1; i <= 8; i++) {
            config.append(",\"position_").append(i).append("\":\"").append(PRIZES[i - 1])
                    .append("\",\"pc_").append(i).append("\":\"").append(PRIZES[i - 1]).append('"');
        }
        RuntimeEnvironment.getApplication().getSharedPreferences("com.bradarix.rewardapp_ap", 0).edit()
                .putString("token", "Bearer demo-token").putString("user_id", "1")
                .putString("spin_config", config.append('}').toString()).commit();
    }

    @After
    public void tearDown() {
        Wait.forRequests();
    }

    @Test
    public void spinLandsOnItsSlotAndIsClaimedAfterTheAd() {
        SpinActivity a = Robolectric.buildActivity(SpinActivity.class).setup().get();
        // Ten spins are available before any is used.
        Wait.until(() -> "10".equals(a.spinsLeftText.getText().toString()));
        View play = a.findViewById(R.id.play);
        play.performClick();
        // The button is disabled while the wheel turns.
        assertFalse(play.isEnabled());
        // Four seconds of main-looper time let the spin animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        LuckyWheelView wheel = a.findViewById(R.id.wheel);
        // Each slot covers 45 degrees and the wheel stops at five turns (1800) minus the slot's
        // offset: a rotation of 1755 gives round(45/45)+1 = slot 2, which is 10 coins.
        int slot = Math.round((1800 - wheel.getRotation()) / 45f) + 1;
        assertEquals(PRIZES[slot - 1], a.wonCoins);

        watchAd(a);
        // The count dropping to 9 shows the spin was recorded.
        Wait.until(() -> "9".equals(a.spinsLeftText.getText().toString()));
        assertEquals(String.valueOf(1000 + a.wonCoins), App.settings.getString("wallet"));
        assertTrue(play.isEnabled());
    }

    @Test
    public void noSpinsLeftDisablesTheSpinButton() {
        // Ten spins already used leaves zero.
        Backend.admin("set?uid=1&spin_count=10");
        SpinActivity a = Robolectric.buildActivity(SpinActivity.class).setup().get();
        Wait.until(() -> "0".equals(a.spinsLeftText.getText().toString()));
        assertFalse(a.binding.spinButton.isEnabled());
    }

    @Test
    public void revealedCardCreditsAValueWithinTheRange() {
        ScratchActivity a = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        Wait.until(() -> "10".equals(a.remainingText.getText().toString()));
        scratch(a.binding.scratchView);
        // Scratch rewards fall between 5 and 50.
        assertTrue(a.reward >= 5 && a.reward <= 50);
        assertEquals(String.valueOf(a.reward), a.binding.reward.getText().toString());
        int reward = a.reward;

        watchAd(a);
        // The wallet reads empty until the credit lands.
        Wait.until(() -> !App.settings.getString("wallet").isEmpty());
        assertEquals(String.valueOf(1000 + reward), App.settings.getString("wallet"));
        // The cover shows again once the credit is done.
        assertEquals(View.VISIBLE, a.binding.cover.getVisibility());
        Wait.until(() -> "9".equals(a.remainingText.getText().toString()));
    }

    @Test
    public void newCardBeforeRevealingWarns() {
        ScratchActivity a = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        a.findViewById(R.id.newCard).performClick();
        // Asking for a new card before revealing only warns, and the card stays up.
        assertEquals(a.getString(R.string.please_reveal_existing_card), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.binding.scratchView.getVisibility());
    }

    @Test
    public void closingTheOfferGrantsNothingAndAllowsANewCard() {
        ScratchActivity a = Robolectric.buildActivity(ScratchActivity.class).setup().get();
        Wait.until(() -> "10".equals(a.remainingText.getText().toString()));
        scratch(a.binding.scratchView);
        // Closes the offer instead of watching the ad.
        bonusDialog(a).requireView().findViewById(R.id.close).performClick();
        assertEquals(a.getString(R.string.no_reward_granted), ShadowToast.getTextOfLatestToast());
        // No ad listener is left queued after closing.
        assertNull(App.interstitialAds.pendingListener);

        a.findViewById(R.id.newCard).performClick();
        assertEquals(View.GONE, a.binding.cover.getVisibility());
        assertEquals(View.VISIBLE, a.binding.scratchView.getVisibility());
        assertFalse(a.binding.scratchView.d());
        // A backend balance of 1000 confirms nothing was credited.
        assertTrue(Backend.admin("user?uid=1").contains("\"balance\":1000"));
    }

    @Test
    public void rightQuizAnswerCredits() {
        MathQuiz a = Robolectric.buildActivity(MathQuiz.class).setup().get();
        // solve gives the right result for the displayed question.
        a.binding.answer.setText(String.valueOf(solve(a)));
        a.findViewById(R.id.submit).performClick();
        watchAd(a);
        // A right answer pays 10, so the wallet reads 1010.
        Wait.until(() -> "1010".equals(App.settings.getString("wallet")));
    }

    @Test
    public void wrongQuizAnswerCreditsNothingAndAsksAgain() {
        MathQuiz a = Robolectric.buildActivity(MathQuiz.class).setup().get();
        a.binding.answer.setText(String.valueOf(solve(a) + 1));
        a.findViewById(R.id.submit).performClick();
        // Runs queued main-thread work so the toast and the field reset are visible.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(a.getString(R.string.wrong_answer), ShadowToast.getTextOfLatestToast());
        assertNull(a.getSupportFragmentManager().findFragmentByTag("bonus_dialog"));
        assertEquals("", a.binding.answer.getText().toString());
        assertTrue(Backend.admin("user?uid=1").contains("\"balance\":1000"));
    }

    /** Reads "a op b = ?" from the question. */
    private static int solve(MathQuiz a) {
        // Splits "a op b = ?" into tokens, with q[0] and q[2] as operands and q[1] as the
        // operator, so "7 - 3 = ?" gives 4; any operator other than + or - is taken as
        // multiplication.
        String[] q = a.binding.question.getText().toString().split(" ");
        int x = Integer.parseInt(q[0]), y = Integer.parseInt(q[2]);
        return q[1].equals("+") ? x + y : q[1].equals("-") ? x - y : x * y;
    }

    /** Rubs the card cell by cell until it counts as revealed. */
    private static void scratch(ScratchView view) {
        // The view must be laid out, or every coordinate below would be zero.
        assertTrue(view.getWidth() > 0);
        // Sends at most 100 moves, one per cell of a 10 by 10 grid, and stops early once d() is
        // true.
        for (int i = 0; i < 100 && !view.d(); i++) {
            // Cell centres: i=23 puts x at 3.5/10 of the width and y at 2.5/10 of the height.
            float x = (i % 10 + 0.5f) * view.getWidth() / 10, y = (i / 10 + 0.5f) * view.getHeight() / 10;
            long now = SystemClock.uptimeMillis();
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        assertTrue(view.d());
    }

    private static BonusDialog bonusDialog(AppCompatActivity a) {
        // Idles first so a pending fragment transaction has added the dialog before the lookup.
        shadowOf(Looper.getMainLooper()).idle();
        BonusDialog dialog = (BonusDialog) a.getSupportFragmentManager().findFragmentByTag("bonus_dialog");
        assertNotNull(dialog);
        return dialog;
    }

    /** Confirms the bonus offer; the stand-in ad closes at once as watched. */
    private static void watchAd(AppCompatActivity a) {
        bonusDialog(a).requireView().findViewById(R.id.watch).performClick();
    }
}
