/*
 * Routes a click to one of two behaviours chosen by the type given at construction. Type 0 treats
 * source as a banner and argument as its slider holder; any other type treats source as the spin
 * screen and argument as its wheel. Banner clicks open a link in another app, start a screen, or
 * swap a fragment into the hosting activity's container. The spin path starts the wheel and
 * disables the play button. Each branch casts without checking, so callers must pass the matching
 * pair of objects.
 */
package app.rewards.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;

import app.leaderboard.ReferFragment;
import app.leaderboard.VideoFragment;

import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.BannerResponse.BannerItem;
import com.bradarix.rewardapp.ui.activity.ShortLinkActivity;
import com.bradarix.rewardapp.ui.activity.SpinActivity;

import java.util.Random;

import rubikstudio.library.LuckyWheelView;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * type picks the branch in onClick; source and argument are untyped, so a mismatched pair
     * throws ClassCastException only when the view is clicked.
     */
    public final int type;
    public final Object source;
    public final Object argument;

    public ActionClickListener(int type, Object source, Object argument) {
        this.type = type;
        this.source = source;
        this.argument = argument;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                // banner click: the banner's action decides where to go
                BannerItem banner = (BannerItem) source;
                // The holder's view is used only for its Context, which starts activities and, for
                // the fragment actions, must itself be an AppCompatActivity.
                View bannerView = ((ImageAdapter.ImageViewHolder) argument).view;
                String code = banner.getOnclick();
                // A banner with a null onclick throws NullPointerException here; an unmatched
                // value such as "shop" falls through every branch and the click has no effect.
                if (code.equals("link")) {
                    // The catch covers every Exception from parsing or starting the intent, so a
                    // bad or unhandled link just leaves the screen as it is.
                    try {
                        String url = banner.getLink();
                        bannerView.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    } catch (Exception e) {
                        // no app can open the link
                    }
                } else if (code.equals("spin")) {
                    bannerView.getContext().startActivity(new Intent(bannerView.getContext(), SpinActivity.class));
                } else if (code.equals("video")) {
                    AppCompatActivity mainActivity = (AppCompatActivity) bannerView.getContext();
                    Fragment fragment = new VideoFragment();
                    FragmentTransaction fragmentTransaction = mainActivity.getSupportFragmentManager().beginTransaction();
                    // replace swaps whatever fragment R.id.container holds, addToBackStack(null)
                    // lets Back restore it, and commit schedules the change rather than running it
                    // at once.
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                } else if (code.equals("web")) {
                    bannerView.getContext().startActivity(new Intent(bannerView.getContext(), ShortLinkActivity.class));
                } else if (code.equals("refer")) {
                    AppCompatActivity mainActivity = (AppCompatActivity) bannerView.getContext();
                    Fragment fragment = new ReferFragment();
                    FragmentTransaction fragmentTransaction = mainActivity.getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                }
                break;
            default:
                // spin button: turn the wheel to a random slot and lock the button
                SpinActivity activity = (SpinActivity) source;
                LuckyWheelView wheelView = (LuckyWheelView) argument;
                Random random = new Random();
                // nextInt(8) yields 0 to 7 and slots shifts it to 1 to 8; for example,
                // randomNumber 3 gives index 4.
                int randomNumber = random.nextInt(8);
                int[] slots = {1, 2, 3, 4, 5, 6, 7, 8};
                int index = slots[randomNumber];
                wheelView.e.a(index);
                // The button stays disabled and half transparent; nothing in this listener enables
                // it again.
                activity.findViewById(R.id.play).setEnabled(false);
                activity.findViewById(R.id.play).setAlpha(0.5f);
                break;
        }
    }
}
