// Stand-in for the Play Billing purchase type.
package com.android.billingclient.api;

public class Purchase {
}
