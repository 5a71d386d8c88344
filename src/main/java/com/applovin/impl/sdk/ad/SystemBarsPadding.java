/*
 * Insets listener that pads the view by the system bar insets. Every type value, not only 7, takes
 * the same branch.
 */
package com.applovin.impl.sdk.ad;

import android.view.View;

import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** Window-insets listener; type 7 pads the content view by the system bars (edge to edge). */
public final class SystemBarsPadding implements OnApplyWindowInsetsListener {
    public final int type;

    public SystemBarsPadding(int type) {
        this.type = type;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        switch (type) {
            case 7:
            default:
                Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
                // Example: a 24 px status bar and a 48 px navigation bar give top padding 24 and
                // bottom padding 48, replacing any earlier padding.
                view.setPadding(bars.left, bars.top, bars.right, bars.bottom);
                return insets;
        }
    }
}
