/*
 * Lists the backend's video offers and opens one on tap. onCreateView binds the list to an adapter
 * that shares the items list, then requests the offers with a task request. The callbacks hide the
 * progress bar and show no_result when nothing loaded. root is cleared in onDestroyView, so
 * responses that land later are dropped.
 */
package app.leaderboard;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.OfferItem;
import com.bradarix.rewardapp.ui.activity.YTVideoActivity;

import java.util.ArrayList;
import java.util.List;

import api.ApiService;
import api.RetrofitProvider;
import app.reward.ui.AppUtils;
import app.rewards.ui.OfferAdapter;
import listeners.OnItemClickListener;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The backend's video offers; a tap plays one in YTVideoActivity. */
public class VideoFragment extends Fragment implements OnItemClickListener {
    /**
     * The adapter holds this same list, so appending to it and notifying the adapter is how rows
     * appear.
     */
    public final ArrayList<OfferItem> items = new ArrayList<>();
    public OfferAdapter adapter;
    public View root;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.fragment_video, container, false);
        RecyclerView recyclerView = root.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new OfferAdapter(items, requireActivity());
        adapter.listener = this;
        recyclerView.setAdapter(adapter);
        // Type 8 selects the video offers, as the ApiTask description in ApiService states.
        String request = AppUtils.buildRequest("", "", "", "", "", 8, 2, App.settings.getToken(), 1);
        RetrofitProvider.getRetrofit(requireActivity()).create(ApiService.class).ApiTask(request).enqueue(new Callback<List<OfferItem>>() {
            @Override
            public void onResponse(Call<List<OfferItem>> call, Response<List<OfferItem>> response) {
                // A null root means the view was destroyed before the reply, so nothing is
                // touched.
                if (root == null) {
                    return;
                }
                root.findViewById(R.id.progressBar).setVisibility(View.GONE);
                if (response.isSuccessful() && response.body() != null) {
                    // Only a successful response with a body adds rows; other responses fall
                    // through to the empty check.
                    items.addAll(response.body());
                    adapter.notifyDataSetChanged();
                }
                // no_result is shown whenever the list is still empty, whether the response was an
                // error or a success with no offers.
                root.findViewById(R.id.no_result).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onFailure(Call<List<OfferItem>> call, Throwable t) {
                if (root != null) {
                    root.findViewById(R.id.progressBar).setVisibility(View.GONE);
                    root.findViewById(R.id.no_result).setVisibility(View.VISIBLE);
                }
            }
        });
        return root;
    }

    @Override
    public void onDestroyView() {
        // Clearing root before super is what the callbacks' null checks rely on.
        root = null;
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position indexes the same list the adapter renders, so the tapped row and the item
        // match.
        OfferItem item = items.get(position);
        Intent intent = new Intent(requireActivity(), YTVideoActivity.class);
        intent.putExtra("video_id", item.getVideoId());
        // YTVideoActivity receives the video id, the offer's timer and the offer id under these
        // extra keys.
        intent.putExtra("time", item.getTimer());
        intent.putExtra("id", item.getId());
        startActivity(intent);
    }
}
