// Stand-in for Facebook Audience Network's com.facebook.ads.NativeAd (the SDK is not served here).
// It never fills: every load reports AdError.NO_FILL to the listener on the main thread, so the
// ad's texts and images stay null.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public class NativeAd implements Ad {
    public enum MediaCacheFlag {
        ALL
    }

    /** An ad picture (icon or cover). */
    public static class Image {
        private final int width, height;

        public Image(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }
    }

    private final String placementId;
    private AdListener listener;

    public NativeAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final AdListener l = listener;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (l != null) l.onError(NativeAd.this, AdError.NO_FILL);
            }
        });
    }

    public void loadAd(MediaCacheFlag flag) {
        loadAd();
    }

    public boolean isAdLoaded() {
        return false;
    }

    public String getId() {
        return placementId;
    }

    public void registerViewForInteraction(View view) {
    }

    public void unregisterView() {
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getAdTitle() {
        return null;
    }

    public String getAdBody() {
        return null;
    }

    public Image getAdIcon() {
        return null;
    }

    public Image getAdCoverImage() {
        return null;
    }

    /** Draws nothing: no picture is ever fetched. */
    public static void downloadAndDisplayImage(Image image, ImageView imageView) {
    }
}
