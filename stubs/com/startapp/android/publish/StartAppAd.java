// Stand-in for the StartApp SDK's com.startapp.android.publish.StartAppAd (not served here): there
// is never an ad, so the splash shows nothing.
package com.startapp.android.publish;

import android.app.Activity;
import android.os.Bundle;

public class StartAppAd extends Ad {

    public static void showSplash(Activity activity, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }
}
