/*
 * Builds a step-by-step spotlight walkthrough over the activity's content view and drives it until
 * skipped or finished. create inflates the overlay, looks up its views, adds one dot per step,
 * wires skip, next, back and enter, fades in, starts an endless pulse and registers a global
 * layout listener before showing step 0. showStep fills the card and schedules positionCard, which
 * measures the target against the overlay, animates or moves the hole and places the card. dismiss
 * cancels animators, removes the listener, fades out and runs the callbacks; a null tourView then
 * turns showStep and positionCard into no-ops.
 */
package app.reward.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.bradarix.rewardapp.R;
import com.bradarix.rewardapp.util.SpotlightOverlayView;

import java.util.ArrayList;

/** Spotlight walkthrough overlaid on the activity's content, one step at a time. */
public final class SpotlightTour {

    /**
     * Holds one step's content: a target resolved on demand, a cap on the hole's corner radius,
     * and the card's text and artwork. The mutable optional fields are read each time showStep or
     * positionCard runs for the step.
     */
    public static final class SpotlightStep {
        /**
         * Called again on every positionCard pass, so a step can point at a view that appears or
         * is replaced later; a null result makes positionCard return and wait.
         */
        public final java.util.function.Supplier<View> target;
        public final float maxRadius;
        public final int iconRes;
        /** Showcase disc artwork; 0 = plain icon instead of the Lottie disc. */
        public int discIconRes;
        public final String title;
        public final String body;
        /** Spotlight padding around the target in px; negative = default. */
        public float holePadding = -1f;
        /** Non-null: the icon slot shows this label in a coloured badge instead of an icon. */
        public String badgeText;
        public int badgeColor;

        /**
         * Wraps a fixed view in a ViewSupplier, so both constructors store the target as a
         * Supplier.
         */
        public SpotlightStep(View target, float maxRadius, int iconRes, String title, String body) {
            this(new ViewSupplier(target), maxRadius, iconRes, title, body);
        }

        public SpotlightStep(java.util.function.Supplier<View> target, float maxRadius, int iconRes, String title, String body) {
            this.target = target;
            this.maxRadius = maxRadius;
            this.iconRes = iconRes;
            this.title = title;
            this.body = body;
        }
    }

    public final Activity activity;
    /**
     * Untyped list of SpotlightStep objects, cast on each use; its size sets the dot count, the
     * step counter and when next finishes the tour.
     */
    public final ArrayList steps;
    public final int ringColor;
    /**
     * Fixed scrim colour handed to the overlay view in create.
     */
    public final int scrimColor = 0xE6041A0E;
    /**
     * When non-null it replaces both the next and done texts on every step and keeps the arrow
     * icon on the last step.
     */
    public final String nextLabel;

    /**
     * Runs after every dismiss, following whichever skip or complete callback was chosen.
     */
    public Runnable onDismiss;
    public Runnable onComplete;
    /**
     * Used by the skip button and the back key; when null, both fall back to onComplete.
     */
    public Runnable onSkip;

    public ViewGroup contentRoot;
    public View tourView;
    public SpotlightOverlayView spotlight;
    public View card;
    public View hero;
    public View disc;
    public ImageView discIcon;
    public View headRow;
    public View iconBox;
    public ImageView icon;
    public TextView badge;
    public TextView stepCount;
    public TextView title;
    public TextView body;
    public LinearLayout dots;
    public TextView nextText;
    public ImageView nextIcon;
    public LottieAnimationView confetti;

    public ValueAnimator pulseAnimator;
    public ValueAnimator holeAnimator;
    public GlobalLayoutWatcher layoutListener;
    /**
     * Stays -1 until showStep(0); positionCard returns early while it is negative.
     */
    public int currentIndex = -1;
    /**
     * While empty, positionCard grows the first hole in from an enlarged target rect; once set,
     * the next step's hole animates from it.
     */
    public final android.graphics.RectF holeRect = new android.graphics.RectF();
    /**
     * Per-step flags reset in showStep: holeAnimated starts the hole animation once per step,
     * cardShown reveals the card once, and a cardTop of Integer.MIN_VALUE forces the first top
     * margin to be applied.
     */
    public boolean holeAnimated;
    public boolean cardShown;
    public int cardTop = Integer.MIN_VALUE;

