/*
 * Working replacement for the ScratchView library (anupkumarpanwar), which no registry here serves:
 * a cover laid over what is beneath, erased where it is touched. a is the cover bitmap, e the
 * canvas of the overlay, h its bitmap paint, m the revealed percent; d() is true once half of the
 * card is scratched, b() clears the overlay for the cover to be laid again.
 */
package com.anupkumarpanwar.scratchview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ScratchView extends View {

    /** Told when the revealed part changes and, once per card, when the card counts as revealed. */
    public interface RevealListener {
        void onRevealed(ScratchView view);

        void onRevealPercentChanged(ScratchView view, float percent);
    }

    private static final int GRID = 10;

    public Bitmap a;
    public Canvas e;
    public Paint h = new Paint(Paint.FILTER_BITMAP_FLAG);
    public float m;
    private Bitmap overlay;
    private final Paint eraser = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final boolean[] scratched = new boolean[GRID * GRID];
    private boolean revealed;
    private RevealListener listener;

    public ScratchView(Context context) {
        this(context, null);
    }

    public ScratchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        layCover(1, 1);
    }

    public void setRevealListener(RevealListener listener) {
        this.listener = listener;
    }

    public boolean d() {
        return m >= 50f;
    }

    public void b() {
        e.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        java.util.Arrays.fill(scratched, false);
        revealed = false;
        m = 0f;
    }

    private void layCover(int width, int height) {
        a = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        a.eraseColor(Color.GRAY);
        overlay = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        e = new Canvas(overlay);
        b();
        e.drawBitmap(a, 0f, 0f, h);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (w > 0 && h > 0) {
            layCover(w, h);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawBitmap(overlay, 0f, 0f, h);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        float radius = Math.max(getWidth(), getHeight()) / 8f;
        e.drawCircle(x, y, radius, eraser);
        int count = 0;
        for (int i = 0; i < scratched.length; i++) {
            float cx = (i % GRID + 0.5f) * getWidth() / GRID, cy = (i / GRID + 0.5f) * getHeight() / GRID;
            scratched[i] |= Math.hypot(cx - x, cy - y) <= radius;
            count += scratched[i] ? 1 : 0;
        }
        m = count * 100f / scratched.length;
        invalidate();
        if (listener != null) {
            listener.onRevealPercentChanged(this, m);
            if (d() && !revealed) {
                revealed = true;
                listener.onRevealed(this);
            }
        }
        return true;
    }
}
