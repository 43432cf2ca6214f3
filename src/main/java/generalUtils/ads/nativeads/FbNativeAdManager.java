/*
 * Wraps one Facebook native ad at a time: it loads the ad, receives the SDK callbacks, and draws
 * the ad into a container as either a small layout or a large layout with a media view.
 * loadWithListener builds a fresh NativeAd with this object as its listener, so onAdLoaded and
 * onError come back here and clear the loading flag. The clicked flag marks the held ad as used
 * once it is shown or clicked; isReady and the load guard both read it. The showAd overloads call
 * the static renderSmallAd or renderAd, which clear the container, inflate the layout, bind the
 * ad's text and media, and register the layout for clicks. If a container reference is held when
 * an ad arrives, onAdLoaded draws into it and starts the next load.
 */
package generalUtils.ads.nativeads;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.NativeExpressAdView;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ads.AdCallback;
import generalUtils.ads.interstitial.AdsCenter;
import generalUtils.ui.MyApplication;
import generalUtils.util.AppUtils;
import generalUtils.util.Logger;
import generalUtils.util.Prefs;

import java.lang.ref.WeakReference;

class FbNativeAdManager implements AdListener {
    private final String placementId;

    public AdCallback listener;
    /**
     * True once the current ad has been shown or clicked, so a new one may be loaded
     */
    private boolean clicked = false;
    /**
     * Counts failures that arrive while no listener is set, and is reset to zero by each
     * successful load.
     */
    private int errorCount = 0;
    /**
     * Upper bound on the media height in full-width mode, converted once from 200dp when the class
     * loads.
     */
    private static final int maxHeight = AppUtils.dpToPx(200.0F);
    public boolean useMediaCache = false;
    /**
     * True from the load request until onAdLoaded or onError, so overlapping requests are refused.
     */
    public boolean loading = false;
    public NativeAd nativeAd;

    /**
     * Chooses which showAd overload onAdLoaded uses for a deferred render: true gives the
     * full-width large layout, false gives the small one.
     */
    private boolean showCoverImage;
    /**
     *  - gán ad cho item này
     */
    private NativeAdItem pendingHolder;
    /**
     * - gán ad cho containerRef này
     */
    private WeakReference<ViewGroup> containerRef;

    public FbNativeAdManager(String placementId) {
        this.placementId = placementId;
    }

    public void load() {
        loadWithListener(null);
    }

    public void loadWithListener(AdCallback adCallback) {
        // Skips the request if one is already in flight, or if a loaded ad is held that has not
        // been shown or clicked yet.
        if (loading || (nativeAd != null && nativeAd.isAdLoaded() && !clicked)) return;
        // Only a non-null callback replaces the listener, so load() keeps whatever listener is
        // already set.
        if (adCallback != null) listener = adCallback;
        loading = true;
        nativeAd = new NativeAd(MyApplication.getAppContext(), placementId);
        nativeAd.setAdListener(this);

        // Initiate a request to load an ad.
        if (useMediaCache) {
            nativeAd.loadAd(NativeAd.MediaCacheFlag.ALL);
        } else {
            nativeAd.loadAd();
        }
        // Cleared after the request so the incoming ad counts as unused.
        clicked = false;
    }

