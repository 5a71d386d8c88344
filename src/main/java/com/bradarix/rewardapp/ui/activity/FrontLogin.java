/*
 * Runs the login screen, where a user signs in with email and password or with a Google account,
 * and opens the main screen when the server accepts them. onCreate checks and binds the layout,
 * creates the shared loading and message dialogs, and shows the policy sheet. Both login paths
 * show the loading dialog and send a user request through the shared API service; each reply path
 * dismisses that dialog through dismissLoading. An accepted email login saves the session and
 * wallet to the preference store before MainActivity starts. Forgot builds a fresh bottom sheet
 * each time it is called, so it needs onCreate to have set the context first.
 */
package com.bradarix.rewardapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.SpinStatusResponse;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.textfield.TextInputEditText;
import com.makeramen.roundedimageview.RoundedImageView;

import app.handlers.MultiClickListener;

import app.rewards.ui.MenuClickListener;

import app.reward.ui.AppUtils;
import app.reward.ui.PreferenceStore;

import api.ApiService;
import api.RetrofitProvider;

import callbacks.GoogleLoginCallback;

import screens.InsetsPaddingListener;

import views.ViewFinder;

import androidx.core.view.ViewCompat;

import databinding.ActivityFrontLoginBinding;
import databinding.LayoutPolicyBinding;
import databinding.DialogForgotPasswordBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FrontLogin extends AppCompatActivity {
    /**
     * Set to this activity in onCreate before any dialog is built. The dialogs and bottom sheets
     * take it as their context, so they must not be created before that assignment.
     */
    public FrontLogin context;
    public ActivityFrontLoginBinding binding;
    /**
     * Both dialogs are created once in onCreate and reused, so showMessage and dismissLoading
     * depend on onCreate having run first.
     */
    public AlertDialog loadingDialog,messageDialog;

    public static final int defaultFlag = 0;
    /**
     * The forgot-password sheet and its binding are replaced on every Forgot call. The policy
     * sheet is built once in onCreate.
     */
    public BottomSheetDialog forgotPasswordSheet,policySheet;
    public LayoutPolicyBinding policyBinding;
    public DialogForgotPasswordBinding forgotPasswordBinding;
    public PreferenceStore sessionManager;

    /**
     * Dismisses only while the dialog is visible, so a reply that arrives after the dialog has
     * closed leaves it unchanged.
     */
    public static void dismissLoading(FrontLogin activity) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    /**
     * Inflates and checks the dialog's views in a fixed order: close, submit, title, then email.
     * missingId always holds the id being looked up, so the thrown error names the first view that
     * is absent. The title is checked but not kept in the binding. The clicked view is handed on
     * to the submit listener.
     */
    public void Forgot(View view) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_forgot_password, null, false);
        int missingId = R.id.close;
        ImageView close = (ImageView) ViewFinder.find(R.id.close,dialogView);
        if (close != null) {
            missingId = R.id.submit;
            AppCompatButton submit = (AppCompatButton) ViewFinder.find(R.id.submit,dialogView);
            if (submit != null) {
                missingId = R.id.tv;
                TextView title = (TextView) ViewFinder.find(R.id.tv,dialogView);
                if (title != null) {
                    missingId = R.id.useremail;
                    TextInputEditText useremail = (TextInputEditText) ViewFinder.find(R.id.useremail,dialogView);
                    if (useremail != null) {
                        this.forgotPasswordBinding = new DialogForgotPasswordBinding((LinearLayout) dialogView, close, submit, useremail);
                        this.forgotPasswordSheet = new BottomSheetDialog(this.context, R.style.AuthBottomSheet);
                        this.forgotPasswordSheet.setContentView(this.forgotPasswordBinding.root);
                        LinearLayout sheetRoot = this.forgotPasswordBinding.root;
                        // The listener receives the root's bottom padding as it is before the
                        // sheet is shown.
                        ViewCompat.setOnApplyWindowInsetsListener(sheetRoot, new InsetsPaddingListener(sheetRoot.getPaddingBottom()));
                        this.forgotPasswordSheet.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        // Opening fully expanded and skipping the collapsed state means that
                        // dragging the sheet down hides it rather than leaving it half open.
                        this.forgotPasswordSheet.getBehavior().setState(BottomSheetBehavior.STATE_EXPANDED);
                        this.forgotPasswordSheet.getBehavior().setSkipCollapsed(true);
                        this.forgotPasswordSheet.show();
                        // The submit label is replaced at runtime with the verify string, after
                        // the sheet is already on screen.
                        this.forgotPasswordBinding.submit.setText(getString(R.string.verify));
                        this.forgotPasswordBinding.close.setOnClickListener(new MultiClickListener(this, 4));
                        this.forgotPasswordBinding.submit.setOnClickListener(new com.google.android.material.snackbar.ForgotPasswordSubmitListener(1, this, view));
                        return;
                    }
                }
            }
        }
        // Reached only when a lookup returned null. The message holds the full resource name of
        // that id.
        throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingId)));
    }

    /**
     * Sends the credentials in the user request. All other fields are fixed values and empty
     * strings. The reply is handled on the callback below, and the loading dialog stays up until
     * one of its two methods runs.
     */
    public final void loginWithEmail(final String email, final String password) {
        this.loadingDialog.show();
        RetrofitProvider.getRetrofit(this).create(ApiService.class).ApiUser(AppUtils.buildRequest("", email, password, "", "", 1, 0, "", 1)).enqueue(new Callback<SpinStatusResponse>() {
            @Override
            public final void onResponse(Call<SpinStatusResponse> call, Response<SpinStatusResponse> response) {
                FrontLogin frontLogin = FrontLogin.this;
                FrontLogin.dismissLoading(frontLogin);
                SpinStatusResponse body = response.body();
                // Success needs both an HTTP success status and a body code of 201. Any other
                // code, such as a 200 with an error message, goes to the message path below.
                if (response.raw().isSuccessful() && body.getCode() == 201) {
                    // The session token is the decoded key with the user's padding removed. The
                    // password is not kept: an empty one clears any the sign-up left for this login.
                    frontLogin.sessionManager.saveLogin(body.getUser().getUid(), body.getUser().getEmail(), body.getUser().getPhone(), body.getUser().getProfile(), body.getUser().getName(), "", body.getUser().getReferralId(), body.getUser().getType(), "Bearer " + AppUtils.decode(body.getExtraKey()).replace(body.getUser().getSalt(), ""));
                    // The balance is stored under its own "wallet" key, apart from the session
                    // fields saved above.
                    frontLogin.sessionManager.putString("wallet", body.getUser().getBalance());
                    Toast.makeText(frontLogin.getApplicationContext(), "Welcome " + body.getUser().getName(), Toast.LENGTH_LONG).show();
                    frontLogin.startActivity(new Intent(frontLogin, MainActivity.class));
                    // Finishing removes the login screen, so pressing back from MainActivity does
                    // not come back here.
                    frontLogin.finish();
                    return;
                }
                try {
                    // Shows the server's msg when a body was parsed. With no body, it falls back
                    // to the generic error string.
                    frontLogin.showMessage(body != null ? body.getMsg() : frontLogin.getString(R.string.something_went_wrong));
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            @Override
            public final void onFailure(Call<SpinStatusResponse> call, Throwable t) {
                FrontLogin.dismissLoading(FrontLogin.this);
                // Every transport failure, including timeouts and parse errors, is reported as no
                // connection.
                FrontLogin.this.showMessage(getString(R.string.no_internet_connection));
            }
        });
    }

    /**
     * Shows the dialog before looking up its views, because an AlertDialog's views are only found
     * after the dialog has been created. The close button gets a new listener on every call.
     */
    public final void showMessage(final String message) {
        this.messageDialog.show();
        ((TextView) this.messageDialog.findViewById(R.id.txt)).setText(message);
        Button close = this.messageDialog.findViewById(R.id.close);
        close.setText(getString(R.string.okay));
        close.setOnClickListener(new MenuClickListener(this, 2));
    }

    /**
     * Created in onCreate with the default sign-in options plus an email request.
     */
    public GoogleSignInClient googleSignInClient;
    public final String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

    /**
     * Assigned in onCreate from the same ids as binding.email and binding.password, so both refer
     * to the same fields.
     */
    public EditText emailInput;
    public EditText passwordInput;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result of the Google sign-in intent
        if (requestCode == 100) {
            // getResult throws ApiException when sign-in did not succeed, which sends control to
            // the catch branch.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                GoogleSignInAccount account = task.getResult(ApiException.class);
                String displayName = account.getDisplayName();
                String email = account.getEmail();
                // String.valueOf turns a missing photo URL into the text "null" rather than a null
                // value.
                String photoUrl = String.valueOf(account.getPhotoUrl());
                String id = account.getId();
                this.loadingDialog.show();
                // The Google account id goes in the same slot that the email login uses for the
                // password. The device id is ANDROID_ID hashed and upper-cased. The id is also
                // given to the callback that handles the reply.
                RetrofitProvider.getRetrofit(this).create(ApiService.class).ApiUser(AppUtils.buildRequest(displayName, email, id, photoUrl, AppUtils.hashDeviceId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID)).toUpperCase(), 3, 0, "", 1)).enqueue(new GoogleLoginCallback(this, id));
            } catch (ApiException e) {
                Log.w("FrontLogin", "Google signInResult:failed code=" + e.getStatusCode());
                // 12501: the user cancelled the sign-in
                if (e.getStatusCode() != 12501) {
                    // The status code is formatted into the warning text, so the user sees which
                    // failure occurred.
                    AppUtils.showMessage(this.context, "warning", getString(R.string.google_signin_failed, e.getStatusCode()));
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout by hand and checks each required view in layout order. missingId
        // tracks the current lookup, so the final throw names the first absent view.
        View view = getLayoutInflater().inflate(R.layout.activity_front_login, null, false);
        int missingId = R.id.createAccountText;
        LinearLayout createAccountText = (LinearLayout) ViewFinder.find(R.id.createAccountText,view);
        if (createAccountText != null) {
            missingId = R.id.email;
            TextInputEditText email = (TextInputEditText) ViewFinder.find(R.id.email,view);
            if (email != null) {
                missingId = R.id.forgotPasswordText;
                TextView forgotPasswordText = (TextView) ViewFinder.find(R.id.forgotPasswordText,view);
                if (forgotPasswordText != null) {
                    missingId = R.id.ic2;
                    ImageView ic2 = (ImageView) ViewFinder.find(R.id.ic2,view);
                    if (ic2 != null) {
                        missingId = R.id.icon;
                        RoundedImageView icon = (RoundedImageView) ViewFinder.find(R.id.icon,view);
                        if (icon != null) {
                            missingId = R.id.loginEmail;
                            AppCompatButton loginEmail = (AppCompatButton) ViewFinder.find(R.id.loginEmail,view);
                            if (loginEmail != null) {
                                missingId = R.id.loginGoogle;
                                LinearLayout loginGoogle = (LinearLayout) ViewFinder.find(R.id.loginGoogle,view);
                                if (loginGoogle != null) {
                                    missingId = R.id.lyt1;
                                    LinearLayout lyt1 = (LinearLayout) ViewFinder.find(R.id.lyt1,view);
                                    if (lyt1 != null) {
                                        missingId = R.id.msg;
                                        TextView msg = (TextView) ViewFinder.find(R.id.msg,view);
                                        if (msg != null) {
                                            // missingId is not advanced before this lookup.
                                            // Instead, the else branch below sets it to the
                                            // password id, so a missing password field still
                                            // reports its own id rather than msg.
                                            TextInputEditText password = (TextInputEditText) ViewFinder.find(R.id.password,view);
                                            if (password != null) {
                                                missingId = R.id.titleText;
                                                TextView titleText = (TextView) ViewFinder.find(R.id.titleText,view);
                                                if (titleText != null) {
                                                    missingId = R.id.tv_continue_with;
                                                    TextView tvContinueWith = (TextView) ViewFinder.find(R.id.tv_continue_with,view);
                                                    if (tvContinueWith != null) {
                                                        missingId = R.id.tv_create_account;
                                                        TextView tvCreateAccount = (TextView) ViewFinder.find(R.id.tv_create_account,view);
                                                        if (tvCreateAccount != null) {
                                                            missingId = R.id.tv_newuser;
                                                            TextView tvNewuser = (TextView) ViewFinder.find(R.id.tv_newuser,view);
                                                            if (tvNewuser != null) {
                                                                // The binding keeps only the views this class uses.
                                                                // The rest are checked for presence and then
                                                                // dropped.
                                                                this.binding = new ActivityFrontLoginBinding((ScrollView) view, createAccountText, email, loginEmail, loginGoogle, password);
                                                                setContentView(view);
                                                                // Must come before the dialog factories below, which
                                                                // receive this field as their context.
                                                                this.context = this;
                                                                this.sessionManager = new PreferenceStore(this);
                                                                this.loadingDialog = AppUtils.createLoadingDialog(this.context);
                                                                this.messageDialog = AppUtils.createMessageDialog(this.context);
                                                                // The policy sheet is built and shown on every
                                                                // onCreate, including when the activity is
                                                                // recreated. It appears before any automatic login
                                                                // begins.
                                                                this.policySheet = new BottomSheetDialog(this.context, R.style.AuthBottomSheet);
                                                                View policyView = getLayoutInflater().inflate(R.layout.layout_policy, null, false);
                                                                // Uses its own missing-id tracker, so a failure
                                                                // names a view from the policy layout rather than
                                                                // the login layout.
                                                                int missingPolicyId = R.id.agree;
                                                                AppCompatButton agree = (AppCompatButton) ViewFinder.find(R.id.agree,policyView);
                                                                if (agree != null) {
                                                                    missingPolicyId = R.id.disagree;
                                                                    AppCompatButton disagree = (AppCompatButton) ViewFinder.find(R.id.disagree,policyView);
                                                                    if (disagree != null) {
                                                                        LinearLayout policyRoot = (LinearLayout) policyView;
                                                                        missingPolicyId = R.id.tv_privacypolicy;
                                                                        TextView tvPrivacypolicy = (TextView) ViewFinder.find(R.id.tv_privacypolicy,policyView);
                                                                        if (tvPrivacypolicy != null) {
                                                                            missingPolicyId = R.id.visit_privacy_policy;
                                                                            LinearLayout visitPrivacyPolicy = (LinearLayout) ViewFinder.find(R.id.visit_privacy_policy,policyView);
                                                                            if (visitPrivacyPolicy != null) {
                                                                                missingPolicyId = R.id.visit_terms;
                                                                                LinearLayout visitTerms = (LinearLayout) ViewFinder.find(R.id.visit_terms,policyView);
                                                                                if (visitTerms != null) {
                                                                                    this.policyBinding = new LayoutPolicyBinding(policyRoot, agree, disagree, visitPrivacyPolicy, visitTerms);
                                                                                    this.policySheet.setContentView(policyRoot);
                                                                                    LinearLayout sheetRoot = this.policyBinding.root;
                                                                                    ViewCompat.setOnApplyWindowInsetsListener(sheetRoot, new InsetsPaddingListener(sheetRoot.getPaddingBottom()));
                                                                                    this.policySheet.getWindow().setBackgroundDrawableResource(R.color.transparent);
                                                                                    this.policySheet.show();
                                                                                    this.policyBinding.agree.setOnClickListener(new com.google.android.material.datepicker.e_2(this, 3));
                                                                                    this.policyBinding.disagree.setOnClickListener(new com.makeopinion.cpxresearchlib.views.c_2(this, 1));
                                                                                    this.policyBinding.visitPrivacyPolicy.setOnClickListener(new com.makeopinion.cpxresearchlib.views.PrivacyPolicyClickListener(this, 2));
                                                                                    this.policyBinding.visitTerms.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.c_2(this, 5));
                                                                                    // Log in automatically with saved credentials
                                                                                    if (!TextUtils.isEmpty(this.sessionManager.getString("email")) && !TextUtils.isEmpty(this.sessionManager.getString("password"))) {
                                                                                        this.binding.email.setText(this.sessionManager.getString("email"));
                                                                                        this.binding.password.setText(this.sessionManager.getString("password"));
                                                                                        loginWithEmail(this.sessionManager.getString("email"), this.sessionManager.getString("password"));
                                                                                    }
                                                                                    this.emailInput = findViewById(R.id.email);
                                                                                    this.passwordInput = findViewById(R.id.password);
                                                                                    this.binding.createAccountText.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.b_2(this, 1));
                                                                                    this.binding.loginEmail.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 2));
                                                                                    this.googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
                                                                                    // The returned account is not used, so an earlier
                                                                                    // Google sign-in does not skip this screen.
                                                                                    GoogleSignIn.getLastSignedInAccount(this);
                                                                                    this.binding.loginGoogle.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 3));
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                // Reached when a policy-layout view is absent. The
                                                                // name is resolved against the policy view's
                                                                // resources.
                                                                throw new NullPointerException("Missing required view with ID: ".concat(policyView.getResources().getResourceName(missingPolicyId)));
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                missingId = R.id.password;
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
        // Reached when a login-layout view is absent, including the password field through the
        // else branch above.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
