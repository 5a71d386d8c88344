package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Forwards every lifecycle event, together with the dispatcher and activity captured at
 * construction, to ComponentActivity.a.
 */
public final class j_2 implements LifecycleEventObserver {
    public final ComponentActivity b;
    public final OnBackPressedDispatcher a;

    public j_2(ComponentActivity componentActivity, OnBackPressedDispatcher onBackPressedDispatcher) {
        this.a = onBackPressedDispatcher;
        this.b = componentActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        ComponentActivity.a(this.a, this.b, lifecycleOwner, event);
    }
}
