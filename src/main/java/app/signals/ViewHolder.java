/*
 * Pairs two untyped values, either a collector with its SignalResult or a PIN entry field with its
 * button, so callers must cast first and second back to the expected types.
 */
package app.signals;

import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;

import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.unity3d.scar.adapter.common.a_2;

public final class ViewHolder {
    public final Object first;
    public final Object second;

    public ViewHolder(a_2 collector, SignalResult result) {
        this.first = collector;
        this.second = result;
    }

    public ViewHolder(RelativeLayout layout, PinEntryEditText pinEntry, AppCompatButton button) {
        this.first = pinEntry;
        this.second = button;
    }
}
