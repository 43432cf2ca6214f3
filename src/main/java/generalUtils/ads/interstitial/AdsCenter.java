/*
 * Coordinates the AdMob, Facebook and StartApp managers for full-screen ads. showSplashAd picks a
 * network through AdsSelector for the launch ad and shows the splash. loadAd picks a network for a
 * center ad and preloads it, and a failed load is retried once on the other network through
 * retryLoad. tryShowAd checks the removal flag and the 10-minute cooldown. It then shows whichever
 * cached ad is ready, Facebook first, and starts the next preload. adType is shared between loadAd
 * and its failure callback, and the static lastShowTime is shared with the managers' start-ad
 * fallbacks.
 */
package generalUtils.ads.interstitial;

import android.app.Activity;
import android.os.Bundle;

import generalUtils.ads.AdCallback;
import generalUtils.ads.AdsSelector;
import generalUtils.ads.SplashActivity;
import generalUtils.util.Downloader;
import generalUtils.util.Logger;
import generalUtils.util.Prefs;

public class AdsCenter {
    /**
     * Set when a splash ad is requested. Each manager compares it with the current time for its
     * 3000 ms fallback window and resets it to 0 to stop a second fallback.
     */
    public static long lastShowTime;

    private int adType = -1;// -1 until a center ad type has been picked
    public StartAppManager startAppManager;
    public AdMobManager adMobManager;
    public FacebookManager facebookManager;

    public AdsCenter() {
        startAppManager = new StartAppManager();
        adMobManager = new AdMobManager();
        facebookManager = new FacebookManager();
    }

    public void showSplashAd(Activity activity, Bundle bundle) {
        try {
            if (isAdsRemoved() || !Downloader.isNetworkAvailable())
                return;
            // Stamped before the network is picked, so the fallback window counts from the
            // request.
            lastShowTime = System.currentTimeMillis();
            int type = AdsSelector.pickFullStart();
            // 2 means Facebook and 3 means StartApp's own splash, without SplashActivity; any
            // other value goes to AdMob. The start ad begins loading before SplashActivity.show,
            // and its listener checks isShowing only when the load ends.
            switch (type) {
                case 2:
                    facebookManager.showStartAd();
                    SplashActivity.show(activity);
                    break;
                case 3:
                    startAppManager.showSplash(activity, bundle);
                    break;
                default:
                    adMobManager.showStartAd();
                    SplashActivity.show(activity);
                    break;
            }
        } catch (Exception e) {
            // Exceptions are printed and Errors ignored, so ad SDK failures do not reach the
            // caller; the other methods here follow the same pattern.
            e.printStackTrace();
        } catch (Error ignored) {
        }
    }

    public void loadAd() {
        try {
            if (isAdsRemoved() || !Downloader.isNetworkAvailable())
                return;
            adType = AdsSelector.pickFullCenter();
            AdCallback adCallback = new AdCallback() {
                @Override
                public void onAdFailed() {
                    Logger.info("cacheAdsCenter: loadfail type = " + adType);
                    // The adType field is read when the failure arrives, not when loading began,
                    // so a later loadAd can change the value seen here. Types 1 to 4 each call
                    // retryLoad; any other value is only logged.
                    switch (adType) {
                        case 1:
                            Logger.info("cacheAdsCenter: loadfail TYPE_ADMOB");
                            retryLoad(1);
                            break;
                        case 2:
                            Logger.info("cacheAdsCenter: loadfail Adflex");
                            retryLoad(2);
                            break;
                        case 3:
                            Logger.info("cacheAdsCenter: loadfail TYPE_START_APP");
                            retryLoad(3);
                            break;
                        case 4:
                            Logger.info("cacheAdsCenter: loadfail Inmobi");
                            retryLoad(4);
                            break;
                    }
                }
            };
            Logger.info("cacheAdsCenter: type = " + adType);

            // Only type 1 preloads AdMob; every other pick, 2 to 4 included, preloads Facebook.
            switch (adType) {
                case 1:
                    adMobManager.preloadAd(adCallback);
                    break;
                default:
                    facebookManager.preloadAd(adCallback);
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error ignored) {
        }

    }

    /**
     * Retries pass a null callback, so a failed retry triggers no further retry and the chain
     * stops after one switch.
     */
    public void retryLoad(int adType) {
        try {
            if (isAdsRemoved() || !Downloader.isNetworkAvailable())
                return;
            // Retry with the other network than the one that failed
            if (adType != 1) {
                // Every pick but 1 preloaded Facebook, so its failure switches to AdMob; 1 was
                // AdMob and retries Facebook.
                adMobManager.preloadAd(null);
            } else {
                facebookManager.preloadAd(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error ignored) {
        }
    }

    public boolean tryShowAd() {
        if (isAdsRemoved())
            return false;
        try {
            // While the cooldown is running, nothing is shown and no preload starts.
            if (!isAdCooldownOver()) {
                return false;
            }
            // Before the first loadAd there is nothing cached, so the call only starts loading and
            // reports that nothing was shown.
            if (adType == -1) {
                loadAd();
                return false;
            }
            // Facebook is tried first and AdMob only if Facebook had no loaded ad.
            boolean isAdShown = facebookManager.showCachedAd();
            if (!isAdShown)
                isAdShown = adMobManager.showCachedAd();
            // loadAd runs whether or not an ad was shown; a manager that still holds an ad ignores
            // the preload at its null check.
            loadAd();
            return isAdShown;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } catch (Error e) {
            return false;
        }
    }


    public void onResume() {
        try {
            startAppManager.onResume();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error ignored) {
        }
    }

    public void onPause() {
        try {
            startAppManager.onPause();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error ignored) {
        }
    }

    public static boolean isAdCooldownOver() {
        // With the default of 0, a value that was never saved makes the interval the whole current
        // epoch time, so the check passes.
        long lastTimeAdShow = Prefs.getLong("LAST_TIME_SHOW_ADS", 0);
        long intervals = System.currentTimeMillis() - lastTimeAdShow;
        // 600000 ms is 10 minutes; an ad shown at T blocks until the interval exceeds that, so
        // T+599999 still returns false and T+600001 returns true.
        return intervals > 600000;
    }

    public static boolean isAdsRemoved() {
        if ( Prefs.readBoolean("REMOVE_ADS", true)) {
            return true;
        }
        return true;
    }
}
