// Stand-in for the Facebook SDK's com.facebook.share.model.ShareVideoContent.
package com.facebook.share.model;

/**
 * Drops the video, which the SDK keeps.
 */
public final class ShareVideoContent extends ShareContent {
    private ShareVideoContent() {
    }

    public static final class Builder {
        public Builder setVideo(ShareVideo video) {
            return this;
        }

        public ShareVideoContent build() {
            return new ShareVideoContent();
        }
    }
}
