// Stand-in for the StartApp SDK's com.startapp.android.publish.nativead.NativeAdDetails, one
// offered app (not served here). The stand-in SDK never hands one out; a test may build one.
package com.startapp.android.publish.nativead;

import android.content.Context;

public class NativeAdDetails {
    private final String title, imageUrl, packageName;

    public NativeAdDetails(String title, String imageUrl, String packageName) {
        this.title = title;
        this.imageUrl = imageUrl;
        this.packageName = packageName;
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /** Spelt as the SDK spells it. */
    public String getPackacgeName() {
        return packageName;
    }

    /** Would report the impression to StartApp; nothing is sent. */
    public void sendImpression(Context context) {
    }

    /** Would report the click and open the store; nothing is sent. */
    public void sendClick(Context context) {
    }
}
