/*
 * Shows a list of web offers fetched from the API and lets the user open one, either in
 * PlayTimeActivity or in a Custom Tab timed by an OfferTimer. onCreate binds the views, creates
 * the adapter over the shared items list and calls loadUrls, whose ListCallback fills the list and
 * ends loading through setLoadingState. isBrowserOpen blocks new clicks from the moment a tab
 * opens until onActivityResult gets request code 100. When AppConfig.offerCompleted is set,
 * onResume removes the finished offer at AppConfig.selectedPosition and reloads once fewer than
 * five offers remain.
 */
package com.bradarix.rewardapp.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.OfferItem;

import app.rewards.ui.DialogNavClickListener;
import app.rewards.ui.OfferAdapter;

import api.ApiService;
import api.RetrofitProvider;

import app.reward.ui.AppConfig;
import app.reward.ui.AppUtils;

import app.screens.ListCallback;
import app.screens.OfferTimer;

import ads.BannerAds;

import bindings.ActivityWeburlBinding;

import androidx.browser.customtabs.CustomTabsIntent;

import layouts.NoResultBinding;

import listeners.OnItemClickListener;

import views.ViewFinder;

import java.util.ArrayList;

public class WeburlActivity extends AppCompatActivity implements OnItemClickListener {

    public static final int DEFAULT_VALUE = 0;
    public WeburlActivity activity;
    public ActivityWeburlBinding binding;
    public ArrayList<OfferItem> items;
    public OfferAdapter adapter;
    /**
     * Set true when a Custom Tab is launched and cleared in onActivityResult, so a second tap
     * cannot start a second tab and timer.
     */
    public boolean isBrowserOpen;
    public CountDownTimer timer;
    /**
     * Reset to false in onItemClick before each timer starts; onActivityResult cancels the timer
     * only while this is still false.
     */
    public boolean timerExpired;
    /**
     * Same value as AppConfig.selectedPosition; onItemClick reads it back to get the clicked
     * offer's timer.
     */
    public int clickedPosition;
    public int offersSincePlaceholder;