    @Override
    public void onError(Ad ad, AdError error) {
        if (error != null) Logger.info("FbNativeAds onError: " + error.getErrorMessage());
        loading = false;

        // A listener takes over failure handling and nothing is retried. Without one, the load is
        // retried after one second.
        if (listener != null) {
            listener.onFailed();
        } else {

            errorCount++;
            // Failure 1 sets errorCount to 1 and retries, failure 2 sets it to 2 and retries, and
            // failure 3 sets it to 3 and stops, until a later success resets it.
            if (errorCount < 3) {
                MyApplication.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        load();
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        loading = false;
        errorCount = 0;

        // The listener hears about the ad before any deferred render below uses it.
        if (listener != null) listener.onLoaded();
        Logger.info("FbNativeAds onAdLoaded: " + nativeAd.getId());
        // Deferred render, taken only while a target container is set and the view behind the weak
        // reference has not been collected.
        if (containerRef != null && containerRef.get() != null) {
            if (pendingHolder != null) {
                // Stores the ad on the item so the same ad can be drawn again later without a new
                // load.
                pendingHolder.nativeAd = nativeAd;
            }
            if (showCoverImage) {
                showAd(containerRef.get(), true);
            } else {
                showAd(containerRef.get());
            }
            // Drops the target so the next ad is not drawn into the same container. The load that
            // follows goes through because showAd has set clicked and loading is already false.
            pendingHolder = null;
            containerRef.clear();
            containerRef = null;
            load();
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Marks the ad as used, so isReady turns false and the load guard allows a replacement.
        clicked = true;
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }

    public boolean showAd(ViewGroup container) {
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            // The ad counts as used only after a render returns true.
            if (renderSmallAd(nativeAd, container)) {
                clicked = true;
                return true;
            }
        }
        return false;
    }

    public boolean showAd(ViewGroup container, boolean useFullWidth) {
        if (nativeAd != null && nativeAd.isAdLoaded()) {
            if (renderAd(nativeAd, container, useFullWidth)) {
                clicked = true;
                return true;
            }
        }
        return false;
    }

    public boolean isReady() {
        return nativeAd != null && nativeAd.isAdLoaded() && !clicked;
    }

    /**
     * Static so callers can draw a NativeAd they hold themselves, such as the one stored on an
     * item. Returns true once the layout is bound.
     */
    static boolean renderSmallAd(NativeAd nativeAd, ViewGroup containerView) {
        try {

            // Destroys a banner or express-ad child before removal so it releases its resources.
            // Errors from destroy are swallowed so that rendering still goes ahead.
            if (containerView.getChildAt(0) != null) {

                View v = containerView.getChildAt(0);

                if (v instanceof NativeExpressAdView) {
                    ((NativeExpressAdView) v).destroy();
                } else if (v instanceof AdView) {
                    ((AdView) v).destroy();
                } else if (v instanceof com.google.android.gms.ads.AdView) {
                    ((com.google.android.gms.ads.AdView) v).destroy();
                }

            }

        } catch (Exception ignored) {
        }
        // Detaches the ad from any layout it was registered with before it is registered with the
        // new one.
        nativeAd.unregisterView();

        containerView.removeAllViews();


            LayoutInflater inflater = LayoutInflater.from(MyApplication.getAppContext());

            // Inflated with attachToRoot false and then added, so the container's layout params
            // still apply.
            View nativeAdLayout = inflater.inflate(R.layout.v_fb_native_ads_small, containerView, false);

            containerView.addView(nativeAdLayout);
            TextView adTitle = (TextView) nativeAdLayout.findViewById(R.id.native_ad_title);
            TextView adBody = (TextView) nativeAdLayout.findViewById(R.id.native_ad_body);
            Button adCallToAction = (Button) nativeAdLayout.findViewById(R.id.native_ad_call_to_action);
            ImageView adIcon = (ImageView) nativeAdLayout.findViewById(R.id.native_ad_icon);

            FrameLayout mAdChoicesContainer = ((FrameLayout) nativeAdLayout.findViewById(R.id.containerTitle));
            AdChoicesView adChoicesView = new AdChoicesView(containerView.getContext(), nativeAd);
            // The AdChoices icon sits at the right of the title container, with a 4-pixel (not dp)
            // margin.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.RIGHT);
            params.rightMargin = 4;

            mAdChoicesContainer.addView(adChoicesView, params);


            adCallToAction.setText(nativeAd.getAdCallToAction());
            adTitle.setText(nativeAd.getAdTitle());
            adBody.setText(nativeAd.getAdBody());

            NativeAd.downloadAndDisplayImage(nativeAd.getAdIcon(), adIcon);

            // Register the whole ad layout to listen for clicks.
            nativeAd.registerViewForInteraction(nativeAdLayout);
            return true;

    }

    static boolean renderAd(NativeAd nativeAd, ViewGroup containerView, boolean useFullWidth) {

        // When ads are removed, it returns false before touching the container, so the existing
        // children stay and showAd leaves clicked unchanged.
        if (AdsCenter.isAdsRemoved()) return false;

        try {

            if (containerView.getChildAt(0) != null) {

                View v = containerView.getChildAt(0);

                if (v instanceof NativeExpressAdView) {
                    ((NativeExpressAdView) v).destroy();
                } else if (v instanceof AdView) {
                    ((AdView) v).destroy();
                } else if (v instanceof com.google.android.gms.ads.AdView) {
                    ((com.google.android.gms.ads.AdView) v).destroy();
                }

            }

        } catch (Exception ignored) {
        }
        nativeAd.unregisterView();

        containerView.removeAllViews();


            LayoutInflater inflater = LayoutInflater.from(MyApplication.getAppContext());
            // Add the Ad view into the ad container.

            View nativeAdLayout = inflater.inflate(R.layout.v_fb_native_ads, containerView, false);

            containerView.addView(nativeAdLayout);


            TextView nativeAdTitle = (TextView) nativeAdLayout.findViewById(R.id.native_ad_title);
            TextView nativeAdBody = (TextView) nativeAdLayout.findViewById(R.id.native_ad_body);
            MediaView nativeAdMedia = (MediaView) nativeAdLayout.findViewById(R.id.native_ad_media);
            FrameLayout containerMediaView = (FrameLayout) nativeAdLayout.findViewById(R.id.containerMediaView);
            Button nativeAdCallToAction = (Button) nativeAdLayout.findViewById(R.id.native_ad_call_to_action);


            // Setting the Text
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            nativeAdTitle.setText(nativeAd.getAdTitle());
            nativeAdBody.setText(nativeAd.getAdBody());

            // The cast assumes the media container's parent in this layout is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) containerMediaView.getLayoutParams();
            if (useFullWidth) {
                int w = nativeAd.getAdCoverImage().getWidth();
                int h = nativeAd.getAdCoverImage().getHeight();
                // Scales the cover height to the screen width, multiplying before dividing to keep
                // integer precision. For example, a 1200x628 cover with SCREEN_W 1080 gives
                // 1080*628/1200 = 565, which is then capped at maxHeight. A missing SCREEN_W reads
                // as 0 and gives height 0.
                h = Prefs.getIntOrZero("SCREEN_W") * h / w;
                layoutParams.height = Math.min(h, maxHeight);
            } else {
                // Height 0 with weight 1 makes the media take whatever space the LinearLayout has
                // left.
                layoutParams.height = 0;
                layoutParams.weight = 1;
            }

            // Needed so the changed layout params take effect.
            containerMediaView.requestLayout();

            // Download and setting the cover image.
            nativeAdMedia.setNativeAd(nativeAd);

            AdChoicesView adChoicesView = new AdChoicesView(containerView.getContext(), nativeAd);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.RIGHT);
            params.rightMargin = 4;

            // In the large layout the AdChoices icon goes over the media rather than the title.
            containerMediaView.addView(adChoicesView, params);
            adChoicesView.setGravity(Gravity.RIGHT);

            // Register the whole ad layout to listen for clicks.
            nativeAd.registerViewForInteraction(nativeAdLayout);
            return true;

    }
}
