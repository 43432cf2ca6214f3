// Stand-in for the Facebook SDK's com.facebook.share.ShareApi (posting without a dialog). Nothing
// is posted: it answers, on the main thread, with onCancel.
package com.facebook.share;

import android.os.Handler;
import android.os.Looper;

import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareContent;

public final class ShareApi {
    private ShareApi() {
    }

    public static void share(ShareContent content, final FacebookCallback<Sharer.Result> callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) callback.onCancel();
            }
        });
    }
}
