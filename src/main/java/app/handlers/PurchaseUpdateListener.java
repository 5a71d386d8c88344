/*
 * Purchases-updated callback with an empty body, so billing results and purchase lists delivered
 * to it have no effect.
 */
package app.handlers;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import java.util.List;

public final class PurchaseUpdateListener implements PurchasesUpdatedListener{
    @Override
    public final void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {}
}
