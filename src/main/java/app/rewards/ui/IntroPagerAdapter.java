/*
 * Supplies the intro screens to a ViewPager. Each page inflates intro_items, fills the title and
 * description from the IntroItem at its position, and starts that item's Lottie animation. The
 * inflated view itself is the page key, so isViewFromObject compares by identity and destroyItem
 * removes that same view. The welcome animation plays a fast opening segment before
 * LoopAnimatorListener takes over.
 */
package app.rewards.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.callback.IntroItem;
import com.bradarix.rewardapp.ui.activity.IntroActivity;

import java.util.ArrayList;

public final class IntroPagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    /**
     * Both fields are set from outside, since there is no constructor. They must be filled before
     * the pager asks for a count or a page, and items must hold IntroItem objects for the casts
     * below.
     */
    public IntroActivity activity;
    public ArrayList items;

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        viewGroup.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return this.items.size();
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        View pageView = ((LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.intro_items, null);
        LottieAnimationView lottieAnimationView = pageView.findViewById(R.id.Image);
        TextView titleView = pageView.findViewById(R.id.Text);
        TextView descriptionView = pageView.findViewById(R.id.Text2);
        ArrayList items = this.items;
        titleView.setText(((IntroItem) items.get(position)).title);
        descriptionView.setText(((IntroItem) items.get(position)).description);
        lottieAnimationView.setImageAssetsFolder("raw/");
        int animationRes = ((IntroItem) items.get(position)).animationRes;
        lottieAnimationView.setAnimation(animationRes);
        // Welcome only: frames 0 to 90 play once at 1.6x speed, then the listener loops from frame
        // 90 at normal speed forever. Other animations play with their default settings.
        if (animationRes == R.raw.welcome) {
            lottieAnimationView.setRepeatCount(0);
            lottieAnimationView.setSpeed(1.6f);
            lottieAnimationView.setMinAndMaxFrame(0, 90);
            lottieAnimationView.addAnimatorListener(new LoopAnimatorListener(lottieAnimationView));
            lottieAnimationView.playAnimation();
        } else {
            lottieAnimationView.playAnimation();
        }
        viewGroup.addView(pageView);
        return pageView;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