    /**
     * The layout is inflated with a null parent, which this annotation allows.
     */
    @SuppressLint("InflateParams")
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.activity_weburl, null, false);
        // Each required view is looked up in turn; the first missing one is reported by name
        int missingId = R.id.BANNER;
        RelativeLayout banner = (RelativeLayout) ViewFinder.find(R.id.BANNER, view);
        if (banner != null) {
            missingId = R.id.back;
            RelativeLayout back = (RelativeLayout) ViewFinder.find(R.id.back, view);
            if (back != null) {
                missingId = R.id.layout_toolbar;
                // layout_toolbar is only checked for presence and is not kept in the binding.
                if (ViewFinder.find(R.id.layout_toolbar, view) != null) {
                    missingId = R.id.no_result;
                    View noResultView = ViewFinder.find(R.id.no_result, view);
                    if (noResultView != null) {
                        NoResultBinding noResult = NoResultBinding.bind(noResultView);
                        missingId = R.id.recyclerview;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.recyclerview, view);
                        if (recyclerView != null) {
                            missingId = R.id.shimmer_view_container;
                            LinearLayout shimmer = (LinearLayout) ViewFinder.find(R.id.shimmer_view_container, view);
                            if (shimmer != null) {
                                missingId = R.id.toolbar;
                                TextView toolbar = (TextView) ViewFinder.find(R.id.toolbar, view);
                                if (toolbar != null) {
                                    RelativeLayout root = (RelativeLayout) view;
                                    binding = new ActivityWeburlBinding(root, banner, back, noResult, recyclerView,
                                            shimmer, toolbar);
                                    setContentView(root);
                                    activity = this;
                                    BannerAds.load(this, binding.banner);
                                    AppUtils.createLoadingDialog(activity);
                                    binding.toolbar.setText(AppConfig.toolbarTitle);

                                    items = new ArrayList<>();
                                    binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
                                    adapter = new OfferAdapter(items, activity);
                                    binding.recyclerview.setAdapter(adapter);
                                    // Routes the adapter's item clicks to onItemClick on this
                                    // activity.
                                    adapter.listener = this;
                                    // With no network nothing is requested, so the shimmer stays
                                    // and only a warning is shown.
                                    if (AppUtils.isNetworkAvailable(this)) {
                                        loadUrls();
                                    } else {
                                        AppUtils.showMessage(activity, "warning",
                                                getString(R.string.no_internet_connection));
                                    }
                                    binding.back.setOnClickListener(new DialogNavClickListener(this, 2));
                                    return;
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
    public final void onItemClick(int position, View view) {
        if (!isBrowserOpen) {
            clickedPosition = position;
            AppConfig.selectedPosition = position;

            // Browser type "0" opens PlayTimeActivity with the offer's url, timer, points and id
            // and sets no timer here; any other value opens a Custom Tab.
            if (items.get(position).getBrowserType().equals("0")) {
                Intent intent = new Intent(activity, PlayTimeActivity.class);
                intent.putExtra("url", items.get(position).getUrl());
                intent.putExtra("time", items.get(position).getTimer());
                intent.putExtra("point", items.get(position).getPoint());
                intent.putExtra("id", items.get(position).getId());
                intent.putExtra("type", "web");
                startActivity(intent);
            } else {
                isBrowserOpen = true;
                CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                builder.setUrlBarHidingEnabled(true);
                // Toolbar color is forced fully opaque
                builder.setToolbarColor(getResources().getColor(R.color.colorPrimaryDark));
                CustomTabsIntent tabIntent = builder.build();
                tabIntent.intent.setData(Uri.parse(items.get(position).getUrl()));
                // Request code 100 is the value onActivityResult checks for when the tab closes.
                startActivityForResult(tabIntent.intent, 100);
                // Timer length is given in minutes
                timerExpired = false;
                // For a timer value of "3" the duration is 3 * 60000 = 180000 ms; a non-numeric
                // value makes Integer.parseInt throw NumberFormatException.
                timer = new OfferTimer(this, Integer.parseInt(items.get(clickedPosition).getTimer()) * 60000L).start();
            }
        }
    }

    @Override
    public final void onResume() {
        if (AppConfig.offerCompleted) {
            // Removes the offer that was clicked last, then resets the shared index and flag so
            // the same offer is not removed again on the next resume.
            items.remove(AppConfig.selectedPosition);
            adapter.notifyDataSetChanged();
            AppConfig.selectedPosition = 0;
            AppConfig.offerCompleted = false;
            // For example, five offers minus the finished one leaves four, which is below five, so
            // the list is emptied and fetched again.
            if (items.size() < 5) {
                items.clear();
                loadUrls();
            }
        }
        super.onResume();
    }

    public final void loadUrls() {
        ApiService apiService = RetrofitProvider.getRetrofit(activity).create(ApiService.class);
        String request = AppUtils.buildRequest("", "", "", "", "", 7, 2, App.settings.getToken(), 1);
        // ListCallback gets this activity and the code 1, and it handles the response outside this
        // class.
        apiService.ApiTask(request).enqueue(new ListCallback(this, 1));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 100) {
            Log.e("WebUrlActivity : ", "onActivityResult: ");
            // Clearing the flag lets the list take clicks again after the tab closes.
            isBrowserOpen = false;
            if (!timerExpired) {
                timer.cancel();
                timer = null;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onDestroy() {
        // A timer still running would credit the offer to an activity that is gone.
        if (timer != null) timer.cancel();
        super.onDestroy();
    }

    public void back(View view) {
        onBackPressed();
    }

    @Override
    public final void onBackPressed() {
        // Session tracking runs on every back navigation, including the one from back(View).
        App.sessionTracker.track(activity);
        super.onBackPressed();
    }

    /**
     * The shimmer hides in both cases, and either the list or the no-result view becomes visible,
     * so loading ends on an empty or a full list.
     */
    public static void setLoadingState(WeburlActivity activity, boolean hasItems) {
        if (hasItems) {
            activity.binding.shimmerViewContainer.setVisibility(View.GONE);
            activity.binding.recyclerview.setVisibility(View.VISIBLE);
        } else {
            activity.binding.shimmerViewContainer.setVisibility(View.GONE);
            activity.binding.noResult.root.setVisibility(View.VISIBLE);
        }
    }
}
