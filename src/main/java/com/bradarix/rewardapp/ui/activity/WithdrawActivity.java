/*
 * Shows the redeemable rewards for the category given by the "id" intent extra in a two-column
 * grid and lets the user redeem one through a dialog. onCreate binds the screen and the redeem
 * dialog's views, prebuilds the error, loading, redeem and result dialogs, then requests the
 * rewards with getRedeem and hands the response to ScratchCallback. A click first passes the
 * AdGate check; if the gate is not active, the redeem dialog is filled from the clicked item and
 * its send button is handed to RedeemClickListener with that position. AdGate is checked in
 * onCreate and on every resume, and refreshCards redraws the gate banner and the grid.
 * showErrorDialog and showResultDialog reuse the same dialog instances, so each call overwrites
 * the text and listeners set by the one before.
 */
package com.bradarix.rewardapp.ui.activity;

import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.SurveyListResponse;
import com.bumptech.glide.Glide;
import com.google.android.material.search.RedeemDialogCloseListener;
import com.google.android.material.textfield.TextInputEditText;

import de.hdodenhof.circleimageview.CircleImageView;

import app.handlers.MultiClickListener;

import app.rewards.ui.RewardAdapter;

import api.ApiEndpoints;
import api.ApiService;
import api.RetrofitProvider;

import app.reward.ui.AdGate;
import app.reward.ui.AppUtils;

import app.screens.RedeemClickListener;
import app.screens.ScratchCallback;

import ads.BannerAds;

import bindings.ActivityWithdrawBinding;
import databinding.DialogBinding;
import bindings.RedeemdialogBinding;

import gate.WithdrawGateListener;

import layouts.NoResultBinding;
import layouts.WithdrawGateBannerBinding;

import listeners.OnItemClickListener;

import views.ViewFinder;

import java.util.ArrayList;
import java.util.Objects;

public class WithdrawActivity extends AppCompatActivity implements OnItemClickListener {

    public static final int DEFAULT_VALUE = 0;
    public WithdrawActivity activity;
    public ActivityWithdrawBinding binding;
    public ArrayList<SurveyListResponse.SurveyItem> items;
    public RewardAdapter adapter;
    /**
     * Built once in onCreate and filled again on each item click, so its view state carries over
     * between items unless overwritten.
     */
    public AlertDialog redeemDialog;
    public RedeemdialogBinding redeemBinding;
    public AlertDialog resultDialog;
    public DialogBinding resultBinding;
    public AlertDialog progressDialog;
    /**
     * Holds the "id" extra read in onCreate and may be null when the extra is absent.
     */
    public String redeemId = "";
    public AlertDialog errorDialog;

