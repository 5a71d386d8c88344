/*
 * Shows a notice dialog on the main screen from the first entry of a fetched notice list. A notice
 * with an image shows that image in place of the animation. Otherwise type "1" gets a red title
 * with the warning animation, and any other type gets a green title with the success animation.
 * The action button gets a listener bound to the notice, and the dialog is shown only while the
 * activity is not finishing; failures and unsuccessful responses change nothing.
 */
package app.screens;

import android.view.View;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.OfferItem;
import com.bradarix.rewardapp.ui.activity.MainActivity;
import com.bumptech.glide.Glide;

import api.ApiEndpoints;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class NoticeCallback implements Callback<List<OfferItem>> {
    /**
     * Both fields are MainActivity: binder supplies the notice views and dialog, and activity
     * supplies the Glide context and the finishing check.
     */
    private final MainActivity binder;
    private final MainActivity activity;

    public NoticeCallback(MainActivity binder, MainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<List<OfferItem>> call, Response<List<OfferItem>> response) {

        if (response.isSuccessful()) {
            List<OfferItem> notices = response.body();
            // Only index 0 is used; any later notices in the list are ignored.
            if (!notices.isEmpty()) {
                OfferItem notice = notices.get(0);
                binder.noticeBinding.titleText.setText(notice.getTitle());
                binder.noticeBinding.messageText.setText(notice.getMessage());

                if (notice.getImage() != null) {
                    binder.noticeBinding.animationView.setVisibility(View.GONE);
                    binder.noticeBinding.imageContainer.setVisibility(View.VISIBLE);
                    System.out.println("call__urlk__ " + ApiEndpoints.baseUrl + notice.getImage());
                    // getImage is treated as a path relative to ApiEndpoints.baseUrl.
                    Glide.with(activity).load(ApiEndpoints.baseUrl + notice.getImage()).into(binder.noticeBinding.imageView);
                } else if (notice.getType().equals("1")) {
                    binder.noticeBinding.titleText.setTextColor(binder.getResources().getColor(R.color.red));
                    binder.noticeBinding.animationView.setImageAssetsFolder("raw/");
                    binder.noticeBinding.animationView.setAnimation(R.raw.warning);
                    binder.noticeBinding.animationView.setSpeed(1);
                    binder.noticeBinding.animationView.playAnimation();
                } else {
                    binder.noticeBinding.titleText.setTextColor(binder.getResources().getColor(R.color.green));
                    binder.noticeBinding.animationView.setImageAssetsFolder("raw/");
                    binder.noticeBinding.animationView.setAnimation(R.raw.success);
                    binder.noticeBinding.animationView.setSpeed(1);
                    binder.noticeBinding.animationView.playAnimation();
                }

                binder.noticeBinding.actionButton.setOnClickListener(new NoticeClickListener(this, notice, activity));

                // The views are filled in either way; only the show call is skipped for a
                // finishing activity.
                if (!activity.isFinishing()) {
                    binder.noticeDialog.show();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<List<OfferItem>> call, Throwable throwable) {

    }

}
