package app.reward.ui;

import android.view.View;

import java.util.function.Supplier;

/** A tour step target that is a fixed view. */
public final class ViewSupplier implements Supplier<View> {
    public final View view;

    public ViewSupplier(View view) {
        this.view = view;
    }

    @Override
    public View get() {
        return view;
    }
}
