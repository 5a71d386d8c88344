package app.reward.ui;

import android.animation.ValueAnimator;
import android.graphics.RectF;

/** Moves the spotlight hole from {@code from} to the target rect and radius. */
public final class HoleAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SpotlightTour tour;
    public final RectF from;
    public final RectF to;
    public final float radius;
    public final float fromRadius;

    public HoleAnimationListener(SpotlightTour tour, RectF from, RectF to, float radius) {
        this.tour = tour;
        this.from = from;
        this.to = to;
        this.radius = radius;
        // Starts from the radius the hole has now, or from the enlarged rect's half height.
        this.fromRadius = tour.spotlight.holeRadius > 0 ? tour.spotlight.holeRadius : from.height() / 2f;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        float f = (float) animation.getAnimatedValue();
        if (f >= 1f) {
            tour.holeRect.set(to);
        } else {
            tour.holeRect.set(from.left + (to.left - from.left) * f, from.top + (to.top - from.top) * f,
                    from.right + (to.right - from.right) * f, from.bottom + (to.bottom - from.bottom) * f);
        }
        tour.spotlight.hole.set(tour.holeRect);
        tour.spotlight.holeRadius = fromRadius + (radius - fromRadius) * f;
        tour.spotlight.invalidate();
    }
}
