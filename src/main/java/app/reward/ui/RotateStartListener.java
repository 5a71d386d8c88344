/*
 * Starts a stored ObjectAnimator when a dialog is shown; RotateStopListener cancels the same
 * animator on dismiss.
 */
package app.reward.ui;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;

public final class RotateStartListener implements DialogInterface.OnShowListener {
    public final ObjectAnimator animator;

    public RotateStartListener(ObjectAnimator animator) {
        this.animator = animator;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        animator.start();
    }
}
