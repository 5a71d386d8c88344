/*
 * Lists redeem categories and offers a quick cash-out dialog. onCreate sets up a RewardAdapter
 * over the items list in mode 1, requests the categories with ListCallback, and runs AdGate.check
 * with the adapter's full refresh as its follow-up. The static onListLoaded shows a one-step
 * spotlight tour on the quick cash-out button unless the "qc_tour_done" setting is true.
 * showQuickCashout builds a fresh dialog each time and wires its send and close buttons.
 */
package com.bradarix.rewardapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.SurveyListResponse;

import api.ApiService;
import api.RetrofitProvider;

import app.handlers.OnboardingTask;
import app.reward.ui.AdGate;
import app.reward.ui.AppUtils;
import app.reward.ui.SpotlightTour;
import app.rewards.ui.RedeemDialogClickListener;
import app.rewards.ui.RewardAdapter;
import app.screens.ListCallback;
import app.screens.RedeemClickListener;
import app.screens.RedeemSupplier;

import bindings.ActivityRedeemCategoryBinding;

import java.util.ArrayList;

/**
 * Redeem categories (a tap opens WithdrawActivity) and the quick cash-out dialog.
 */
public class RedeemCategoryActivity extends AppCompatActivity {
    public RedeemCategoryActivity context;
    public ActivityRedeemCategoryBinding binding;
    public ArrayList<SurveyListResponse.SurveyItem> items;
    public RewardAdapter adapter;
    public AlertDialog loadingDialog;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRedeemCategoryBinding.inflate(getLayoutInflater());
        setContentView(binding.root);
        context = this;
        loadingDialog = AppUtils.createLoadingDialog(this);
        items = new ArrayList<>();
        adapter = new RewardAdapter(this, items, 1);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);
        binding.quickCashout.setOnClickListener(v -> showQuickCashout());
        // The category request and the gate check both start here; the list fills only when the
        // reply arrives.
        RetrofitProvider.getRetrofit(this).create(ApiService.class).redeemCategories().enqueue(new ListCallback(this, 0));
        // Category rows are drawn locked while the withdraw gate is closed.
        AdGate.check(this, adapter::notifyDataSetChanged);
    }

    /** The quick cash-out tour, shown until it is finished or skipped once. */
    public static void onListLoaded(RedeemCategoryActivity activity) {
        // Skipped when the activity is closing or when the "qc_tour_done" setting is true; the
        // setting is read anew on each call.
        if (activity.isFinishing() || App.settings.getBoolean("qc_tour_done")) return;
        ArrayList steps = new ArrayList();
        // Density times 48 turns 48 dp into pixels, e.g. 144 px at density 3.0.
        steps.add(new SpotlightTour.SpotlightStep(new RedeemSupplier(activity), activity.getResources().getDisplayMetrics().density * 48,
                R.drawable.placeholder, activity.getString(R.string.qc_tour_title), activity.getString(R.string.qc_tour_body)));
        SpotlightTour.create(activity, steps, activity.getColor(R.color.auth_primary), null, null, new OnboardingTask(1), null);
    }

    public final View quickCashoutView() {
        return binding.quickCashout;
    }

    public final void showQuickCashout() {
        // A new dialog view is inflated on every tap, so values typed into method and wallet do
        // not carry over between openings.
        View view = getLayoutInflater().inflate(R.layout.dialog_quick_cashout, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this).setView(view).create();
        // The send listener receives the method and wallet views together with the dialog it
        // belongs to.
        view.findViewById(R.id.send).setOnClickListener(new RedeemClickListener(this,
                view.findViewById(R.id.method), view.findViewById(R.id.wallet), dialog));
        view.findViewById(R.id.close).setOnClickListener(new RedeemDialogClickListener(dialog, 0));
        dialog.show();
    }
}
