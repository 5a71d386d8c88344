package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

/**
 * ComponentActivity and FragmentActivity restore their state from their own context listeners,
 * so no tag does anything here.
 */
public final class i_2 implements OnContextAvailableListener {
    public final int a;
    public final ComponentActivity b;

    public i_2(ComponentActivity activity, int i) {
        this.a = i;
        this.b = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        int i = this.a;
        ComponentActivity activity = this.b;
        switch (i) {
            case 0:
                return;
            default:
                return;
        }
    }
}
