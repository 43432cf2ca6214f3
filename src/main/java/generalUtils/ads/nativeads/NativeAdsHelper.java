package generalUtils.ads.nativeads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.facebook.ads.AdView;
import com.google.android.gms.ads.NativeExpressAdView;

import generalUtils.ads.AdCallback;
import generalUtils.ads.banner.BannerAds;
import generalUtils.ads.interstitial.AdsCenter;
import generalUtils.ui.AdsConfigHolder;
import generalUtils.util.Logger;

public class NativeAdsHelper {

    private FbNativeAdManager fbAds = new FbNativeAdManager("YOUR_FB_PLACEMENT_ID");
    private void preload() {
        if (AdsCenter.isAdsRemoved()) return;
        // Load 1 ads cached and ready from Facebook
        fbAds.load();
    }

    /**
     * Phải cài đặt giá trị cho holder.nativeAd toi ưu các qtrinh
     * sử dụng đc chung với các config khác
     */
    private void showNative(final Activity activity, final FrameLayout layout, final boolean fullWidth, final boolean isBigAd, final NativeAdItem holder,
                            final boolean gridView) {
        // A row that already owns an ad re-renders that same ad. This avoids taking a fresh one
        // from the cache each time the row is bound.
        if (holder != null && holder.nativeAd != null) {
            // isBigAd receives the public showCoverImage flag.
            if (isBigAd) {
                FbNativeAdManager.renderAd(holder.nativeAd, layout, fullWidth);
            } else {
                FbNativeAdManager.renderSmallAd(holder.nativeAd, layout);
            }
            return;

        }

        // A banner or express ad already in the container is left in place.
        if (layout.getChildAt(0) != null) {
            View v = layout.getChildAt(0);
            if (v instanceof NativeExpressAdView || v instanceof AdView || v instanceof com.google.android.gms.ads.AdView)
                return;
        }

        boolean ok = tryShowFb(layout, fullWidth, isBigAd, holder);
        if (!ok) {
            // A request is in flight, so this waits for it instead of falling back at once. Each
            // callback clears the listener so it fires only once, after the one it replaced, so
            // every container waiting gets the ad or, once it is taken, AdMob.
            if (fbAds.loading) {
                final AdCallback previous = fbAds.listener;
                fbAds.listener = new AdCallback() {
                    @Override
                    public void onLoaded() {
                        fbAds.listener = null;
                        if (previous != null) previous.onLoaded();
                        if (!tryShowFb(layout, fullWidth, isBigAd, holder))
                            showAdmob(activity, layout, isBigAd, gridView);
                    }

                    @Override
                    public void onFailed() {
                        fbAds.listener = null;
                        if (previous != null) previous.onFailed();
                        // Starts a new request for later calls, then falls back to AdMob for this
                        // container.
                        fbAds.load();
                        showAdmob(activity, layout, isBigAd, gridView);
                    }
                };

            } else {
                fbAds.load();
                showAdmob(activity, layout, isBigAd, gridView);
            }

        }
    }

    private boolean tryShowFb(final FrameLayout layout, final boolean fullWidth, final boolean isBigAd, final NativeAdItem holder) {
        if (fbAds.isReady()) {
            if (isBigAd) {
                fbAds.showAd(layout, fullWidth);
            } else {
                fbAds.showAd(layout);
            }
            // Stores the shown ad on the holder so the row can re-render it on rebind.
            if (holder != null) {
                holder.nativeAd = fbAds.nativeAd;
            }
            // The shown ad is now marked used, so this load goes ahead and refills the cache.
            fbAds.load();
            return true;
        }
        return false;
    }

    private void showAdmob(final Activity activity, final FrameLayout layout, final boolean isBigAd, final boolean gridView) {
        NativeExpressAdLoader.load(layout, isBigAd, new AdCallback() {
            @Override
            public void onFailed() {
                Logger.info("AdmobNativeAds onAdsFailedToLoad ======");
                // A grid cell is emptied. Other layouts try a banner, but only when an activity
                // was passed.
                if (gridView) {
                    layout.removeAllViews();
                } else {
                    try {
                        if(activity!=null){
                            BannerAds.showBanner(activity,layout);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public static void preloadNative() {
        getHelper().preload();
    }

    /**
     * truyền null vào holder nếu muốn load ngay các ads loại to
     * <p/>
     * gọi hàm này để hiển thị nhanh QC. ex, gọi trong onCreate của acti
     * <p/>
     * showCoverImage: phần ảnh bìa của ads, có thể không hiển thị
     **/
    public static void show(Activity activity, FrameLayout container, NativeAdItem holder, boolean useFullWidth, boolean showCoverImage, boolean gridView) {
      // Pass null as holder to show a big ad right away without tying it to a list row.
      getHelper().showNative( activity, container, useFullWidth, showCoverImage, holder, gridView);
    }

    /**
     * gọi hàm này để hiển thị nhanh QC. ex, gọi trong onCreate của acti
     * <p/>
     * showCoverImage: phần ảnh bìa của ads, có thể không hiển thị
     **/
    public static void show(Activity activity, FrameLayout container, boolean useFullWidth, boolean showCoverImage) {
        getHelper().showNative(activity, container, useFullWidth, showCoverImage, null, false);
    }

    /**
     * Hiển thị ngay một ads loại full quảng cáo tại containerView
     *
     * @return true nếu hiển thị được.
     */
    public static boolean showFbInGroup(ViewGroup containerView) {
        // Checks only that an ad is loaded, not isReady(), so an ad already shown can be rendered
        // here again.
        return getHelper().fbAds.showAd(containerView, true);
    }

    /**
     * The shared instance lives in AdsConfigHolder.
     */
    private static NativeAdsHelper getHelper() {
        return AdsConfigHolder.getInstance().interstitialAds;
    }
}
