/*
 * Drives the login, sign-up and OTP screens under Robolectric against the local backend started in
 * setUp, and reads the session the app stores in its shared preferences file. Clicks trigger real
 * network calls, so tests poll with Wait.until for dialogs, errors or the next started activity,
 * and tearDown waits for outstanding requests. The helper next consumes the next started activity
 * and checks its class, which lets a test chain screens from sign-up to OTP to login to main.
 */
package auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.ui.activity.FrontLogin;
import com.bradarix.rewardapp.ui.activity.FrontSignup;
import com.bradarix.rewardapp.ui.activity.MainActivity;
import com.bradarix.rewardapp.ui.activity.OtpVerification;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import support.Backend;
import support.Wait;

/** Email and Google login, forgot password, sign-up with the OTP check. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    private Application app;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
        // The file the assertions below read user_id, token, password, wallet and email from.
        prefs = app.getSharedPreferences("com.bradarix.rewardapp_ap", 0);
    }

    @After
    public void tearDown() {
        // Lets pending calls from this test finish so their replies do not land in the next test.
        Wait.forRequests();
    }

    private FrontLogin login(String email, String password) {
        FrontLogin a = Robolectric.buildActivity(FrontLogin.class).setup().get();
        // The policy sheet shows as the screen opens; the helper agrees to it before filling in
        // the form.
        assertTrue(a.policySheet.isShowing());
        a.policyBinding.agree.performClick();
        a.binding.email.setText(email);
        a.binding.password.setText(password);
        a.binding.loginEmail.performClick();
        return a;
    }

    private Intent next(Class<? extends Activity> expected) {
        // Polls because the start follows an asynchronous reply; peek leaves the intent queued and
        // getNextStartedActivity then takes it, so each call consumes exactly one start.
        Wait.until(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void invalidFieldsSendNothing() {
        // Both the malformed email and the empty password are flagged, and the hidden loading
        // dialog shows that no request started.
        FrontLogin a = login("not-an-email", "");
        assertNotNull(a.binding.email.getError());
        assertNotNull(a.binding.password.getError());
        assertFalse(a.loadingDialog.isShowing());
    }

    @Test
    public void goodLoginOpensMainAndStoresTheSession() {
        // The mixed-case email still matches the account, which yields user_id 1 below.
        login("Demo@Example.com", "secret1");
        next(MainActivity.class);
        assertEquals("1", prefs.getString("user_id", ""));
        assertTrue(prefs.getString("token", "").startsWith("Bearer "));
        // A password login leaves the stored password empty; only the Google path puts a value
        // there, as googleAccountSignsIn shows.
        assertEquals("", prefs.getString("password", ""));
        assertEquals("1000", prefs.getString("wallet", ""));
    }

    @Test
    public void refusedLoginShowsTheServerMessage() {
        FrontLogin a = login("demo@example.com", "wrong1");
        Wait.until(() -> a.messageDialog.isShowing());
        // The dialog's txt view carries the server's message word for word.
        assertEquals("Invalid email or password", ((TextView) a.messageDialog.findViewById(R.id.txt)).getText().toString());
    }

    @Test
    public void forgotPasswordShowsTheAnswer() {
        FrontLogin a = Robolectric.buildActivity(FrontLogin.class).setup().get();
        a.findViewById(R.id.forgotPasswordText).performClick();
        a.forgotPasswordBinding.useremail.setText("demo@example.com");
        a.forgotPasswordBinding.submit.performClick();
        Wait.until(() -> a.messageDialog.isShowing());
        // The sheet has closed by the time the answer shows in the message dialog.
        assertFalse(a.forgotPasswordSheet.isShowing());
        assertEquals("Password reset link sent", ((TextView) a.messageDialog.findViewById(R.id.txt)).getText().toString());
    }

    private FrontSignup signUp(String email) {
        FrontSignup s = Robolectric.buildActivity(FrontSignup.class).setup().get();
        s.binding.username.setText("New Person");
        s.binding.email.setText(email);
        s.binding.phone.setText("5550300");
        s.binding.passwordText.setText("secret9");
        // Returns right after the click; callers wait for the reply themselves.
        s.findViewById(R.id.btnSignup).performClick();
        return s;
    }

    @Test
    public void signUpWithAUsedEmailShowsTheServerMessage() {
        // An email the backend already knows gets a non-201 reply, whose message is shown.
        FrontSignup s = signUp("demo@example.com");
        Wait.until(() -> s.messageDialog.isShowing());
        assertEquals("Email already registered", ((TextView) s.messageDialog.findViewById(R.id.txt)).getText().toString());
    }

    @Test
    public void signUpThenTheRightCodeSignsIn() {
        signUp("new@mail-2.example.com");
        // SignupCallback puts the sign-up email and password on this intent, so building
        // OtpVerification from it continues with that account.
        Intent otpIntent = next(OtpVerification.class);

        OtpVerification otp = Robolectric.buildActivity(OtpVerification.class, otpIntent).setup().get();
        // Backend.otp returns the code the backend issued for this email.
        otp.otpInput.setText(Backend.otp("new@mail-2.example.com"));
        otp.findViewById(R.id.verify).performClick();
        Wait.until(() -> otp.successDialog.isShowing());
        otp.dialogBinding.confirmButton.performClick();
        // Confirming the success dialog opens login and finishes the OTP screen.
        Intent loginIntent = next(FrontLogin.class);
        assertTrue(otp.isFinishing());

        // Built from that intent, the login screen signs in on its own and reaches main without a
        // click, storing the new email.
        Robolectric.buildActivity(FrontLogin.class, loginIntent).setup();
        next(MainActivity.class);
        assertEquals("new@mail-2.example.com", prefs.getString("email", ""));
    }

    @Test
    public void wrongCodeClearsTheField() {
        Intent intent = new Intent(app, OtpVerification.class).putExtra("email", "demo@example.com").putExtra("password", "secret1");
        OtpVerification otp = Robolectric.buildActivity(OtpVerification.class, intent).setup().get();
        // A code that does not match the issued one fails verification, clears the field and shows
        // a toast.
        otp.otpInput.setText("000000");
        otp.findViewById(R.id.verify).performClick();
        // The field emptying marks the reply as handled before the toast is checked.
        Wait.until(() -> otp.otpInput.getText().length() == 0);
        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertFalse(otp.successDialog.isShowing());
    }

    @Test
    public void googleAccountSignsIn() {
        FrontLogin a = Robolectric.buildActivity(FrontLogin.class).setup().get();
        a.binding.loginGoogle.performClick();
        ShadowActivity shadow = shadowOf(a);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        // Google login starts the sign-in activity for a result with request code 100.
        assertEquals(100, request.requestCode);
        // Drains the same start from the application's queue so that next() later sees the main
        // screen, not the sign-in intent.
        shadowOf(app).getNextStartedActivity();
        // Returns an account with id, email and name in the extras the sign-in result carries.
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent()
                .putExtra(GoogleSignInAccount.EXTRA_ID, "g-123").putExtra(GoogleSignInAccount.EXTRA_EMAIL, "gmail@example.com")
                .putExtra(GoogleSignInAccount.EXTRA_NAME, "G User"));
        next(MainActivity.class);
        assertEquals("gmail@example.com", prefs.getString("email", ""));
        // The Google account id is stored under the password key.
        assertEquals("g-123", prefs.getString("password", ""));
        // the saved Google id signs in by email when the login screen opens again
        Robolectric.buildActivity(FrontLogin.class).setup();
        next(MainActivity.class);
    }
}
