/*
 * Wraps Google Mobile Ads interstitials for two uses: a cached ad that is preloaded and shown
 * later, and a start ad shown over the splash screen. preloadAd builds and loads cachedAd only
 * when none is held, and showCachedAd displays it once it is loaded. Opening either ad clears the
 * fields and stores the show time under LAST_TIME_SHOW_ADS, which AdsCenter reads for its
 * cooldown. showStartAd shows its ad at once if the splash is still visible, or moves it into
 * cachedAd otherwise. If it fails within the splash window, it falls back to the Facebook start
 * ad.
 */
package generalUtils.ads.interstitial;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import generalUtils.ads.AdCallback;
import generalUtils.ads.SplashActivity;
import generalUtils.ui.MyApplication;
import generalUtils.util.Logger;
import generalUtils.util.Prefs;

public class AdMobManager {
    /**
     * cachedAd is set from preloadAd until its load fails or it opens; startAd is set from
     * showStartAd until it loads, fails or opens.
     */
    private InterstitialAd cachedAd, startAd;

    public AdMobManager() {
    }

    public void preloadAd(final AdCallback callback) {
        // While an ad is loading or waiting to be shown, further calls do nothing, so the callback
        // of such a call is never attached.
        if (cachedAd == null) {
            cachedAd = new InterstitialAd(MyApplication.getAppContext());
            cachedAd.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
            cachedAd.setAdListener(new AdListener() {
                                       @Override
                                        public void onAdLoaded() {
                                           Logger.info("Admob loaded");
                                           // callback is null when retryLoad does the preloading.
                                           if (callback != null)
                                               callback.onAdLoaded();
                                       }

                                       @Override
                                       public void onAdFailedToLoad(int errorCode) {
                                           super.onAdFailedToLoad(errorCode);
                                           Log.d("aa", "onAdFailedToLoad: " + errorCode);
                                           // Clearing the field lets the next preloadAd build a
                                           // fresh ad instead of returning at the null check.
                                           cachedAd = null;
                                           // The failure is posted through the application's main
                                           // handler instead of being run inside the listener, so
                                           // AdsCenter's retry starts from there.
                                           MyApplication.getMainHandler().post(new Runnable() {
                                               @Override
                                               public void run() {
                                                   if (callback != null)
                                                       callback.onAdFailed();
                                               }
                                           });
                                       }

                                       @Override
                                       public void onAdClosed() {
                                           super.onAdClosed();

                                       }

                                       @Override
                                       public void onAdOpened() {
                                           Log.d("aa", "onAdOpened");
                                           // Dropping the reference on open means showCachedAd
                                           // cannot show the same ad twice and the next preloadAd
                                           // loads a new one.
                                           cachedAd = null;
                                           // This timestamp drives AdsCenter.isAdCooldownOver,
                                           // which holds back further center ads for 600000 ms.
                                           Prefs.saveLong("LAST_TIME_SHOW_ADS", System.currentTimeMillis());
                                           super.onAdOpened();
                                       }
                                   }
            );

            AdRequest adRequest = new AdRequest.Builder()
                    .addTestDevice("358508FA626A8992ACBD40429CEA3CF3")
                    .addTestDevice("E8AF0B7A3764A109A2657E176ED412A0")
                    .addTestDevice("4C503F320CA8014CC65B010FBF25E035")
                    .addTestDevice("766077A8DEF6AE6147D8E6F33C7F641F")
                    .addTestDevice("C9042B531088BB4F30B64D210D8EFED9")
                    .build();
            // Loading is asynchronous; the listener above reports the result.
            cachedAd.loadAd(adRequest);
        }
    }

    public boolean showCachedAd() {
        // isLoaded is false while the request is in flight, so the method returns false and
        // AdsCenter falls through to the next network.
        if (cachedAd != null && cachedAd.isLoaded()) {
            {
                cachedAd.show();
                return true;
            }
        }
        return false;
    }

    public void showStartAd() {
        Logger.info("Show Admob start");
        // Each call builds and loads a new ad, replacing any previous startAd.
        startAd = new InterstitialAd(MyApplication.getAppContext());
        startAd.setAdUnitId("YOUR_ADMOB_AD_UNIT_ID");
        startAd.setAdListener(new AdListener() {
                                  @Override
                                  public void onAdLoaded() {
                                      Logger.info("Admob showStartAds loaded");
                                      // The ad is shown only if the splash is still up; once the
                                      // splash has gone, the ad is parked as cachedAd for
                                      // tryShowAd, replacing anything held there.
                                      if (SplashActivity.isShowing()) {
                                          SplashActivity.dismiss();
                                          Prefs.saveLong("LAST_TIME_SHOW_ADS", System.currentTimeMillis());
                                          startAd.show();
                                      } else {
                                          cachedAd = startAd;
                                          startAd = null;
                                      }
                                  }

                                  @Override
                                  public void onAdFailedToLoad(int errorCode) {
                                      // Fall back to Facebook only if the splash was requested moments ago
                                      if (SplashActivity.isShowing()) {
                                          // lastShowTime is set by AdsCenter.showSplashAd. If the
                                          // request went out at t and the load failed at t+1200,
                                          // then 1200 < 3000 and Facebook is tried. Resetting the
                                          // field to 0 means a Facebook failure at t+2000 sees a
                                          // huge difference and dismisses the splash instead of
                                          // bouncing back here.
                                          if (System.currentTimeMillis() - AdsCenter.lastShowTime < 3000) {
                                              AdsCenter.lastShowTime = 0;
                                              MyApplication.getAdManager().facebookManager.showStartAd();
                                          } else
                                              SplashActivity.dismiss();
                                      }
                                      Logger.info("Admob showStartAds onAdFailedToLoad: " + errorCode);
                                      startAd = null;
                                  }

                                  @Override
                                  public void onAdOpened() {
                                      Log.d("aa", "onAdOpened");
                                      startAd = null;
                                      // cachedAd is cleared too, because onAdLoaded may have moved
                                      // this same ad into it.
                                      cachedAd = null;
                                      Prefs.saveLong("LAST_TIME_SHOW_ADS", System.currentTimeMillis());
                                  }
                              }
        );

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("358508FA626A8992ACBD40429CEA3CF3")
                .addTestDevice("C9042B531088BB4F30B64D210D8EFED9")
                .addTestDevice("4C503F320CA8014CC65B010FBF25E035")
                .addTestDevice("E8AF0B7A3764A109A2657E176ED412A0")
                .addTestDevice("766077A8DEF6AE6147D8E6F33C7F641F")
                .build();
        startAd.loadAd(adRequest);
    }
}
