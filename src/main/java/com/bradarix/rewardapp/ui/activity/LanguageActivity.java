/*
 * Lists the languages returned by the languages request and applies the one tapped. The adapter's
 * listener routes a row tap to selectLanguage. That method stores the code, switches the default
 * and app locale, and restarts MainActivity in a fresh task so screens are rebuilt with the new
 * strings.
 */
package com.bradarix.rewardapp.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.LanguageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import api.ApiService;
import api.RetrofitProvider;
import app.handlers.MultiClickListener;
import app.rewards.ui.LanguageAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The backend's languages; choosing one stores it, applies its locale and restarts on the main screen. */
public class LanguageActivity extends AppCompatActivity {

    /**
     * Shared with the adapter; positions from row taps index into it, so it must hold the same
     * rows the adapter shows.
     */
    public final ArrayList<LanguageItem> items = new ArrayList<>();
    public LanguageAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_language);
        findViewById(R.id.back).setOnClickListener(new MultiClickListener(this, 5));
        adapter = new LanguageAdapter(this, items);
        // The listener forwards row taps to selectLanguage on this activity.
        adapter.listener = new com.applovin.impl.mediation.s_2(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // With no Retrofit instance, the list simply stays empty.
        if (RetrofitProvider.getRetrofit(this) == null) return;
        RetrofitProvider.getRetrofit(this).create(ApiService.class).languages().enqueue(new Callback<List<LanguageItem>>() {
            @Override
            public void onResponse(Call<List<LanguageItem>> call, Response<List<LanguageItem>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    items.addAll(response.body());
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<List<LanguageItem>> call, Throwable t) {
            }
        });
    }

    /** The row click: the code is stored (the "lang" header of later requests) and applied. */
    public void selectLanguage(int position) {
        // Example: a row with code fr becomes Locale("fr"), both the default and the app resources
        // switch, and strings load in French after the restart.
        String code = items.get(position).getCode();
        App.settings.putString("SELECTED_LANGUAGE", code);
        Locale locale = new Locale(code);
        Locale.setDefault(locale);
        // The configuration is copied so the activity's current one is not changed in place before
        // the restart.
        Configuration config = new Configuration(getResources().getConfiguration());
        config.setLocale(locale);
        getApplicationContext().getResources().updateConfiguration(config, getResources().getDisplayMetrics());
        // CLEAR_TASK together with NEW_TASK drops every screen in the task, so none keeps the old
        // language.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        finish();
    }
}
