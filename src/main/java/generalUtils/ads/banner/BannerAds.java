package generalUtils.ads.banner;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import generalUtils.ads.interstitial.AdsCenter;

/**
 * AdMob banners. The banner is the container's first child, which the callers pass back to
 * resume/pause/destroy (null or another view is ignored). A banner that fails is taken out again.
 */
public class BannerAds {

    public static void showBanner(Activity activity, ViewGroup container) {
        showBanner(activity, container, false);
    }

    /**
     * @param large a medium rectangle (300x250) instead of a screen-wide strip
     */
    public static void showBanner(Activity activity, final ViewGroup container, boolean large) {
        if (AdsCenter.isAdsRemoved() || container == null)
            return;
        final AdView adView = new AdView(activity);
        adView.setAdSize(large ? AdSize.MEDIUM_RECTANGLE : AdSize.SMART_BANNER);
        adView.setAdUnitId("YOUR_ADMOB_BANNER_ID");
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                container.removeView(adView);
                adView.destroy();
            }
        });
        destroyBanner(container.getChildAt(0));
        container.removeAllViews();
        container.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        adView.loadAd(new AdRequest.Builder().build());
    }

    public static void resumeBanner(View view) {
        if (view instanceof AdView)
            ((AdView) view).resume();
    }

    public static void pauseBanner(View view) {
        if (view instanceof AdView)
            ((AdView) view).pause();
    }

    public static void destroyBanner(View view) {
        if (view instanceof AdView)
            ((AdView) view).destroy();
    }
}
