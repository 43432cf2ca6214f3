// Stand-in for the StartApp SDK's com.startapp.android.publish.StartAppSDK (not served here).
package com.startapp.android.publish;

import android.app.Activity;

public class StartAppSDK {
    private StartAppSDK() {
    }

    /** Nothing to set up: no StartApp server is reached. */
    public static void init(Activity activity, String devId, String appId, SDKAdPreferences preferences,
                            boolean returnAds) {
    }
}
