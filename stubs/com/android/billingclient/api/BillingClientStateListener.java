// Stand-in for Google Play Billing's connection listener (com.android.billingclient:billing).
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult result);

    void onBillingServiceDisconnected();
}