    public SpotlightTour(Activity activity, ArrayList steps, int ringColor, String nextLabel) {
        this.activity = activity;
        this.steps = steps;
        this.ringColor = ringColor;
        this.nextLabel = nextLabel;
    }

    /**
     * Static factory doing all setup; an instance built with the constructor alone keeps tourView
     * null, so showStep and dismiss do nothing on it.
     */
    public static SpotlightTour create(
            androidx.fragment.app.FragmentActivity activity,
            ArrayList steps,
            int ringColor,
            String nextLabel,
            Runnable onDismiss,
            Runnable onComplete,
            Runnable onSkip) {
            SpotlightTour tour = new SpotlightTour(activity, steps, ringColor, nextLabel);
            tour.onDismiss = onDismiss;
            tour.onComplete = onComplete;
            tour.onSkip = onSkip;
            Activity host = tour.activity;
            tour.contentRoot = host.findViewById(android.R.id.content);
            // Inflated with the content root as parent for its layout params but not attached yet;
            // it is added only after all listeners are set.
            tour.tourView = LayoutInflater.from(host).inflate(R.layout.layout_spotlight_tour, tour.contentRoot, false);
            tour.spotlight = tour.tourView.findViewById(R.id.spotlight);
            tour.card = tour.tourView.findViewById(R.id.card);
            tour.hero = tour.tourView.findViewById(R.id.hero);
            tour.disc = tour.tourView.findViewById(R.id.disc);
            tour.discIcon = tour.tourView.findViewById(R.id.disc_icon);
            tour.headRow = tour.tourView.findViewById(R.id.head_row);
            tour.iconBox = tour.tourView.findViewById(R.id.icon_box);
            tour.icon = tour.tourView.findViewById(R.id.icon);
            tour.badge = tour.tourView.findViewById(R.id.badge_big);
            tour.stepCount = tour.tourView.findViewById(R.id.step_count);
            tour.title = tour.tourView.findViewById(R.id.title);
            tour.body = tour.tourView.findViewById(R.id.body);
            tour.dots = tour.tourView.findViewById(R.id.dots);
            tour.nextText = tour.tourView.findViewById(R.id.next_text);
            tour.nextIcon = tour.tourView.findViewById(R.id.next_icon);
            tour.confetti = tour.tourView.findViewById(R.id.confetti);

            tour.spotlight.setScrimColor(tour.scrimColor);
            tour.spotlight.setRingColor(tour.ringColor);
            // Each dot starts 7dp square with 5dp spacing before it, none before the first;
            // showStep later widens the current dot to 18dp.
            tour.dots.removeAllViews();
            for (int i = 0; i < tour.steps.size(); i++) {
                View dot = new View(host);
                LinearLayout.LayoutParams dotParams = new LinearLayout.LayoutParams(
                    Math.round(tour.dpToPx(7)), Math.round(tour.dpToPx(7)));
                dotParams.setMarginStart(i == 0 ? 0 : Math.round(tour.dpToPx(5)));
                dot.setLayoutParams(dotParams);
                dot.setBackgroundResource(R.drawable.bg_tour_dot);
                tour.dots.addView(dot);
            }

            // Skip prefers onSkip and falls back to onComplete, the same choice the back key
            // makes.
            tour.tourView.findViewById(R.id.skip).setOnClickListener(v -> {
                Runnable skipCallback = tour.onSkip;
                tour.dismiss(skipCallback != null ? skipCallback : tour.onComplete);
            });
            // Next advances one step, or on the last step dismisses with onComplete; the enter key
            // below does the same.
            tour.tourView.findViewById(R.id.next).setOnClickListener(v -> {
                if (tour.currentIndex + 1 < tour.steps.size()) tour.showStep(tour.currentIndex + 1);
                else tour.dismiss(tour.onComplete);
            });
            tour.tourView.setOnKeyListener((v, keyCode, event) -> {
                // Only ACTION_DOWN is handled, so a press acts once instead of again on release;
                // other keys return false and pass on.
                if (event.getAction() != KeyEvent.ACTION_DOWN) return false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    tour.dismiss(tour.onSkip != null ? tour.onSkip : tour.onComplete);
                    return true;
                }
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (tour.currentIndex + 1 < tour.steps.size()) tour.showStep(tour.currentIndex + 1);
                    else tour.dismiss(tour.onComplete);
                    return true;
                }
                return false;
            });

            // Starts transparent and fades in over 220 ms once added above the existing content;
            // focus is requested so the key listener can receive events.
            tour.tourView.setAlpha(0f);
            tour.contentRoot.addView(tour.tourView);
            tour.tourView.requestFocus();
            tour.tourView.animate().alpha(1f).setDuration(220).start();

            // Loops 0 to 1 every 1400 ms with no end, feeding the overlay's pulse; only dismiss
            // cancels it.
            tour.pulseAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(1400);
            tour.pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
            tour.pulseAnimator.addUpdateListener(animation -> tour.spotlight.setPulse((float) animation.getAnimatedValue()));
            tour.pulseAnimator.start();

            // Registered on the content root's tree observer here and removed again in dismiss.
            tour.layoutListener = new GlobalLayoutWatcher(tour);
            tour.contentRoot.getViewTreeObserver().addOnGlobalLayoutListener(tour.layoutListener);
            tour.showStep(0);
            return tour;
    }

    /**
     * The first call clears tourView, so later taps or keys during the fade return at the top and
     * the callbacks run at most once per tour.
     */
    public void dismiss(Runnable then) {
        if (tourView == null) return;
        if (pulseAnimator != null) pulseAnimator.cancel();
        if (holeAnimator != null) holeAnimator.cancel();
        if (layoutListener != null) {
            contentRoot.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        // Kept in a local so the fade's end action can still remove the overlay after the field is
        // nulled.
        View overlay = tourView;
        tourView = null;
        overlay.animate().alpha(0f).setDuration(180)
                .withEndAction(() -> contentRoot.removeView(overlay))
                .start();
        // The callbacks run immediately, not after the 180 ms fade; onDismiss follows every dismiss.
        if (then != null) then.run();
        if (onDismiss != null) onDismiss.run();
    }

    /**
     * For example, at density 2.0, 7dp becomes 14px.
     */
    public float dpToPx(float dp) {
        return dp * activity.getResources().getDisplayMetrics().density;
    }

    /**
     * Fills the card for the step at index, which must lie within steps, then hides the card and
     * clears the per-step flags so positionCard places and reveals it afresh.
     */
    public void showStep(int index) {
        // A next tap during the dismiss fade finds the tour already cleared.
        if (tourView == null) return;
        currentIndex = index;
        SpotlightStep step = (SpotlightStep) steps.get(index);
        int total = steps.size();

        // A negative holePadding means the 6dp default, the same rule positionCard applies.
        spotlight.setHolePad(step.holePadding >= 0f ? step.holePadding : dpToPx(6));

        // The disc appears only when the step has disc art and the content is at least 560dp tall;
        // for example, a 1000px root at density 2.0 is 500dp, so the plain icon is used.
        boolean withDisc = step.discIconRes != 0
            && contentRoot.getHeight() / activity.getResources().getDisplayMetrics().density >= 560;
        hero.setVisibility(withDisc ? View.VISIBLE : View.GONE);
        if (withDisc) {
            discIcon.setImageResource(step.discIconRes);
            disc.setScaleX(0.6f);
            disc.setScaleY(0.6f);
            disc.animate().scaleX(1f).scaleY(1f).setStartDelay(150).setDuration(520)
                    .setInterpolator(new OvershootInterpolator(2.2f)).start();
            // Confetti rewinds and plays 300 ms later while the disc pops from 60% scale after a
            // 150 ms delay.
            confetti.setProgress(0f);
            confetti.postDelayed(confetti::playAnimation, 300);
        }

        // A badge hides the icon box in either layout; without one, the icon box shows only when
        // the disc is absent.
        if (step.badgeText != null) {
            iconBox.setVisibility(View.GONE);
            badge.setVisibility(View.VISIBLE);
            badge.setText(step.badgeText);
            android.graphics.drawable.GradientDrawable bg =
                    new android.graphics.drawable.GradientDrawable();
            bg.setCornerRadius(dpToPx(14));
            bg.setColor(step.badgeColor);
            badge.setBackground(bg);
        } else {
            badge.setVisibility(View.GONE);
            iconBox.setVisibility(withDisc ? View.GONE : View.VISIBLE);
            icon.setImageResource(step.iconRes);
        }

        // On a single-step tour with the disc, hide the head row and drop the
        // title's top margin.
        boolean compactHead = withDisc && total == 1;
        headRow.setVisibility(compactHead ? View.GONE : View.VISIBLE);
        LinearLayout.LayoutParams titleLp = (LinearLayout.LayoutParams) title.getLayoutParams();
        titleLp.topMargin = Math.round(dpToPx(compactHead ? 0 : 14));
        title.setLayoutParams(titleLp);
        title.setText(step.title);
        body.setText(step.body);
        boolean last = index == total - 1;
        // Without a custom nextLabel, the last step shows the done text with a check icon and
        // earlier steps show next with an arrow.
        nextText.setText(nextLabel != null ? nextLabel
                : activity.getString(last ? R.string.tour_done : R.string.tour_next));
        nextIcon.setImageResource(last && nextLabel == null
                ? R.drawable.ic_lucide_check : R.drawable.ic_lucide_arrow_right);
        // The counter reads, for example, 2/5 for index 1 of five steps; it and the dots hide on a
        // single-step tour.
        stepCount.setVisibility(total > 1 ? View.VISIBLE : View.GONE);
        stepCount.setText((index + 1) + "/" + total);
        dots.setVisibility(total > 1 ? View.VISIBLE : View.GONE);
        // The current dot becomes 18dp wide in the ring colour; every other dot returns to 7dp in
        // the field stroke colour.
        for (int i = 0; i < dots.getChildCount(); i++) {
            View dot = dots.getChildAt(i);
            LinearLayout.LayoutParams dotParams = (LinearLayout.LayoutParams) dot.getLayoutParams();
            dotParams.width = Math.round(dpToPx(i == index ? 18 : 7));
            dot.setLayoutParams(dotParams);
            dot.setBackgroundTintList(ColorStateList.valueOf(
                i == index ? ringColor : activity.getColor(R.color.auth_field_stroke)));
        }

        // The card is faded out and shifted 14dp down so positionCard can place it at the new spot
        // before revealing it; the cleared flags restart the hole animation too.
        cardShown = false;
        holeAnimated = false;
        cardTop = Integer.MIN_VALUE;
        card.setAlpha(0f);
        card.setTranslationY(dpToPx(14));
        card.requestLayout();

        // Posted rather than called directly; positionCard returns early anyway while the target
        // or card still has no size.
        tourView.post(this::positionCard);
        tourView.postDelayed(new StepShowRunnable(this, index), 900);
    }

    /**
     * Meant to run repeatedly: it returns early until the target, overlay and card have size, and
     * each pass changes the hole, card width or card top only when its value differs.
     */
    public void positionCard() {
        if (tourView == null || currentIndex < 0) return;
        SpotlightStep step = (SpotlightStep) steps.get(currentIndex);
        View target = step.target.get();
        // wait until the target, the overlay and the card are laid out
        if (target == null || !target.isAttachedToWindow() || target.getVisibility() != View.VISIBLE
                || target.getWidth() == 0 || tourView.getHeight() == 0 || card.getHeight() == 0) {
            return;
        }

        int[] targetLoc = new int[2];
        int[] tourLoc = new int[2];
        target.getLocationInWindow(targetLoc);
        tourView.getLocationInWindow(tourLoc);
        // Both locations are window coordinates, so their difference gives the target's position
        // inside the overlay.
        float left = targetLoc[0] - tourLoc[0];
        float top = targetLoc[1] - tourLoc[1];
        android.graphics.RectF targetHole = new android.graphics.RectF(
            left, top, left + target.getWidth(), top + target.getHeight());
        float holePad = step.holePadding >= 0f ? step.holePadding : dpToPx(6);
        // For example, a 48px tall target with 6px padding gives a radius of 30px, unless
        // maxRadius is smaller.
        float targetRadius = Math.min(step.maxRadius, targetHole.height() / 2f + holePad);

        if (!holeAnimated) {
            // animate the hole in from the previous hole, or from an enlarged
            // target rect when there is none yet
            holeAnimated = true;
            android.graphics.RectF from = holeRect.isEmpty()
                ? new android.graphics.RectF(
                    targetHole.left - targetHole.width() * 0.4f,
                    targetHole.top - targetHole.height() * 0.4f,
                    targetHole.right + targetHole.width() * 0.4f,
                    targetHole.bottom + targetHole.height() * 0.4f)
                : new android.graphics.RectF(holeRect);
            // An unfinished hole animation is cancelled before a new one starts from the current
            // hole.
            if (holeAnimator != null) holeAnimator.cancel();
            holeAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(460);
            holeAnimator.setInterpolator(new DecelerateInterpolator(2.2f));
            holeAnimator.addUpdateListener(new HoleAnimationListener(this, from, targetHole, targetRadius));
            holeAnimator.start();
        } else if (holeAnimator == null || !holeAnimator.isRunning()) {
            // once the hole animation is over, follow the target when it moves
            if (!targetHole.equals(holeRect)) {
                holeRect.set(targetHole);
                spotlight.hole.set(holeRect);
                spotlight.holeRadius = targetRadius;
                spotlight.invalidate();
            }
        }

        // Give the card a centred width of at most 440dp, keeping 16dp from each edge
        int cardW = Math.round(dpToPx(440));
        // For example, a 360dp wide overlay allows 328dp, narrower than the 440dp cap.
        int maxCardW = tourView.getWidth() - Math.round(dpToPx(32));
        int newCardW = Math.min(maxCardW, cardW);
        FrameLayout.LayoutParams cp = (FrameLayout.LayoutParams) card.getLayoutParams();
        if (cp.width != newCardW) {
            cp.width = newCardW;
            cp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            cp.leftMargin = 0;
            cp.rightMargin = 0;
            card.setLayoutParams(cp);
            // The flare is resized to a square of at least 400dp, or 1.3 times the card width when
            // that is larger.
            View flare = tourView.findViewById(R.id.flare);
            ViewGroup.LayoutParams fp = flare.getLayoutParams();
            fp.width = fp.height = Math.max(Math.round(dpToPx(400)), Math.round(newCardW * 1.3f));
            flare.setLayoutParams(fp);
            return; // width changed; placement waits for a later call
        }

        float margin = dpToPx(16);
        int overlayHeight = tourView.getHeight();
        int newTop;
        // Card goes below the hole if it fits, else above. Otherwise it is pinned to the edge away
        // from the target. For example, with overlayHeight = 800, margin 16 and card height 200, a
        // target ending at 700 (pad 6) needs 922 > 784, so above is tried.
        if (targetHole.bottom + holePad + margin + card.getHeight() <= overlayHeight - margin) {
            newTop = (int) (targetHole.bottom + holePad + margin);
        } else if (top - holePad - margin - card.getHeight() >= margin) {
            newTop = (int) (top - holePad - margin - card.getHeight());
        } else if (targetHole.centerY() > overlayHeight / 2f) {
            newTop = (int) margin;
        } else {
            newTop = (int) (overlayHeight - margin - card.getHeight());
        }
        // Layout params are set only when the top actually changes, so repeated calls with the
        // same placement trigger no new layout.
        if (newTop != cardTop) {
            cardTop = newTop;
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) card.getLayoutParams();
            lp.topMargin = newTop;
            card.setLayoutParams(lp);
        }

        // reveal after the first placement so the card never flashes at a stale spot
        if (!cardShown) {
            cardShown = true;
            card.setVisibility(View.VISIBLE);
            card.animate().alpha(1f).translationY(0f).setStartDelay(120).setDuration(380)
                    .setInterpolator(new DecelerateInterpolator(2f)).start();
        }
    }
}
