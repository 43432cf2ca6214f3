// Stand-in for the StartApp SDK's com.startapp.android.publish.nativead.NativeAdPreferences (not
// served here).
package com.startapp.android.publish.nativead;

/**
 * Every setter ignores its value, which StartApp's class stores.
 */
public class NativeAdPreferences {
    public enum NativeAdBitmapSize {
        SIZE150X150
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        return this;
    }

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        return this;
    }

    public NativeAdPreferences setImageSize(NativeAdBitmapSize size) {
        return this;
    }
}
