/*
 * Lazily parses an AdsConfig from the JSON stored under the TYPE_ADS preference and caches it, and
 * holds the native and interstitial helpers; MyApplication creates the one holder that getInstance
 * returns.
 */
package generalUtils.ui;

import com.google.gson.Gson;

import generalUtils.ads.AdsConfig;
import generalUtils.ads.nativeads.NativeAdsHelper;
import generalUtils.ads.nativeads.StartAppNativeAds;
import generalUtils.util.Prefs;

public class AdsConfigHolder {
    private AdsConfig adsConfig;
    public StartAppNativeAds nativeAds = new StartAppNativeAds();
    public NativeAdsHelper interstitialAds = new NativeAdsHelper();
    public AdsConfig getAdsConfig() {
        if (adsConfig != null) return adsConfig;
        String adsConfigJson = Prefs.getString("TYPE_ADS", null);
        // A missing preference is not cached, so later calls read Prefs again until a value
        // exists.
        if (adsConfigJson == null) return null;
        adsConfig = new Gson().fromJson(adsConfigJson, AdsConfig.class);
        return adsConfig;
    }
    public static AdsConfigHolder getInstance() {
        return MyApplication.getInstance().adsConfig;
    }

}
