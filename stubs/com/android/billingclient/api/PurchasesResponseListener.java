// Stand-in for Google Play Billing's owned-purchases listener (com.android.billingclient:billing).
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResult result, List<Purchase> purchases);
}
