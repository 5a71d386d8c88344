/*
 * Runs a one-question arithmetic quiz: resetRound draws two operands and an operator, stores the
 * expected result and shows the question, and checkAnswer compares the typed text with it. A
 * correct answer registers a FutureCancelListener as the app-wide pending interstitial listener
 * and opens the bonus dialog with a MathQuizAdListener. onAdFinished then shows the loading dialog
 * and sends the quiz claim, and this activity receives the reply as its Retrofit callback. Every
 * reply or failure ends with resetRound, which also clears the pending listener.
 */
package com.bradarix.rewardapp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.SpinStatusResponse;

import java.util.Random;

import api.ApiService;
import api.RetrofitProvider;
import app.reward.ui.AppUtils;
import app.screens.FutureCancelListener;
import app.screens.MathQuizAdListener;
import dialogs.BonusDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A sum of two numbers and an operator. A right answer earns the quiz reward after an ad; a wrong
 * or empty one gets a new question.
 */
public class MathQuiz extends AppCompatActivity implements Callback<SpinStatusResponse> {

    public MathQuiz context;
    public Binding binding;
    public AlertDialog loadingDialog;
    private final Random random = new Random();
    /**
     * Expected result of the current question; it can be negative for subtraction, e.g. 3 - 17
     * gives -14.
     */
    private int answer;
    private ApiService api;

    public static final class Binding {
        public final View root;
        public final TextView question;
        public final EditText answer;

        Binding(View root) {
            this.root = root;
            this.question = root.findViewById(R.id.question);
            this.answer = root.findViewById(R.id.answer);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; setContentView attaches the root on the next line.
        binding = new Binding(getLayoutInflater().inflate(R.layout.activity_math_quiz, null, false));
        setContentView(binding.root);
        context = this;
        loadingDialog = AppUtils.createLoadingDialog(this);
        api = RetrofitProvider.getRetrofit(this).create(ApiService.class);
        binding.root.findViewById(R.id.submit).setOnClickListener(view -> checkAnswer());
        binding.root.findViewById(R.id.back).setOnClickListener(view -> finish());
        resetRound();
    }

    private void checkAnswer() {
        // Compared as strings after trimming, so "-14" matches -14, while "14.0" or a leading "+"
        // does not.
        if (binding.answer.getText().toString().trim().equals(String.valueOf(answer))) {
            App.interstitialAds.pendingListener = new FutureCancelListener(this);
            DialogFragment dialog = BonusDialog.newInstance(new Bundle(), new MathQuizAdListener(this));
            // Not cancelable, so the dialog can be left only through its own controls.
            dialog.setCancelable(false);
            dialog.show(getSupportFragmentManager(), "bonus_dialog");
        } else {
            AppUtils.showMessage(this, "warning", getString(R.string.wrong_answer));
            resetRound();
        }
    }

    /** A new question; the finished round no longer waits for an ad. */
    public void resetRound() {
        App.interstitialAds.pendingListener = null;
        // nextInt(20) gives 0..19, so each operand is 1..20, and the operator is 0, 1 or 2.
        int first = random.nextInt(20) + 1;
        int second = random.nextInt(20) + 1;
        int operator = random.nextInt(3);
        // Results range from -19 to 400; e.g. first 7, second 4 and operator 2 give 28.
        answer = operator == 0 ? first + second : operator == 1 ? first - second : first * second;
        // The operator indexes "+-×", so the symbol shown always matches the operation used for
        // answer, e.g. "7 × 4 = ?".
        binding.question.setText(first + " " + "+-×".charAt(operator) + " " + second + " = ?");
        binding.answer.setText("");
    }

    /** The ad was watched (or may be skipped): the quiz reward is credited. */
    public void onAdFinished() {
        // The loading dialog stays up until onResponse or onFailure dismisses it.
        loadingDialog.show();
        api.quizClaim(App.settings.getUserId()).enqueue(this);
    }

    @Override
    public void onResponse(Call<SpinStatusResponse> call, Response<SpinStatusResponse> response) {
        // The reply can arrive after the screen is closing; then the dialogs and views are left
        // untouched.
        if (isFinishing() || isDestroyed()) return;
        loadingDialog.dismiss();
        SpinStatusResponse resp = response.body();
        // Only code 201 counts as credited, and the returned balance string is stored under
        // "wallet".
        if (resp != null && resp.getCode() == 201) {
            App.settings.putString("wallet", resp.getBalance());
            AppUtils.showMessage(this, "success", resp.getMsg());
        } else {
            // A null body, as on an HTTP error, falls back to the generic message.
            AppUtils.showMessage(this, "warning", resp != null ? resp.getMsg() : getString(R.string.something_went_wrong));
        }
        // A new question follows whether or not the claim succeeded.
        resetRound();
    }

    @Override
    public void onFailure(Call<SpinStatusResponse> call, Throwable t) {
        if (isFinishing() || isDestroyed()) return;
        loadingDialog.dismiss();
        AppUtils.showMessage(this, "warning", getString(R.string.no_internet_connection));
        resetRound();
    }
}
