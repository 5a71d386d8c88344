package app.reward.ui;

import android.view.ViewTreeObserver;

/** Re-places the tour's hole and card whenever the content is laid out again. */
public final class GlobalLayoutWatcher implements ViewTreeObserver.OnGlobalLayoutListener {
    public final SpotlightTour tour;

    public GlobalLayoutWatcher(SpotlightTour tour) {
        this.tour = tour;
    }

    @Override
    public void onGlobalLayout() {
        tour.positionCard();
    }
}
