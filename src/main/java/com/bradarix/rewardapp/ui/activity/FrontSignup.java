/*
 * Runs the sign-up screen. It checks the layout, then validates the username, email, phone and
 * password fields together, and sends a user creation request. onCreate must run first, because
 * Signup and showMessage use the binding and dialogs it creates. The login link brings the login
 * screen forward instead of starting a new one.
 */
package com.bradarix.rewardapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.impl.wa_2;
import com.bradarix.rewardapp.R;
import com.google.android.material.textfield.TextInputEditText;

import app.rewards.ui.DialogNavClickListener;

import api.ApiService;
import api.RetrofitProvider;

import screens.SignupCallback;

import app.reward.ui.AppUtils;
import app.reward.ui.PreferenceStore;

import databinding.ActivityFrontSignupBinding;

import views.ViewFinder;

public class FrontSignup extends AppCompatActivity {
    public static final int defaultFlag = 0;
    public ActivityFrontSignupBinding binding;
    public PreferenceStore sessionManager;
    public AlertDialog loadingDialog,messageDialog;
    public FrontSignup context;
    public final String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

    /**
     * With no network, it shows a message and returns before any field is checked, so no field
     * errors appear. Otherwise every field is checked, and isValid collects the results so all
     * errors show in one pass.
     */
    public void Signup(View view) {
        boolean isValid = true;
        if (!AppUtils.isNetworkAvailable(this.context)) {
            showMessage(getString(R.string.no_internet_connection));
            return;
        }
        if (TextUtils.isEmpty(this.binding.username.getText().toString().trim())) {
            this.binding.username.setError(getString(R.string.enter_username));
            isValid = false;
        }

        // An empty email and a badly formed one both get the same invalid-email error.
        if (TextUtils.isEmpty(this.binding.email.getText().toString().trim())) {
            this.binding.email.setError(getString(R.string.error_invalid_email));
            isValid = false;
        } else if (!this.binding.email.getText().toString().trim().matches(this.emailPattern)) {
            this.binding.email.setError(getString(R.string.error_invalid_email));
            isValid = false;
        }

        if (TextUtils.isEmpty(this.binding.phone.getText().toString().trim())) {
            this.binding.phone.setError(getString(R.string.enter_phone));
            isValid = false;
        }

        // An empty password first gets the enter-password error, then the length check below
        // replaces it, because 0 is under 5. So an empty field shows the minimum-length message.
        if (TextUtils.isEmpty(this.binding.passwordText.getText().toString().trim())) {
            this.binding.passwordText.setError(getString(R.string.enter_pass));
            isValid = false;
        }

        // Trimmed length must be at least 5. For example, "abcd" fails and "abcde" passes; "  abcd
        // " fails because the spaces are removed.
        if (this.binding.passwordText.getText().toString().trim().length() < 5) {
            this.binding.passwordText.setError(getString(R.string.minimum_password_length));
            isValid = false;
        }

        if (!isValid) {
            return;
        }

        String username = this.binding.username.getText().toString().trim();
        String email = this.binding.email.getText().toString().trim();
        String phone = this.binding.phone.getText().toString().trim();
        // The trimmed password is what gets sent, so leading and trailing spaces never reach the
        // server.
        String password = this.binding.passwordText.getText().toString().trim();

        this.loadingDialog.show();
        RetrofitProvider.getRetrofit(this).create(ApiService.class).ApiUser(AppUtils.buildRequest(
                        username,
                        email,
                        password,
                        phone,
                        AppUtils.hashDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).toUpperCase(),
                        0, 0, "", 1))
                .enqueue(new SignupCallback(this, password, email));
    }

    /**
     * Shows the dialog before finding its views, because they exist only once the dialog has been
     * created. The close button's listener is replaced on every call.
     */
    public final void showMessage(String message) {
        this.messageDialog.show();
        ((TextView) this.messageDialog.findViewById(R.id.txt)).setText(message);
        Button close = this.messageDialog.findViewById(R.id.close);
        close.setText(getText(R.string.okay));
        close.setOnClickListener(new wa_2(this, 3));
    }

    public void login(View view) {
        Intent intent = new Intent(this.context, FrontLogin.class);
        // REORDER_TO_FRONT moves an existing login screen in this task to the top instead of
        // stacking a second one. If there is none, a new one starts.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are checked in layout order, with missingId tracking the current lookup for the
        // error message. Several views are only checked for presence and not kept.
        View view = getLayoutInflater().inflate(R.layout.activity_front_signup, null, false);
        int missingId = R.id.btnSignup;
        if (ViewFinder.find(R.id.btnSignup,view) != null) {
            missingId = R.id.createAccountText;
            LinearLayout createAccountText = (LinearLayout) ViewFinder.find(R.id.createAccountText,view);
            if (createAccountText != null) {
                missingId = R.id.email;
                TextInputEditText email = (TextInputEditText) ViewFinder.find(R.id.email,view);
                if (email != null) {
                    missingId = R.id.icon;
                    if (ViewFinder.find(R.id.icon,view) != null) {
                        missingId = R.id.lyt1;
                        if (ViewFinder.find(R.id.lyt1,view) != null) {
                            missingId = R.id.msg;
                            TextView msg = (TextView) ViewFinder.find(R.id.msg,view);
                            if (msg != null) {
                                missingId = R.id.passwordText;
                                TextInputEditText passwordText = (TextInputEditText) ViewFinder.find(R.id.passwordText,view);
                                if (passwordText != null) {
                                    missingId = R.id.phone;
                                    TextInputEditText phone = (TextInputEditText) ViewFinder.find(R.id.phone,view);
                                    if (phone != null) {
                                        missingId = R.id.titleText;
                                        if (ViewFinder.find(R.id.titleText,view) != null) {
                                            missingId = R.id.tv_already_have_account;
                                            if (ViewFinder.find(R.id.tv_already_have_account,view) != null) {
                                                missingId = R.id.tv_sign_in;
                                                if (ViewFinder.find(R.id.tv_sign_in,view) != null) {
                                                    missingId = R.id.username;
                                                    TextInputEditText username = (TextInputEditText) ViewFinder.find(R.id.username,view);
                                                    if (username != null) {
                                                        this.binding = new ActivityFrontSignupBinding((ScrollView) view, createAccountText, email, msg, passwordText, phone, username);
                                                        setContentView(view);
                                                        this.sessionManager = new PreferenceStore(this);
                                                        // Set before createMessageDialog, which receives it.
                                                        // The loading dialog is built from this directly, so
                                                        // it does not depend on this order.
                                                        this.context = this;
                                                        this.loadingDialog = AppUtils.createLoadingDialog(this);
                                                        this.messageDialog = AppUtils.createMessageDialog(this.context);
                                                        this.binding.createAccountText.setOnClickListener(new DialogNavClickListener(this, 1));
                                                        return;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any required view is absent. The message holds that id's full resource
        // name.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
