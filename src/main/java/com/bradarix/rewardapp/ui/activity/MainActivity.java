/*
 * Runs the app's main screen, where a bottom navigation bar switches between a fragment container
 * and an offer-wall list. An intent picks the starting tab through openTab, both in onCreate and
 * when a new intent reaches a running instance through onNewIntent. Choosing the offers tab hides
 * the container and refetches the offer walls into the offerwalls list that the adapter reads.
 * Choosing any other tab clears the fragment back stack and puts a new home fragment in the
 * container. onCreate also builds the notice dialog, requests the notice with NoticeCallback and
 * initializes the ad SDK.
 */
package com.bradarix.rewardapp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradarix.rewardapp.App;
import com.applovin.sdk.AppLovinSdk;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.OfferDetail;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import api.RetrofitProvider;
import app.leaderboard.CategoryFragment;
import app.reward.ui.AppUtils;
import app.rewards.ui.OfferwallAdapter;
import app.screens.NoticeCallback;
import databinding.DialogBinding;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hosts the home (CategoryFragment) and the pages opened from it in R.id.container, and the
 * offer-wall list on the offers tab. Back leaves only when pressed twice within two seconds.
 */
public class MainActivity extends AppCompatActivity implements NavigationBarView.OnItemSelectedListener {

    public static int state = 0;
    /**
     * Set by the first back press on the home page; a press while it is true finishes the
     * activity.
     */
    public boolean backPressedOnce;
    public DialogBinding noticeBinding;
    public AlertDialog noticeDialog;
    public BottomNavigationView navigation;
    public RecyclerView offerList;
    /**
     * Handed to OfferwallAdapter once in onCreate, so refreshes change this same list in place
     * with clear and addAll; final keeps the reference from being replaced.
     */
    public final List<OfferDetail> offerwalls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        navigation = findViewById(R.id.navigation);
        offerList = findViewById(R.id.offerList);
        offerList.setLayoutManager(new LinearLayoutManager(this));
        offerList.setAdapter(new OfferwallAdapter(offerwalls, this));
        navigation.setOnItemSelectedListener(this);

        // The dialog and its binding are built before the notice request is enqueued, so both
        // fields are set before any response can be delivered.
        noticeBinding = DialogBinding.inflate(getLayoutInflater());
        noticeDialog = new AlertDialog.Builder(this).setView(noticeBinding.root).create();
        // getRetrofit can return null, and then no notice is requested at all.
        if (RetrofitProvider.getRetrofit(this) != null) {
            RetrofitProvider.getRetrofit(this).create(ApiService.class).notice().enqueue(new NoticeCallback(this, this));
        }
        // The item listener is set above, so selecting a tab here runs onNavigationItemSelected
        // and loads the first content the same way a tap would.
        openTab(getIntent());
        AppLovinSdk.getInstance(this).initializeSdk(new androidx.activity.b_2());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent, so later reads see its
        // extras.
        setIntent(intent);
        openTab(intent);
    }

    /** The "open_offers" extra selects the offers tab, anything else the home. */
    public final void openTab(Intent intent) {
        // An intent with open_offers set to true selects the offers tab; a missing extra defaults
        // to false and selects home.
        navigation.setSelectedItemId(intent.getBooleanExtra("open_offers", false) ? R.id.navigation_offer : R.id.navigation_home);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Any item other than the offers item is handled as home.
        boolean offers = item.getItemId() == R.id.navigation_offer;
        offerList.setVisibility(offers ? View.VISIBLE : View.GONE);
        findViewById(R.id.container).setVisibility(offers ? View.GONE : View.VISIBLE);
        if (offers) {
            loadOfferwalls();
        } else {
            FragmentManager fm = getSupportFragmentManager();
            // Popping inclusively from the root removes every page pushed on top of home, so the
            // container then holds only the new home fragment.
            fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
            fm.beginTransaction().replace(R.id.container, AppUtils.newHomeFragment()).commit();
        }
        // Returning true lets the bar mark the tapped item as selected.
        return true;
    }

    public final void loadOfferwalls() {
        // With no Retrofit instance the rows already shown stay as they are.
        if (RetrofitProvider.getRetrofit(this) == null) return;
        RetrofitProvider.getRetrofit(this).create(ApiService.class).offerwalls(App.settings.getUserId()).enqueue(new Callback<List<OfferDetail>>() {
            @Override
            public void onResponse(Call<List<OfferDetail>> call, Response<List<OfferDetail>> response) {
                // An unsuccessful reply or a null body leaves the previous rows in place; only a
                // good body replaces them.
                if (response.isSuccessful() && response.body() != null) {
                    offerwalls.clear();
                    offerwalls.addAll(response.body());
                    // A full refresh is needed because the list was changed in place rather than
                    // swapped.
                    offerList.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<OfferDetail>> call, Throwable t) {
                AppUtils.showMessage(MainActivity.this, "error", getString(R.string.no_internet_connection));
            }
        });
    }

    /**
     * Back first returns to the home page; on the home page a first press shows a hint and a
     * second one within two seconds leaves.
     */
    @Override
    public void onBackPressed() {
        // On another tab, or with a pushed page in the container, back goes to home and does not
        // count toward leaving; selecting home also rebuilds the home fragment.
        if (navigation.getSelectedItemId() != R.id.navigation_home
                || !(getSupportFragmentManager().findFragmentById(R.id.container) instanceof CategoryFragment)) {
            navigation.setSelectedItemId(R.id.navigation_home);
            return;
        }
        if (backPressedOnce) {
            finish();
            return;
        }
        backPressedOnce = true;
        Toast.makeText(this, R.string.press_back_again, Toast.LENGTH_SHORT).show();
        // Posted on the main looper, so the runnable built with this activity runs on the UI
        // thread 2000 ms later.
        new Handler(Looper.getMainLooper()).postDelayed(new androidx.activity.r_2(this, 14), 2000);
    }
}
