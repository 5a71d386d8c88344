/*
 * Working replacement for the LuckyWheel library's LuckyWheelView (rubikstudio), which no registry
 * here serves: a wheel of eight labelled slots; e.a(index) turns it to slot index (1..8) and tells
 * the a_2 listener that index once it stops.
 */
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

public class LuckyWheelView extends View {

    /** Told the slot index (1..8) the wheel stopped at. */
    public interface a_2 {
        void a(int index);
    }

    private static final int SLOTS = 8;
    private static final int[] COLORS = {0xFFFF9800, 0xFF3949AB, 0xFF2E7D32, 0xFFC62828};

    public final Wheel e = new Wheel();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private String[] labels = new String[SLOTS];
    private a_2 listener;

    public LuckyWheelView(Context context) {
        super(context);
    }

    public LuckyWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLuckyRoundItemSelectedListener(a_2 listener) {
        this.listener = listener;
    }

    public void setLabels(String... labels) {
        this.labels = labels;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f, top = (getHeight() - size) / 2f;
        oval.set(left, top, left + size, top + size);
        float sweep = 360f / SLOTS;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(size / 14f);
        for (int i = 0; i < SLOTS; i++) {
            // slot 1 is centred at the top (the pointer) when the wheel is not turned
            float start = -90f - sweep / 2 + i * sweep;
            paint.setColor(COLORS[i % COLORS.length]);
            canvas.drawArc(oval, start, sweep, true, paint);
            double mid = Math.toRadians(start + sweep / 2);
            paint.setColor(Color.WHITE);
            canvas.drawText(i < labels.length && labels[i] != null ? labels[i] : "",
                    oval.centerX() + (float) Math.cos(mid) * size / 3, oval.centerY() + (float) Math.sin(mid) * size / 3, paint);
        }
    }

    /** The turning part of the wheel. */
    public final class Wheel {

        /** Turns the wheel a few rounds so that slot index (1..8) stops under the pointer. */
        public void a(int index) {
            float target = 360f * 5 - (index - 1) * (360f / SLOTS);
            ValueAnimator animator = ValueAnimator.ofFloat(getRotation() % 360f, target);
            animator.setDuration(3000L);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.addUpdateListener(a -> setRotation((Float) a.getAnimatedValue()));
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (listener != null) {
                        listener.a(index);
                    }
                }
            });
            animator.start();
        }
    }
}
