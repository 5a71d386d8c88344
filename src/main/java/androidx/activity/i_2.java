package androidx.activity;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.contextaware.ContextListener;

/**
 * Tag 0 calls ComponentActivity.b. Any other tag requires the activity to be a FragmentActivity,
 * or the cast fails.
 */
public final class i_2 implements ContextListener {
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
                ComponentActivity.b(activity, context);
                return;
            default:
                FragmentActivity.h((FragmentActivity) activity, context);
                return;
        }
    }
}
