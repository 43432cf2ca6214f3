// Stand-in for the Facebook SDK's com.facebook.share.model.ShareVideo.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Drops the local URL, which the SDK keeps.
 */
public final class ShareVideo {
    private ShareVideo() {
    }

    public static final class Builder {
        public Builder setLocalUrl(Uri localUrl) {
            return this;
        }

        public ShareVideo build() {
            return new ShareVideo();
        }
    }
}
