// Stand-in for the StartApp SDK's com.startapp.android.publish.AdEventListener (not served here).
package com.startapp.android.publish;

public interface AdEventListener {
    void onReceiveAd(Ad ad);

    void onFailedToReceiveAd(Ad ad);
}
