// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdSize (Google's Maven only, not
// served here).
package com.google.android.gms.ads;

public class AdSize {
    /** Width value meaning "as wide as the container". */
    public static final int FULL_WIDTH = -1;
    public static final AdSize SMART_BANNER = new AdSize(FULL_WIDTH, -2);
    public static final AdSize MEDIUM_RECTANGLE = new AdSize(300, 250);

    private final int width, height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
