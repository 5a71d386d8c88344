/*
 * Wraps a view that is itself the banner card: bind casts it, and the private constructor leaves
 * bind as the only way to build one.
 */
package layouts;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

/** withdraw_gate_banner: the included view is the card itself. */
public final class WithdrawGateBannerBinding {
    public final MaterialCardView card;

    private WithdrawGateBannerBinding(MaterialCardView card) {
        this.card = card;
    }

    /**
     * Throws ClassCastException if the given view is not a MaterialCardView.
     */
    public static WithdrawGateBannerBinding bind(View view) {
        return new WithdrawGateBannerBinding((MaterialCardView) view);
    }
}
