/*
 * Loads a Google native express ad into a container unless ads have been removed, in which case
 * nothing happens and the callback is never called. The big variant is full width and 250 dp high,
 * the small one 80 dp. Any express view already in the container is destroyed and replaced by the
 * new one. The request itself is sent 200 ms later on the main handler, and the outcome is
 * reported through the callback, which may be null.
 */
package generalUtils.ads.nativeads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.NativeExpressAdView;

import generalUtils.ads.AdCallback;
import generalUtils.ads.interstitial.AdsCenter;
import generalUtils.ui.MyApplication;
import generalUtils.util.Logger;

public class NativeExpressAdLoader {

    public static void load(final ViewGroup containerView, boolean isBig, final AdCallback callback) {
        if (!AdsCenter.isAdsRemoved()) {
            final NativeExpressAdView nativeExpressAdView = new NativeExpressAdView(MyApplication.getAppContext());
            String unitId;
            if (isBig) {
                unitId = "ca-app-pub-0000000000000000/0000000001";
                // AdSize heights are in dp; FULL_WIDTH makes the ad span the available width.
                nativeExpressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 250));
            } else {
                unitId = "ca-app-pub-0000000000000000/0000000002";
                nativeExpressAdView.setAdSize(new AdSize(AdSize.FULL_WIDTH, 80));
            }
            nativeExpressAdView.setAdUnitId(unitId);
            nativeExpressAdView.setAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(int errorCode) {
                    Logger.info("nativeExpressAdView onAdFailedToLoad: " + errorCode);
                    if (callback != null) {
                        callback.onFailed();
                    }
                }

                @Override
                public void onAdLoaded() {
                    if (callback != null) {
                        callback.onLoaded();
                    }
                }
            });
            // destroy the ad view being replaced
            destroyView(containerView.getChildAt(0));
            // After clearing, the new view is the container's only child, so the next load call
            // finds it at index 0 and destroys it.
            containerView.removeAllViews();
            containerView.addView(nativeExpressAdView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
            // The request is posted 200 ms after the view has been added, and loadAd runs on the
            // main thread.
            MyApplication.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Requests from the device ids registered here receive test ads instead of
                    // live ones.
                    AdRequest adRequest = new AdRequest.Builder()
                            .addTestDevice("358508FA626A8992ACBD40429CEA3CF3")
                            .addTestDevice("C9042B531088BB4F30B64D210D8EFED9")
                            .addTestDevice("4C503F320CA8014CC65B010FBF25E035")
                            .addTestDevice("E8AF0B7A3764A109A2657E176ED412A0")
                            .addTestDevice("766077A8DEF6AE6147D8E6F33C7F641F")
                            .build();

                    nativeExpressAdView.loadAd(adRequest);
                }
            }, 200);
        }
    }

    /**
     * Destroys only an express ad view; null or any other view fails the instanceof check and is
     * left alone, and exceptions are printed and swallowed.
     */
    private static void destroyView(View view) {
        try {
            if (view instanceof NativeExpressAdView)
                ((NativeExpressAdView) view).destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
