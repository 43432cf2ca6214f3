package generalUtils.ads;

import generalUtils.ui.AdsConfigHolder;

/**
 * Picks the interstitial network from the stored AdsConfig. Without one, AdMob (1) is used.
 */
public class AdsSelector {
    private static final int TYPE_ADMOB = 1;

    public static int pickFullStart() {
        AdsConfig config = AdsConfigHolder.getInstance().getAdsConfig();
        return config == null ? TYPE_ADMOB : config.fullStart;
    }

    public static int pickFullCenter() {
        AdsConfig config = AdsConfigHolder.getInstance().getAdsConfig();
        return config == null ? TYPE_ADMOB : config.fullCenter;
    }
}
