// Stand-in for the Facebook SDK's com.facebook.FacebookSdk (login and share need Facebook's
// servers, so they get a plain stand-in).
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /** Nothing to set up: no Facebook server is reached. */
    public static void sdkInitialize(Context applicationContext) {
    }
}
