/*
 * Touch listener that hands each view and event to za_2.a and returns its boolean as whether the
 * touch was consumed.
 */
package app.handlers;

import android.view.MotionEvent;
import android.view.View;

import com.inmobi.media.za_2;

public final class TouchForwarder implements View.OnTouchListener {
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        return za_2.a(v, event);
    }
}
