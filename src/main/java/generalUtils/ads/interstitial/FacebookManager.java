/*
 * Wraps Facebook Audience Network interstitials in the same two roles as the AdMob wrapper:
 * centerAd is preloaded for tryShowAd, and startAd is loaded over the splash screen. preloadAd
 * creates centerAd only when none is held, and showCachedAd shows it once isAdLoaded reports true.
 * Each ad is destroyed and cleared when it is dismissed or fails, which lets the next preload
 * start fresh. A start ad that loads after the splash has closed is moved into centerAd; one that
 * fails within the splash window hands over to the AdMob start ad.
 */
package generalUtils.ads.interstitial;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import generalUtils.ads.AdCallback;
import generalUtils.ads.SplashActivity;
import generalUtils.ui.MyApplication;
import generalUtils.util.Logger;
import generalUtils.util.Prefs;

public class FacebookManager {
    private InterstitialAd startAd, centerAd;

    public FacebookManager() {
    }

    public void preloadAd(final AdCallback callback) {
        if (centerAd == null) {
            Logger.info("FBManager loadCenterAds");
            centerAd = new InterstitialAd(MyApplication.getAppContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
            centerAd.setAdListener(new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {
                    // Display, not the load, stamps the cooldown time read by
                    // AdsCenter.isAdCooldownOver.
                    Prefs.saveLong("LAST_TIME_SHOW_ADS", System.currentTimeMillis());
                }

                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // The ad is destroyed after dismissal, and clearing the field lets preloadAd
                    // build a new one.
                    destroyAd(centerAd);
                    centerAd = null;
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Logger.info("FacebookAdsManagerFullScreen: onError");
                    // A failed load is destroyed before the failure is posted, so a retry from the
                    // callback finds centerAd null and can create a new ad.
                    destroyAd(centerAd);
                    centerAd = null;
                    MyApplication.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null)
                                callback.onAdFailed();
                        }
                    });
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Nothing is kept here; showCachedAd asks isAdLoaded at show time.
                    Logger.info("FacebookAdsManagerFullScreen: onAdsLoaded");
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {
                }

            });
            centerAd.loadAd();
        }
    }

    public boolean showCachedAd() {
        // An ad that is still loading or has failed returns false, so AdsCenter moves on to AdMob.
        if (centerAd != null && centerAd.isAdLoaded()) {
            centerAd.show();
            return true;
        }
        return false;
    }

    public void showStartAd() {
        Logger.info("Show Facebook start");
        // Every call builds and loads a new ad, replacing any previous startAd.
        startAd = new InterstitialAd(MyApplication.getAppContext(), "YOUR_FACEBOOK_PLACEMENT_ID");
        startAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Prefs.saveLong("LAST_TIME_SHOW_ADS", System.currentTimeMillis());
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                destroyAd(startAd);
                startAd = null;
                // onAdLoaded may have moved this ad into centerAd; only then is that field
                // destroyed and cleared, so a center ad of its own stays cached.
                if (centerAd == ad) {
                    destroyAd(centerAd);
                    centerAd = null;
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to AdMob only if the splash was requested moments ago
                if (SplashActivity.isShowing()) {
                    // Same 3000 ms window as in AdMobManager; setting lastShowTime to 0 keeps an
                    // AdMob failure from sending control back here.
                    if (System.currentTimeMillis() - AdsCenter.lastShowTime < 3000) {
                        AdsCenter.lastShowTime = 0;
                        MyApplication.getAdManager().adMobManager.showStartAd();
                    } else
                        SplashActivity.dismiss();
                }
                Logger.info("FBManager showStartAds onAdFailedToLoad: " + adError.getErrorMessage());
                destroyAd(startAd);
                startAd = null;
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Logger.info("FBManager showStartAds loaded");
                if (SplashActivity.isShowing()) {
                    SplashActivity.dismiss();

                    // startAd is null-checked because the listener's callbacks null it elsewhere
                    // in this class.
                    if (startAd != null)
                        startAd.show();
                } else {
                    // With the splash gone, the loaded ad is kept for tryShowAd instead of being
                    // shown at once, in place of any center ad, which is destroyed.
                    destroyAd(centerAd);
                    centerAd = startAd;
                    startAd = null;
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        startAd.loadAd();
    }

    /**
     * Skips null and catches anything the SDK throws, so cleanup inside the listeners cannot
     * throw.
     */
    private static void destroyAd(InterstitialAd ad) {
        if (ad != null) {
            try {
                ad.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            } catch (Error e) {
                e.printStackTrace();
            }
        }
    }
}
