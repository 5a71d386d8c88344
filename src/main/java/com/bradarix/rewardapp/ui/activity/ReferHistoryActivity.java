/*
 * Loads the users who joined with the current user's refer code and shows them, or a no-result
 * view, once loading ends. onCreate builds a ReferHistoryAdapter by setting its fields directly,
 * then requests the history for the stored user id. A successful reply with code 201 appends rows
 * to the adapter's list. Every outcome, including failure or a missing Retrofit instance, ends in
 * showList, which hides the progress bar and chooses the visible view by whether that list is
 * empty.
 */
package com.bradarix.rewardapp.ui.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.ReferResponse;

import java.util.ArrayList;

import api.ApiService;
import api.RetrofitProvider;
import app.rewards.ui.ReferHistoryAdapter;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The users who joined with the current user's refer code; none shows the no-result view. */
public class ReferHistoryActivity extends AppCompatActivity {

    public ReferHistoryAdapter adapter;
    public RecyclerView recyclerView;
    public View noResult;
    public View progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_history);
        recyclerView = findViewById(R.id.recyclerView);
        noResult = findViewById(R.id.no_result);
        progressBar = findViewById(R.id.progressBar);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

        adapter = new ReferHistoryAdapter();
        // items must be set here, before showList or the reply handler reads it.
        adapter.items = new ArrayList();
        adapter.activity = this;
        adapter.inflater = getLayoutInflater();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        // With no Retrofit instance the empty list goes straight to the no-result view.
        if (RetrofitProvider.getRetrofit(this) == null) {
            showList();
            return;
        }
        RetrofitProvider.getRetrofit(this).create(ApiService.class).referHistory(App.settings.getUserId()).enqueue(new Callback<ReferResponse>() {
            @Override
            public void onResponse(Call<ReferResponse> call, Response<ReferResponse> response) {
                ReferResponse body = response.body();
                // Rows are added only for a successful HTTP reply whose body has code 201 and
                // non-null data; any other reply leaves the list empty.
                if (response.isSuccessful() && body != null && body.getCode() == 201 && body.getData() != null) {
                    adapter.items.addAll(body.getData());
                    adapter.notifyDataSetChanged();
                }
                // Called after the check, so a rejected reply still stops the progress bar and
                // shows the no-result view.
                showList();
            }

            @Override
            public void onFailure(Call<ReferResponse> call, Throwable t) {
                showList();
            }
        });
    }

    /** Hides the progress and shows either the rows or the no-result view. */
    public final void showList() {
        progressBar.setVisibility(View.GONE);
        // Decided from the adapter's list, so the choice reflects the rows actually added.
        boolean empty = adapter.items.isEmpty();
        noResult.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
