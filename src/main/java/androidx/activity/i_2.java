package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * ComponentActivity and FragmentActivity restore their state from their own context listeners,
 * so no tag does anything here.
 */
public final class i_2 implements OnContextAvailableListener {
    public final int tag;
    public final ComponentActivity activity;

    public i_2(ComponentActivity activity, int tag) {
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        switch (tag) {
            case 0:
                return;
            default:
                return;
        }
    }
}
