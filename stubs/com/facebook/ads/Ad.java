// Stand-in for Facebook Audience Network's com.facebook.ads.Ad (the SDK is not served here).
package com.facebook.ads;

/** Common type of the ads handed back to listeners. */
public interface Ad {
}
