package app.reward.ui;

import android.animation.ValueAnimator;
import android.graphics.RectF;

/** Moves the spotlight hole from {@code from} to the target rect and toRadius. */
public final class HoleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpotlightTour tour;
    public final RectF from;
    public final RectF to;
    public final float toRadius;
    public final float fromRadius;

    public HoleAnimationListener(SpotlightTour tour, RectF from, RectF to, float toRadius) {
        this.tour = tour;
        this.from = from;
        this.to = to;
        this.toRadius = toRadius;
        // Starts from the radius the hole has now, or from the enlarged rect's half height.
        this.fromRadius = tour.spotlight.holeRadius > 0 ? tour.spotlight.holeRadius : from.height() / 2f;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float fraction = (float) animation.getAnimatedValue();
        if (fraction >= 1f) {
            tour.holeRect.set(to);
        } else {
            tour.holeRect.set(from.left + (to.left - from.left) * fraction, from.top + (to.top - from.top) * fraction,
                    from.right + (to.right - from.right) * fraction, from.bottom + (to.bottom - from.bottom) * fraction);
        }
        tour.spotlight.hole.set(tour.holeRect);
        tour.spotlight.holeRadius = fromRadius + (toRadius - fromRadius) * fraction;
        tour.spotlight.invalidate();
    }
}
