package com.bradarix.rewardapp.ui.activity;

import android.content.Context;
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
    public FrontLogin context;
    public ActivityFrontLoginBinding binding;
    public AlertDialog loadingDialog,messageDialog;

    public static final int defaultFlag = 0;
    public BottomSheetDialog forgotPasswordSheet,policySheet;
    public LayoutPolicyBinding policyBinding;
    public DialogForgotPasswordBinding forgotPasswordBinding;
    public PreferenceStore sessionManager;

    public static void dismissLoading(FrontLogin activity) {
        if (activity.loadingDialog.isShowing()) {
            activity.loadingDialog.dismiss();
        }
    }

    public void Forgot(View view) {
        View inflate = getLayoutInflater().inflate(R.layout.dialog_forgot_password, null, false);
        int missingId = R.id.close;
        ImageView imageView = (ImageView) ViewFinder.find(R.id.close,inflate);
        if (imageView != null) {
            missingId = R.id.submit;
            AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.find(R.id.submit,inflate);
            if (appCompatButton != null) {
                missingId = R.id.tv;
                TextView textView = (TextView) ViewFinder.find(R.id.tv,inflate);
                if (textView != null) {
                    missingId = R.id.useremail;
                    TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.find(R.id.useremail,inflate);
                    if (textInputEditText != null) {
                        this.forgotPasswordBinding = new DialogForgotPasswordBinding((LinearLayout) inflate, imageView, appCompatButton, textInputEditText);
                        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.context, R.style.AuthBottomSheet);
                        this.forgotPasswordSheet = bottomSheetDialog;
                        bottomSheetDialog.setContentView((LinearLayout) this.forgotPasswordBinding.root);
                        LinearLayout linearLayout = (LinearLayout) this.forgotPasswordBinding.root;
                        InsetsPaddingListener insetsListener = new InsetsPaddingListener(linearLayout.getPaddingBottom());
                        ViewCompat.setOnApplyWindowInsetsListener(linearLayout, insetsListener);
                        this.forgotPasswordSheet.getWindow().setBackgroundDrawableResource(R.color.transparent);
                        this.forgotPasswordSheet.getBehavior().setState(3);
                        this.forgotPasswordSheet.getBehavior().setSkipCollapsed(true);
                        this.forgotPasswordSheet.show();
                        ((AppCompatButton) this.forgotPasswordBinding.submit).setText(getString(R.string.verify));
                        ((ImageView) this.forgotPasswordBinding.close).setOnClickListener(new MultiClickListener(this, 4));
                        ((AppCompatButton) this.forgotPasswordBinding.submit).setOnClickListener(new com.google.android.material.snackbar.a_2(1, this, view));
                        return;
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }

    public final void loginWithEmail(final String email, final String password) {
        this.loadingDialog.show();
        RetrofitProvider.getRetrofit(this).create(ApiService.class).ApiUser(AppUtils.buildRequest("", email, password, "", "", 1, 0, "", 1)).enqueue(new Callback<SpinStatusResponse>() {
            @Override
            public final void onResponse(Call<SpinStatusResponse> call, Response<SpinStatusResponse> apiResult) {
                FrontLogin frontLogin = FrontLogin.this;
                FrontLogin.dismissLoading(frontLogin);
                okhttp3.Response rawResponse = apiResult.raw();
                SpinStatusResponse spinStatusResponse = (SpinStatusResponse) apiResult.body();
                if (rawResponse.isSuccessful() && spinStatusResponse.getCode() == 201) {
                    // The session token is the decoded key with the user's padding removed. The
                    // password is not kept: an empty one clears any the sign-up left for this login.
                    frontLogin.sessionManager.saveLogin(spinStatusResponse.getUser().getUid(), spinStatusResponse.getUser().getEmail(), spinStatusResponse.getUser().getPhone(), spinStatusResponse.getUser().getProfile(), spinStatusResponse.getUser().getName(), "", spinStatusResponse.getUser().getReferralId(), spinStatusResponse.getUser().getType(), "Bearer " + AppUtils.decode(spinStatusResponse.getExtraKey()).replace(spinStatusResponse.getUser().getSalt(), ""));
                    frontLogin.sessionManager.putString("wallet", spinStatusResponse.getUser().getBalance());
                    Context applicationContext = frontLogin.getApplicationContext();
                    Toast.makeText(applicationContext, "Welcome " + spinStatusResponse.getUser().getName(), 1).show();
                    frontLogin.startActivity(new Intent(frontLogin, MainActivity.class));
                    frontLogin.finish();
                    return;
                }
                try {
                    frontLogin.showMessage(spinStatusResponse != null ? spinStatusResponse.getMsg() : frontLogin.getString(R.string.something_went_wrong));
                } catch (Exception e) {
                    e.getMessage();
                }
            }

            @Override
            public final void onFailure(Call<SpinStatusResponse> call, Throwable th) {
                FrontLogin.dismissLoading(FrontLogin.this);
                FrontLogin.this.showMessage(getString(R.string.no_internet_connection));
            }
        });
    }

    public final void showMessage(final String message) {
        this.messageDialog.show();
        ((TextView) this.messageDialog.findViewById(R.id.txt)).setText(message);
        Button button = (Button) this.messageDialog.findViewById(R.id.close);
        button.setText(getString(R.string.okay));
        button.setOnClickListener(new MenuClickListener(this, 2));
    }

    public GoogleSignInClient googleSignInClient;
    public final String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";

    public EditText emailInput;
    public EditText passwordInput;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Result of the Google sign-in intent
        if (requestCode == 100) {
            Task<GoogleSignInAccount> signedInAccountFromIntent = GoogleSignIn.getSignedInAccountFromIntent(intent);
            try {
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) signedInAccountFromIntent.getResult(ApiException.class);
                String displayName = googleSignInAccount.getDisplayName();
                String email = googleSignInAccount.getEmail();
                String photoUrl = String.valueOf(googleSignInAccount.getPhotoUrl());
                String id = googleSignInAccount.getId();
                this.loadingDialog.show();
                RetrofitProvider.getRetrofit(this).create(ApiService.class).ApiUser(AppUtils.buildRequest(displayName, email, id, photoUrl, AppUtils.hashDeviceId(Settings.Secure.getString(getContentResolver(), "android_id")).toUpperCase(), 3, 0, "", 1)).enqueue(new GoogleLoginCallback(this, id));
            } catch (ApiException e) {
                Log.w("FrontLogin", "Google signInResult:failed code=" + e.getStatusCode());
                // 12501: the user cancelled the sign-in
                if (e.getStatusCode() != 12501) {
                    AppUtils.showMessage(this.context, "warning", getString(R.string.google_signin_failed, e.getStatusCode()));
                }
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View inflate = getLayoutInflater().inflate(R.layout.activity_front_login, null, false);
        int missingId = R.id.createAccountText;
        LinearLayout linearLayout = (LinearLayout) ViewFinder.find(R.id.createAccountText,inflate);
        if (linearLayout != null) {
            missingId = R.id.email;
            TextInputEditText textInputEditText = (TextInputEditText) ViewFinder.find(R.id.email,inflate);
            if (textInputEditText != null) {
                missingId = R.id.forgotPasswordText;
                TextView textView = (TextView) ViewFinder.find(R.id.forgotPasswordText,inflate);
                if (textView != null) {
                    missingId = R.id.ic2;
                    ImageView imageView = (ImageView) ViewFinder.find(R.id.ic2,inflate);
                    if (imageView != null) {
                        missingId = R.id.icon;
                        RoundedImageView roundedImageView = (RoundedImageView) ViewFinder.find(R.id.icon,inflate);
                        if (roundedImageView != null) {
                            missingId = R.id.loginEmail;
                            AppCompatButton appCompatButton = (AppCompatButton) ViewFinder.find(R.id.loginEmail,inflate);
                            if (appCompatButton != null) {
                                missingId = R.id.loginGoogle;
                                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.find(R.id.loginGoogle,inflate);
                                if (linearLayout2 != null) {
                                    missingId = R.id.lyt1;
                                    LinearLayout linearLayout3 = (LinearLayout) ViewFinder.find(R.id.lyt1,inflate);
                                    if (linearLayout3 != null) {
                                        missingId = R.id.msg;
                                        TextView textView2 = (TextView) ViewFinder.find(R.id.msg,inflate);
                                        if (textView2 != null) {
                                            TextInputEditText textInputEditText2 = (TextInputEditText) ViewFinder.find(R.id.password,inflate);
                                            if (textInputEditText2 != null) {
                                                missingId = R.id.titleText;
                                                TextView textView3 = (TextView) ViewFinder.find(R.id.titleText,inflate);
                                                if (textView3 != null) {
                                                    missingId = R.id.tv_continue_with;
                                                    TextView textView4 = (TextView) ViewFinder.find(R.id.tv_continue_with,inflate);
                                                    if (textView4 != null) {
                                                        missingId = R.id.tv_create_account;
                                                        TextView textView5 = (TextView) ViewFinder.find(R.id.tv_create_account,inflate);
                                                        if (textView5 != null) {
                                                            missingId = R.id.tv_newuser;
                                                            TextView textView6 = (TextView) ViewFinder.find(R.id.tv_newuser,inflate);
                                                            if (textView6 != null) {
                                                                this.binding = new ActivityFrontLoginBinding((ScrollView) inflate, linearLayout, textInputEditText, appCompatButton, linearLayout2, textInputEditText2);
                                                                setContentView((ScrollView) inflate);
                                                                this.context = this;
                                                                this.sessionManager = new PreferenceStore(this);
                                                                this.loadingDialog = AppUtils.createLoadingDialog(this.context);
                                                                this.messageDialog = AppUtils.createMessageDialog(this.context);
                                                                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this.context, R.style.AuthBottomSheet);
                                                                this.policySheet = bottomSheetDialog;
                                                                View inflate2 = getLayoutInflater().inflate(R.layout.layout_policy, null, false);
                                                                int missingPolicyId = R.id.agree;
                                                                AppCompatButton appCompatButton2 = (AppCompatButton) ViewFinder.find(R.id.agree,inflate2);
                                                                if (appCompatButton2 != null) {
                                                                    missingPolicyId = R.id.disagree;
                                                                    AppCompatButton appCompatButton3 = (AppCompatButton) ViewFinder.find(R.id.disagree,inflate2);
                                                                    if (appCompatButton3 != null) {
                                                                        LinearLayout linearLayout4 = (LinearLayout) inflate2;
                                                                        missingPolicyId = R.id.tv_privacypolicy;
                                                                        TextView textView7 = (TextView) ViewFinder.find(R.id.tv_privacypolicy,inflate2);
                                                                        if (textView7 != null) {
                                                                            missingPolicyId = R.id.visit_privacy_policy;
                                                                            LinearLayout linearLayout5 = (LinearLayout) ViewFinder.find(R.id.visit_privacy_policy,inflate2);
                                                                            if (linearLayout5 != null) {
                                                                                missingPolicyId = R.id.visit_terms;
                                                                                LinearLayout linearLayout6 = (LinearLayout) ViewFinder.find(R.id.visit_terms,inflate2);
                                                                                if (linearLayout6 != null) {
                                                                                    this.policyBinding = new LayoutPolicyBinding(linearLayout4, appCompatButton2, appCompatButton3, linearLayout5, linearLayout6);
                                                                                    this.policySheet.setContentView(linearLayout4);
                                                                                    LinearLayout linearLayout7 = (LinearLayout) this.policyBinding.root;
                                                                                    InsetsPaddingListener insetsListener = new InsetsPaddingListener(linearLayout7.getPaddingBottom());
                                                                                    ViewCompat.setOnApplyWindowInsetsListener(linearLayout7, insetsListener);
                                                                                    this.policySheet.getWindow().setBackgroundDrawableResource(R.color.transparent);
                                                                                    this.policySheet.show();
                                                                                    ((AppCompatButton) this.policyBinding.agree).setOnClickListener(new com.google.android.material.datepicker.e_2(this, 3));
                                                                                    ((AppCompatButton) this.policyBinding.disagree).setOnClickListener(new com.makeopinion.cpxresearchlib.views.c_2(this, 1));
                                                                                    ((LinearLayout) this.policyBinding.visitPrivacyPolicy).setOnClickListener(new com.makeopinion.cpxresearchlib.views.d_2(this, 2));
                                                                                    ((LinearLayout) this.policyBinding.visitTerms).setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.c_2(this, 5));
                                                                                    // Log in automatically with saved credentials
                                                                                    if (!TextUtils.isEmpty(this.sessionManager.getString("email")) && !TextUtils.isEmpty(this.sessionManager.getString("password"))) {
                                                                                        this.binding.email.setText(this.sessionManager.getString("email"));
                                                                                        this.binding.password.setText(this.sessionManager.getString("password"));
                                                                                        loginWithEmail(this.sessionManager.getString("email"), this.sessionManager.getString("password"));
                                                                                    }
                                                                                    this.emailInput = (EditText) findViewById(R.id.email);
                                                                                    this.passwordInput = (EditText) findViewById(R.id.password);
                                                                                    this.binding.createAccountText.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.b_2(this, 1));
                                                                                    this.binding.loginEmail.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.d_2(this, 2));
                                                                                    this.googleSignInClient = GoogleSignIn.getClient(this, new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build());
                                                                                    GoogleSignIn.getLastSignedInAccount(this);
                                                                                    this.binding.loginGoogle.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 3));
                                                                                    return;
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                                throw new NullPointerException("Missing required view with ID: ".concat(inflate2.getResources().getResourceName(missingPolicyId)));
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
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId)));
    }
}
