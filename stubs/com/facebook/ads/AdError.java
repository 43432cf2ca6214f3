// Stand-in for Facebook Audience Network's com.facebook.ads.AdError (the SDK is not served here).
package com.facebook.ads;

public class AdError {
    /** What every load of this stand-in reports: no ad to show. */
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
