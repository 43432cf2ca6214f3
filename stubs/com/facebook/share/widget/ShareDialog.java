// Stand-in for the Facebook SDK's com.facebook.share.widget.ShareDialog. A link can be shown (the
// real SDK falls back to a web dialog for links) unless a test has called setLinkDialogShown(false);
// other content needs the Facebook app, which is absent. A shown dialog answers, on the main
// thread, as a user who cancels (onCancel), unless a test has called setShareSucceeds(true).
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;

public class ShareDialog {
    private static boolean shareSucceeds;
    private static boolean linkDialogShown = true;
    private static ShareContent lastShown;

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Activity activity) {
    }

    /** For tests only: whether the next shares succeed (false, the default, means cancel). */
    public static void setShareSucceeds(boolean succeeds) {
        shareSucceeds = succeeds;
    }

    /** For tests only: whether a link dialog can be shown (true, the default). */
    public static void setLinkDialogShown(boolean shown) {
        linkDialogShown = shown;
    }

    /** For tests only: the content of the last dialog shown, or null. */
    public static ShareContent getLastShown() {
        return lastShown;
    }

    public static boolean canShow(Class<? extends ShareContent> contentType) {
        return linkDialogShown && contentType == ShareLinkContent.class;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public void show(ShareContent content) {
        lastShown = content;
        final FacebookCallback<Sharer.Result> cb = callback;
        final boolean succeeds = shareSucceeds;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) return;
                if (succeeds) {
                    cb.onSuccess(new Sharer.Result());
                } else {
                    cb.onCancel();
                }
            }
        });
    }
}
