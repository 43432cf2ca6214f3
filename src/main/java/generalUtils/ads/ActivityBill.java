/*
 * Carries one product id from launch to onCreate through the intent extra and starts the billing
 * flow with it; when the listener answers, it delivers the product or shows a toast, and then the
 * screen closes either way.
 */
package generalUtils.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.android.billingclient.api.BillingClient;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.GeneralActivity;
import generalUtils.util.AppUtils;
import generalUtils.util.Prefs;

/**
 * In-app purchase of "removeads" or "100gold" through Play billing. A paid purchase removes the
 * ads (pref REMOVE_ADS, read by AdsCenter.isAdsRemoved) or adds 100 to the pref GOLD; an unpaid
 * one changes nothing and says so.
 */
public class ActivityBill extends GeneralActivity {
    private static final String EXTRA_SKU = "SKU";

    public static void launch(Activity activity, String sku) {
        Intent intent = new Intent(activity, ActivityBill.class);
        intent.putExtra(EXTRA_SKU, sku);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        // A touch outside the window does not close it, so the screen stays up until the billing
        // listener calls finish.
        setFinishOnTouchOutside(false);

        String sku = getIntent().getStringExtra(EXTRA_SKU);
        // The sku passed back to the listener, not the extra, decides what deliver grants.
        new BillingClient().launchBillingFlow(this, sku, new BillingClient.PurchasesUpdatedListener() {
            @Override
            public void onPurchasesUpdated(String sku, boolean purchased) {
                if (purchased) {
                    deliver(sku);
                } else {
                    AppUtils.showToast(R.string.bill_not_paid);
                }
                finish();
            }
        });
    }

    /**
     * An sku that matches neither product grants nothing and shows no toast.
     */
    private static void deliver(String sku) {
        if ("removeads".equals(sku)) {
            Prefs.saveBoolean("REMOVE_ADS", true);
            AppUtils.showToast(R.string.bill_ads_removed);
        } else if ("100gold".equals(sku)) {
            // A missing GOLD pref counts as 200, so the first purchase stores 300 and each later
            // one adds 100 to the stored value.
            Prefs.saveInt("GOLD", Prefs.getInt("GOLD", 200) + 100);
            AppUtils.showToast(R.string.bill_gold_added);
        }
    }
}
