/*
 * Sets a view's bottom padding to a fixed base plus the current bottom inset each time window
 * insets are applied.
 */
package screens;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Keeps a bottom sheet's content above the navigation bar and the keyboard. */
public final class InsetsPaddingListener implements OnApplyWindowInsetsListener {
    public final int initialBottom;

    public InsetsPaddingListener(int initialBottom) {
        this.initialBottom = initialBottom;
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View v, WindowInsetsCompat insets) {
        // Asking for system bars and keyboard together gives one bottom value, so the padding
        // follows the keyboard when it is open and the navigation bar otherwise.
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars() | WindowInsetsCompat.Type.ime());
        // Adding to initialBottom rather than the current padding keeps repeated passes from
        // stacking: base 16 with inset 48 gives 64 every time.
        v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), initialBottom + bars.bottom);
        return insets;
    }
}
