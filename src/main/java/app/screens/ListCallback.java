/*
 * Handles list responses for two screens, chosen by type: 0 fills the redeem-category list, and
 * any other value appends offers to the web-offer list. The redeem path hides the progress bar and
 * calls onListLoaded on every outcome. The offer path reports success or failure through
 * setLoadingState. In the offer list, a placeholder item is inserted after every native_count
 * offers when native_type is positive, and the counter lives on the activity so it carries across
 * pages.
 */
package app.screens;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.bradarix.rewardapp.App;
import com.bradarix.rewardapp.callback.OfferItem;
import com.bradarix.rewardapp.callback.SurveyListResponse;
import com.bradarix.rewardapp.ui.activity.RedeemCategoryActivity;
import com.bradarix.rewardapp.ui.activity.WeburlActivity;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ListCallback implements Callback {
    /**
     * 0 selects the redeem-category handling and any other value the offer-list handling, in both
     * onResponse and onFailure.
     */
    final int type;
    final AppCompatActivity activity;

    public ListCallback(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call call, Response response) {
        switch (type) {
            case 0: {
                RedeemCategoryActivity activity = (RedeemCategoryActivity) this.activity;
                if (response.isSuccessful()) {
                    SurveyListResponse resp = (SurveyListResponse) response.body();
                    if (resp != null && resp.getItems() != null) {
                        // Items are appended to whatever the list already holds.
                        activity.items.addAll(resp.getItems());
                        activity.adapter.notifyDataSetChanged();

                        activity.binding.progressBar.setVisibility(View.GONE);
                        activity.binding.recyclerView.setVisibility(View.VISIBLE);
                    } else {
                        // An empty body, a null list and an unsuccessful response all show the
                        // empty layout. An empty, non-null list shows the empty recycler instead.
                        activity.binding.progressBar.setVisibility(View.GONE);
                        activity.binding.emptyLayout.root.setVisibility(View.VISIBLE);
                    }
                } else {
                    activity.binding.progressBar.setVisibility(View.GONE);
                    activity.binding.emptyLayout.root.setVisibility(View.VISIBLE);
                }
                // Runs after both the filled and the empty outcomes, so the activity hears about
                // every completed response.
                RedeemCategoryActivity.onListLoaded(activity);
                break;
            }
            default: {
                WeburlActivity webActivity = (WeburlActivity) this.activity;
                boolean offersAdded = false;
                if (response.isSuccessful()) {
                    List<OfferItem> offers = (List<OfferItem>) response.body();
                    // An empty body or list is handled like a failure: setLoadingState(..., false).
                    if (offers != null && offers.size() > 0) {
                        // setLoadingState(true) is called before the items are added and the
                        // adapter is notified.
                        WeburlActivity.setLoadingState(webActivity, true);
                        for (int i = 0; i < offers.size(); i++) {
                            webActivity.items.add(offers.get(i));
                            // The count is a field, so it carries across pages.
                            webActivity.offersSincePlaceholder++;
                            // Both settings are reread for each offer. Example: native_count 3,
                            // native_type 8, counter at 0 and 7 offers gives placeholders after
                            // offers 3 and 6, so 9 items are added and the counter ends at 1.
                            int nativeCount = App.settings.getInt("native_count");
                            int nativeType = App.settings.getInt("native_type");
                            if (webActivity.offersSincePlaceholder == nativeCount && nativeType > 0) {
                                webActivity.offersSincePlaceholder = 0;
                                // Type 8 placeholders get pendingCount 3 and types 1 and 2 get 4;
                                // any other positive type resets the counter without inserting
                                // anything.
                                if (nativeType == 8) {
                                    OfferItem nativeItem = new OfferItem();
                                    nativeItem.pendingCount = 3;
                                    webActivity.items.add(nativeItem);
                                } else if (nativeType == 1 || nativeType == 2) {
                                    OfferItem nativeItem = new OfferItem();
                                    nativeItem.pendingCount = 4;
                                    webActivity.items.add(nativeItem);
                                }
                            }
                        }
                        webActivity.adapter.notifyDataSetChanged();
                        offersAdded = true;
                    }
                }
                // Reached for unsuccessful responses, null bodies and empty lists alike.
                if (!offersAdded) WeburlActivity.setLoadingState(webActivity, false);
                break;
            }
        }
    }

    @Override
    public void onFailure(Call call, Throwable t) {
        switch (type) {
            case 0: {
                RedeemCategoryActivity activity = (RedeemCategoryActivity) this.activity;
                activity.binding.progressBar.setVisibility(View.GONE);
                activity.binding.emptyLayout.root.setVisibility(View.VISIBLE);
                RedeemCategoryActivity.onListLoaded(activity);
                break;
            }
            default: {
                WeburlActivity.setLoadingState((WeburlActivity) this.activity, false);
                break;
            }
        }
    }
}
