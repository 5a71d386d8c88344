package app.screens;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bradarix.rewardapp.callback.OfferItem;
import com.bradarix.rewardapp.ui.activity.MainActivity;

/** The notice dialog's button: closes the dialog, then opens the notice's link when it has one. */
public final class NoticeClickListener implements View.OnClickListener {
    public final NoticeCallback callback;
    public final OfferItem info;
    public final MainActivity activity;

    public NoticeClickListener(NoticeCallback callback, OfferItem info, MainActivity activity) {
        this.callback = callback;
        this.info = info;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.noticeDialog.dismiss();
        String url = info.getUrl();
        if (url != null && !url.trim().isEmpty()) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (Exception e) {
                // no app can open the link
            }
        }
    }
}
