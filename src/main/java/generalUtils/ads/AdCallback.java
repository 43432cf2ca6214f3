package generalUtils.ads;

/**
 * Outcome of an ad load. Interstitial managers report onAdLoaded/onAdFailed, native loaders
 * onLoaded/onFailed; a caller overrides only the ones it needs.
 */
public abstract class AdCallback {
    public void onAdLoaded() {
    }

    public void onAdFailed() {
    }

    public void onLoaded() {
    }

    public void onFailed() {
    }
}
