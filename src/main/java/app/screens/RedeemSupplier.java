/*
 * Supplies the category screen's quick-cashout view on demand by delegating to the activity, for
 * callers that take a Supplier.
 */
package app.screens;

import com.bradarix.rewardapp.ui.activity.RedeemCategoryActivity;

import java.util.function.Supplier;

/**
 * get() calls activity.quickCashoutView() every time. Nothing is cached.
 */
public final class RedeemSupplier implements Supplier {
    private final RedeemCategoryActivity activity;

    public RedeemSupplier(RedeemCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object get() {
        return activity.quickCashoutView();
    }
}
