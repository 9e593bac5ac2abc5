/*
 * Runs a subscription purchase or restore against the billing client and sends the matching
 * purchase token to the backend. A connection listener picks the path by mode. A purchase queries
 * the product's details and launches the billing flow, whose outcome returns through
 * onPurchasesUpdated. A restore scans the owned subscriptions. Both paths end in verify or in a
 * mode-dependent failure message. productId must be set before the connection starts, because
 * every step reads it.
 */
package app.data;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.superbeaver.sp.R;

import java.util.Collections;
import java.util.List;

import app.config.AppIdentity;
import io.reactivex.schedulers.Schedulers;

/**
 * Buys (mode 1) or restores (mode 2) the subscription productId through Google Play Billing, then
 * has the backend verify the purchase token; VerifyReceiptCallback reports the result to the
 * listener. PageWebViewClient sets productId and urlAfterRegistered and starts the connection with
 * purchaseListener or restoreListener.
 */
public final class ReceiptVerifyTask implements PurchasesUpdatedListener {
    public final Activity activity;
    public final ReceiptListener listener;
    public final ContentRepository repository;
    public final BillingClient billingClient;
    public String productId;
    public String urlAfterRegistered;
    public final BillingClientStateListener purchaseListener = new ConnectionListener(1);
    public final BillingClientStateListener restoreListener = new ConnectionListener(2);

    public ReceiptVerifyTask(Context context, Activity activity, ReceiptListener listener, ContentRepository repository) {
        this.activity = activity;
        this.listener = listener;
        this.repository = repository;
        // The billing library will not build a client unless pending purchases are enabled. This
        // object is registered as the purchase listener, so launched flows report back to
        // onPurchasesUpdated.
        this.billingClient = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    private final class ConnectionListener implements BillingClientStateListener {
        private final int mode;

        ConnectionListener(int mode) {
            this.mode = mode;
        }

        @Override
        public void onBillingSetupFinished(BillingResult result) {
            // A failed setup reports according to the mode: mode 1 shows the not-purchased error,
            // and mode 2 shows the nothing-to-restore info.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                fail(mode);
            } else if (mode == 1) {
                purchase();
            } else {
                restore();
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
        }
    }

    private void purchase() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Collections.singletonList(productId)).setType(BillingClient.SkuType.SUBS).build();
        billingClient.querySkuDetailsAsync(params, (result, details) -> {
            // The query names only productId, so only the first detail is used. An empty or null
            // result counts as a failed purchase.
            if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || details == null || details.isEmpty()) {
                fail(1);
                return;
            }
            billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(details.get(0)).build());
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // A cancelled or failed flow also arrives here with a non-OK code and shows the purchase
        // error. Only PURCHASED entries are verified, one request each. A pending purchase gets
        // neither a verification nor a message.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            fail(1);
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                verify(purchase, 1);
            }
        }
    }

    private void restore() {
        billingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (result, purchases) -> {
            // Only the first owned subscription whose SKUs include productId is verified. If none
            // matches, the restore reports that there is nothing to restore.
            for (Purchase purchase : purchases) {
                if (purchase.getSkus().contains(productId)) {
                    verify(purchase, 2);
                    return;
                }
            }
            fail(2);
        });
    }

    private void verify(Purchase purchase, int mode) {
        // Subscribes on an io thread with no observeOn, so both callbacks run there. The same
        // callback class takes the result (0) and the error (1).
        repository.longTimeoutApi.postVerifyGooglePlayReceiptResponse("1.3.0", AppIdentity.getAid(), AppIdentity.INSTANCE.hashedUid,
                        "174", "", "156", "3", purchase.getPurchaseToken(), productId)
                .subscribeOn(Schedulers.io())
                .subscribe(new VerifyReceiptCallback(this, mode, 0), new VerifyReceiptCallback(this, mode, 1));
    }

    private void fail(int mode) {
        if (mode == 1) {
            listener.onErrorMessage(R.string.pbl_not_purchased);
        } else {
            listener.onInfoMessage(R.string.pbl_no_purchase_to_restore);
        }
    }
}
