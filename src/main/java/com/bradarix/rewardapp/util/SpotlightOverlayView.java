/*
 * Draws a scrim over the whole view with a rounded hole cut out of it, a ring around the hole, and
 * a second ring that grows and fades with pulse. Callers set hole and holeRadius directly, and
 * those fields do not call invalidate, so a redraw must be requested after changing them. The
 * colour, pad and pulse setters each invalidate. onDraw reuses one Path and one RectF, so nothing
 * is allocated per frame.
 */
package com.bradarix.rewardapp.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** The tour's scrim with a rounded hole over the target, a ring around it and its pulse. */
public class SpotlightOverlayView extends View {
    /** The hole in view coordinates, before the padding. */
    public final RectF hole = new RectF();
    /**
     * Corner radius used for both the hole and the ring; changing it does not trigger a redraw.
     */
    public float holeRadius;

    private final Paint scrimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF padded = new RectF();
    private float holePad;
    /**
     * At 0 the pulse ring sits on the main ring at full alpha. At 1 it is 12 dp further out and
     * fully transparent.
     */
    private float pulse;

    public SpotlightOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        // 3 dp converted to pixels; at density 2 the stroke is 6 px.
        ringPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setScrimColor(int color) {
        scrimPaint.setColor(color);
        invalidate();
    }

    public void setRingColor(int color) {
        ringPaint.setColor(color);
        invalidate();
    }

    public void setPulse(float pulse) {
        this.pulse = pulse;
        invalidate();
    }

    public void setHolePad(float pad) {
        this.holePad = pad;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        path.reset();
        // Even-odd filling turns the rounded rect added inside the full rectangle into a hole,
        // since points inside it are enclosed twice.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        // With no hole the whole view is covered and no ring is drawn.
        if (hole.isEmpty()) {
            canvas.drawPath(path, scrimPaint);
            return;
        }
        // The pad widens the hole equally on all four sides without changing hole itself.
        padded.set(hole.left - holePad, hole.top - holePad, hole.right + holePad, hole.bottom + holePad);
        path.addRoundRect(padded, holeRadius, holeRadius, Path.Direction.CW);
        canvas.drawPath(path, scrimPaint);
        // Saved because the pulse ring changes the alpha of this shared paint.
        int alpha = ringPaint.getAlpha();
        canvas.drawRoundRect(padded, holeRadius, holeRadius, ringPaint);
        // The pulse grows out of the ring and fades as it goes.
        float grow = pulse * 12 * getResources().getDisplayMetrics().density;
        // A negative inset enlarges the rect outward by grow on every side.
        padded.inset(-grow, -grow);
        ringPaint.setAlpha((int) (alpha * (1f - pulse)));
        // Growing the radius by the same amount keeps the corners concentric with the main ring.
        canvas.drawRoundRect(padded, holeRadius + grow, holeRadius + grow, ringPaint);
        // Restores the alpha so the next frame's main ring is drawn at full strength.
        ringPaint.setAlpha(alpha);
    }
}
