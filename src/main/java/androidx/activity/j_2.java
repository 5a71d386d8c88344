package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

/**
 * Keeps the dispatcher and activity captured at construction; activity 1.2.4 wires its back
 * dispatcher itself, so events are not forwarded.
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
    }
}
