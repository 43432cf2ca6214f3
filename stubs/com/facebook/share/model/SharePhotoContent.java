// Stand-in for the Facebook SDK's com.facebook.share.model.SharePhotoContent (only its class is
// named, to ask whether a photo can be shared).
package com.facebook.share.model;

public final class SharePhotoContent extends ShareContent {
    private SharePhotoContent() {
    }
}
