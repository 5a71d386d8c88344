/*
 * Builds the about screen. The description, author and email texts come straight from App.settings
 * on create. The social links list starts empty and fills when the socialLinks request answers.
 * The adapter and the request share the links list, so rows appear only once the list is added to
 * and notifyDataSetChanged is called.
 */
package com.bradarix.rewardapp.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.LanguageItem;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import api.RetrofitProvider;
import app.rewards.ui.SocialAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The app's description, author and contact email from the stored config, and the social links. */
public class AboutusActivity extends AppCompatActivity {

    /**
     * Owned by this activity and shared with the adapter; it is only ever appended to, on the main
     * thread through Retrofit's callback.
     */
    public final ArrayList<LanguageItem> links = new ArrayList<>();
    public SocialAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        // The back icon behaves like the system back key.
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        ((TextView) findViewById(R.id.description)).setText(App.settings.getString("app_description"));
        ((TextView) findViewById(R.id.author)).setText(App.settings.getString("app_author"));
        ((TextView) findViewById(R.id.email)).setText(App.settings.getString("app_email"));
        adapter = new SocialAdapter(this, links, 0);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // Without a Retrofit instance the texts still show, but the list stays empty.
        if (RetrofitProvider.getRetrofit(this) == null) return;
        RetrofitProvider.getRetrofit(this).create(ApiService.class).socialLinks().enqueue(new Callback<List<LanguageItem>>() {
            @Override
            public void onResponse(Call<List<LanguageItem>> call, Response<List<LanguageItem>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    links.addAll(response.body());
                    adapter.notifyDataSetChanged();
                }
            }

            // A failure is ignored and leaves the list empty.
            @Override
            public void onFailure(Call<List<LanguageItem>> call, Throwable t) {
            }
        });
    }
}
