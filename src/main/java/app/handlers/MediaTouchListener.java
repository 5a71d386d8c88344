/*
 * Touch listener that passes each view and MotionEvent to M6.a and returns its result as the
 * consumed flag.
 */
package app.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.M6;

public final class MediaTouchListener implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return M6.a(v, event);
    }
}
