package app.reward.ui;

import android.view.View;

/** Reveals a step's card that is still hidden 900 ms after the step was shown. */
public final class StepShowRunnable implements Runnable {
    public final SpotlightTour tour;
    public final int index;

    public StepShowRunnable(SpotlightTour tour, int index) {
        this.tour = tour;
        this.index = index;
    }

    @Override
    public void run() {
        if (tour.tourView == null || tour.currentIndex != index) return;
        tour.positionCard();
        if (!tour.cardShown) {
            tour.cardShown = true;
            tour.card.setVisibility(View.VISIBLE);
            tour.card.animate().alpha(1f).translationY(0f).setDuration(380).start();
        }
    }
}
