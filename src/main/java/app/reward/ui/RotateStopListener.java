/*
 * Cancels the stored animator when a dialog is dismissed and resets the view's Y rotation to zero,
 * so an interrupted spin does not leave the view turned.
 */
package app.reward.ui;

import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.view.View;

public final class RotateStopListener implements DialogInterface.OnDismissListener {
    public final ObjectAnimator animator;
    public final View view;

    public RotateStopListener(ObjectAnimator animator, View view) {
        this.animator = animator;
        this.view = view;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        animator.cancel();
        view.setRotationY(0);
    }
}
