// Stand-in for Google Play Billing (com.android.billingclient; not served here), cut down to the
// one call ActivityBill makes. Nothing is ever paid: a purchase flow answers, on the main thread,
// "not purchased", unless a test has called setPurchased(sku, true) for that product.
package com.android.billingclient.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

public class BillingClient {
    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(String sku, boolean purchased);
    }

    private static final Set<String> paidSkus = new HashSet<>();

    /** For tests only: whether purchase flows for this product are paid. */
    public static void setPurchased(String sku, boolean paid) {
        if (paid) {
            paidSkus.add(sku);
        } else {
            paidSkus.remove(sku);
        }
    }

    public void launchBillingFlow(Activity activity, final String sku, final PurchasesUpdatedListener listener) {
        final boolean purchased = paidSkus.contains(sku);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(sku, purchased);
            }
        });
    }
}
