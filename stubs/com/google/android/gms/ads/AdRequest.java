// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdRequest (Google's Maven only, not
// served here).
package com.google.android.gms.ads;

public class AdRequest {
    /** The error code every load of these stand-ins reports. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
