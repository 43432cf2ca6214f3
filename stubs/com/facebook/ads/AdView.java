// Stand-in for Facebook Audience Network's com.facebook.ads.AdView, a banner view (the SDK is not
// served here): an empty frame.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout implements Ad {
    public AdView(Context context) {
        super(context);
    }

    public void destroy() {
    }
}
