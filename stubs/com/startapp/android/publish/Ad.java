// Stand-in for the StartApp SDK's com.startapp.android.publish.Ad (not served here).
package com.startapp.android.publish;

/** Common type of the ads handed back to an AdEventListener. */
public class Ad {
}