    /**
     * Static entry point that lets other classes run the plain back navigation of
     * AppCompatActivity, since callSuperBackPressed is private.
     */
    public static void navigateBack(WithdrawActivity activity) {
        activity.callSuperBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_withdraw, null, false);
        // Each required view is looked up in turn; the first missing one is reported by name
        int missingId = R.id.BANNER;
        RelativeLayout banner = (RelativeLayout) ViewFinder.find(R.id.BANNER, view);
        if (banner != null) {
            missingId = R.id.back;
            RelativeLayout back = (RelativeLayout) ViewFinder.find(R.id.back, view);
            if (back != null) {
                missingId = R.id.layout_toolbar;
                if (ViewFinder.find(R.id.layout_toolbar, view) != null) {
                    missingId = R.id.no_result;
                    View noResultView = ViewFinder.find(R.id.no_result, view);
                    if (noResultView != null) {
                        NoResultBinding noResult = NoResultBinding.bind(noResultView);
                        missingId = R.id.recycler_view;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.recycler_view, view);
                        if (recyclerView != null) {
                            missingId = R.id.shimmer_view_container;
                            LinearLayout shimmer = (LinearLayout) ViewFinder.find(R.id.shimmer_view_container, view);
                            if (shimmer != null) {
                                missingId = R.id.toolbar;
                                TextView toolbar = (TextView) ViewFinder.find(R.id.toolbar, view);
                                if (toolbar != null) {
                                    // The gate banner is the last required view of the screen; it
                                    // is checked before the redeem dialog's own layout is
                                    // inflated.
                                    missingId = R.id.withdraw_gate_banner;
                                    View gateBannerView = ViewFinder.find(R.id.withdraw_gate_banner, view);
                                    if (gateBannerView != null) {
                                        WithdrawGateBannerBinding gateBanner = WithdrawGateBannerBinding.bind(gateBannerView);
                                        RelativeLayout root = (RelativeLayout) view;
                                        binding = new ActivityWithdrawBinding(root, banner, back, noResult,
                                                recyclerView, shimmer, toolbar, gateBanner);
                                        setContentView(root);
                                        activity = this;
                                        errorDialog = AppUtils.createMessageDialog(this);
                                        progressDialog = AppUtils.createLoadingDialog(activity);
                                        BannerAds.load(activity, binding.banner);
                                        redeemId = getIntent().getStringExtra("id");
                                        // The session is tracked as soon as the screen opens.
                                        App.sessionTracker.track(activity);

                                        // The redeem dialog has its own layout and its own
                                        // missing-view chain, so a missing dialog view is reported
                                        // by its own ID before any screen setup below runs.
                                        View dialogView = getLayoutInflater().inflate(R.layout.redeemdialog, null, false);
                                        int missingDialogId = R.id.activity_contact;
                                        // activity_contact and layoutCoin are only checked for
                                        // presence and are not kept in the binding.
                                        if (ViewFinder.find(R.id.activity_contact, dialogView) != null) {
                                            missingDialogId = R.id.close;
                                            ImageView close = (ImageView) ViewFinder.find(R.id.close, dialogView);
                                            if (close != null) {
                                                missingDialogId = R.id.coins;
                                                TextView coins = (TextView) ViewFinder.find(R.id.coins, dialogView);
                                                if (coins != null) {
                                                    missingDialogId = R.id.currency;
                                                    TextView currency = (TextView) ViewFinder.find(R.id.currency, dialogView);
                                                    if (currency != null) {
                                                        missingDialogId = R.id.email;
                                                        TextInputEditText email = (TextInputEditText) ViewFinder.find(R.id.email, dialogView);
                                                        if (email != null) {
                                                            missingDialogId = R.id.imageView;
                                                            CircleImageView imageView = (CircleImageView) ViewFinder.find(R.id.imageView, dialogView);
                                                            if (imageView != null) {
                                                                missingDialogId = R.id.layoutCoin;
                                                                if (ViewFinder.find(R.id.layoutCoin, dialogView) != null) {
                                                                    missingDialogId = R.id.send;
                                                                    AppCompatButton send = (AppCompatButton) ViewFinder.find(R.id.send, dialogView);
                                                                    if (send != null) {
                                                                        missingDialogId = R.id.title;
                                                                        TextView title = (TextView) ViewFinder.find(R.id.title, dialogView);
                                                                        if (title != null) {
                                                                            redeemBinding = new RedeemdialogBinding((FrameLayout) dialogView,
                                                                                    close, coins, currency, email, imageView, send, title);
                                                                            redeemDialog = new AlertDialog.Builder(activity).setView(redeemBinding.root).create();
                                                                            // requireNonNull throws at once if the dialog has no
                                                                            // window, and the second call below depends on that
                                                                            // check.
                                                                            Objects.requireNonNull(redeemDialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);
                                                                            redeemDialog.getWindow().setWindowAnimations(R.style.Dialoganimation);
                                                                            // The dialog cannot be dismissed by a tap outside
                                                                            // it, so the close button or the redeem flow must
                                                                            // close it.
                                                                            redeemDialog.setCanceledOnTouchOutside(false);

                                                                            resultBinding = DialogBinding.inflate(getLayoutInflater());
                                                                            resultDialog = new AlertDialog.Builder(activity).setView(resultBinding.root).create();
                                                                            Objects.requireNonNull(resultDialog.getWindow()).setBackgroundDrawableResource(R.color.transparent);
                                                                            resultDialog.getWindow().setWindowAnimations(R.style.Dialoganimation);
                                                                            resultDialog.setCanceledOnTouchOutside(false);

                                                                            binding.toolbar.setText(getIntent().getStringExtra("title"));
                                                                            items = new ArrayList<>();
                                                                            // The grid has two columns, and the adapter is
                                                                            // created with the mode value 0.
                                                                            binding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
                                                                            adapter = new RewardAdapter(this, items, 0);
                                                                            // The adapter keeps a reference to this activity as
                                                                            // well as getting it in its constructor.
                                                                            adapter.withdrawActivity = this;
                                                                            binding.recyclerView.setAdapter(adapter);
                                                                            if (AppUtils.isNetworkAvailable(this)) {
                                                                                // The request reads the "id" extra again rather than
                                                                                // using redeemId; ScratchCallback with the code 1
                                                                                // gets the result.
                                                                                RetrofitProvider.getRetrofit(this).create(ApiService.class).getRedeem(getIntent().getStringExtra("id")).enqueue(new ScratchCallback(this, 1));
                                                                            } else {
                                                                                showErrorDialog(getString(R.string.no_internet_connection));
                                                                            }
                                                                            binding.back.setOnClickListener(new com.applovin.impl.mediation.debugger.ui.testmode.e_2(this, 6));
                                                                            // Runs before any response arrives, so at this point
                                                                            // it only refreshes the gate banner and an empty
                                                                            // grid.
                                                                            refreshCards();
                                                                            AdGate.check(activity, new com.google.android.material.bottomsheet.WithdrawCardsRefresher(this));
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
                                        throw new NullPointerException("Missing required view with ID: ".concat(dialogView.getResources().getResourceName(missingDialogId)));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        // AdGate is checked again on every resume, this time with WithdrawGateListener, so the
        // gate state is fresh each time the screen returns.
        super.onResume();
        AdGate.check(activity, new WithdrawGateListener(this));
    }

    @Override
    public final void onItemClick(int position, View view) {
        // Drops stale clicks: with four items a position of 4 or -1 returns at once, and so does
        // any click made while the activity is finishing or destroyed.
        if (position < 0 || position >= items.size() || isFinishing() || isDestroyed()) return;

        if (AdGate.isActive()) {
            // While the gate is active, a click shows the gate dialog instead of the redeem
            // dialog.
            AdGate.showDialog(activity);
        } else {
            // The dialog is shown before its fields are filled, and Glide loads the image by
            // joining ApiEndpoints.imagesUrl with the item's image path, showing the placeholder
            // until the image loads.
            redeemDialog.show();
            Glide.with(this).load(ApiEndpoints.imagesUrl + items.get(position).getImage())
                    .placeholder(R.drawable.placeholder).into(redeemBinding.imageView);
            redeemBinding.title.setText(items.get(position).getTitle());
            redeemBinding.currency.setText(items.get(position).getPointValue());
            redeemBinding.coins.setText(items.get(position).getPoints());
            redeemBinding.email.setHint(items.get(position).getHint());
            // The close and send listeners are set again on every click, so each one replaces the
            // listener from the item opened before.
            redeemBinding.close.setOnClickListener(new RedeemDialogCloseListener(this, 4));

            // 0 is plain text, 1 text with the email variation, 2 numeric. Any other value keeps the
            // input type left by the previously opened item.
            switch (items.get(position).getInputType()) {
                case 0:
                    redeemBinding.email.setInputType(InputType.TYPE_CLASS_TEXT);
                    break;
                case 1:
                    redeemBinding.email.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    break;
                case 2:
                    redeemBinding.email.setInputType(InputType.TYPE_CLASS_NUMBER);
                    break;
            }

            // The clicked position goes to RedeemClickListener, which needs it to tell which item
            // to redeem.
            redeemBinding.send.setOnClickListener(new RedeemClickListener(this, position));
        }
    }

    public final void refreshCards() {
        // Returns early when the activity is finishing or destroyed or the binding is not set yet,
        // so callers such as the AdGate callbacks can run at any time.
        if (isFinishing() || isDestroyed() || binding == null) return;
        AdGate.updateBanner(activity, binding.withdrawGateBanner.card);
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    public final void showErrorDialog(String message) {
        // show() runs before the lookups so that the dialog's content views exist when they are
        // read.
        errorDialog.show();
        ((TextView)errorDialog.findViewById(R.id.txt)).setText(message);
        Button close = errorDialog.findViewById(R.id.close);
        close.setText(getString(R.string.okay));
        // The button text is reset to "okay" on each call, and a new MultiClickListener replaces
        // the old one.
        close.setOnClickListener(new MultiClickListener(this, 7));
    }

    public final void showResultDialog(String message, String type) {
        // Nothing is shown once the activity is finishing or destroyed, because the dialog's
        // window would belong to a window that is going away.
        if (!isFinishing() && !isDestroyed()) {
            resultDialog.show();
            resultBinding.messageText.setText(message);
            resultBinding.actionButton.setText(getString(R.string.close));
            resultBinding.animationView.setImageAssetsFolder("raw/");

            // Only the exact string "error" gives the warning animation, the oops title and red
            // text; any other value, such as "success", gives the success styling, and a null type
            // throws NullPointerException.
            if (type.equals("error")) {
                resultBinding.animationView.setAnimation(R.raw.warning);
                resultBinding.titleText.setText(getString(R.string.oops));
                resultBinding.titleText.setTextColor(getResources().getColor(R.color.red));
            } else {
                resultBinding.animationView.setAnimation(R.raw.success);
                resultBinding.titleText.setText(getString(R.string.congratulations));
                resultBinding.titleText.setTextColor(getResources().getColor(R.color.green));
            }

            resultBinding.animationView.playAnimation();
            resultBinding.actionButton.setOnClickListener(new com.google.android.material.datepicker.e_2(this, 7));
        }
    }

    /**
     * Calls the framework back handling directly, bypassing any extra steps added at the call
     * site.
     */
    private void callSuperBackPressed() {
        super.onBackPressed();
    }
}
