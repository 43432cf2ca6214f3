package generalUtils.ads;

/**
 * Which network serves the interstitials, as stored (JSON) under the pref TYPE_ADS. The codes are
 * those AdsCenter switches on (0 when absent).
 */
public class AdsConfig {
    /** Network of the interstitial shown at start (splash): 2 Facebook, 3 StartApp, else AdMob. */
    public int fullStart;
    /** Network of the interstitial shown during use: 1 AdMob, else Facebook. */
    public int fullCenter;
}
