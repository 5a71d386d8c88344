// Stand-in for the Play Billing result type.
package com.android.billingclient.api;

public class BillingResult {
}
