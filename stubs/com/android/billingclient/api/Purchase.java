// Stand-in for Google Play Billing's purchase (com.android.billingclient:billing).
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

public final class Purchase {
    public static final class PurchaseState {
        public static final int PURCHASED = 1;
    }

    private final String sku;
    private final String token;

    Purchase(String sku, String token) {
        this.sku = sku;
        this.token = token;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(sku));
    }

    public String getPurchaseToken() {
        return token;
    }

    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }
}
