package app.screens;

import android.view.View;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.OfferItem;
import com.bradarix.rewardapp.ui.activity.MainActivity;

import api.ApiEndpoints;

import java.util.List;

/**
 * Callback for a List of OfferItem. Only the first item is shown, in the notice dialog on binder.
 */
public final class OfferCallback implements xa.f_2<List<OfferItem>> {
    private final MainActivity binder;
    private final MainActivity activity;

    public OfferCallback(MainActivity binder, MainActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void d(xa.d_2<List<OfferItem>> call, xa.a0_2<List<OfferItem>> response) {

        if (response.a.c()) {
            List<OfferItem> dashboardinfo = response.b;
            // An empty list leaves the dialog unshown.
            if (!dashboardinfo.isEmpty()) {
                OfferItem info = dashboardinfo.get(0);
                binder.noticeBinding.titleText.setText(info.getTitle());
                binder.noticeBinding.messageText.setText(info.getMessage());

                // An image takes priority over type. It hides the animation and loads baseUrl +
                // image, so image holds a path relative to baseUrl. The title colour is left
                // unchanged here.
                if (info.getImage() != null) {
                    binder.noticeBinding.animationView.setVisibility(View.GONE);
                    binder.noticeBinding.imageContainer.setVisibility(View.VISIBLE);
                    System.out.println("call__urlk__ " + ApiEndpoints.baseUrl + info.getImage());
                    com.bumptech.glide.b_2.b(activity).f.b(activity).j(ApiEndpoints.baseUrl + info.getImage()).w(binder.noticeBinding.imageView);
                } else if (info.getType().equals("1")) {
                    binder.noticeBinding.titleText.setTextColor(binder.getResources().getColor(R.color.red));
                    binder.noticeBinding.animationView.setImageAssetsFolder("raw/");
                    binder.noticeBinding.animationView.setAnimation(R.raw.warning);
                    binder.noticeBinding.animationView.setSpeed(1);
                    binder.noticeBinding.animationView.c();
                } else {
                    binder.noticeBinding.titleText.setTextColor(binder.getResources().getColor(R.color.green));
                    binder.noticeBinding.animationView.setImageAssetsFolder("raw/");
                    binder.noticeBinding.animationView.setAnimation(R.raw.success);
                    binder.noticeBinding.animationView.setSpeed(1);
                    binder.noticeBinding.animationView.c();
                }

                binder.noticeBinding.actionButton.setOnClickListener(new OfferClickListener(this, info, activity));

                // The dialog is shown only while the activity is not finishing.
                if (!activity.isFinishing()) {
                    binder.noticeDialog.show();
                }
            }
        }
    }

    /**
     * A failure shows nothing.
     */
    @Override
    public void e(xa.d_2<List<OfferItem>> call, Throwable throwable) {

    }

}
