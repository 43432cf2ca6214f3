/*
 * Wraps the StartApp SDK: init registers the app with its IDs and an age preference, showSplash
 * hands the splash screen to the SDK, and onResume and onPause forward lifecycle calls to
 * startAppAd when it is set. loadNativeAds fetches a batch of native ads into the
 * StartAppNativeAds singleton. On success and on failure alike, it then posts the same EventBus
 * event, so listeners can read whatever list was stored.
 */
package generalUtils.ads.interstitial;

import android.app.Activity;
import android.os.Bundle;

import com.startapp.android.publish.Ad;
import com.startapp.android.publish.AdEventListener;
import com.startapp.android.publish.SDKAdPreferences;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.startapp.android.publish.nativead.NativeAdPreferences;
import com.startapp.android.publish.nativead.StartAppNativeAd;

import de.greenrobot.event.EventBus;

import generalUtils.events.TaggedValue;
import generalUtils.ads.nativeads.StartAppNativeAds;
import generalUtils.ui.MyApplication;
import generalUtils.util.Logger;
import generalUtils.util.Prefs;

import java.util.ArrayList;

public class StartAppManager {
    private StartAppAd startAppAd;
    private Activity activity;

    public void init(Activity activity) {
        StartAppSDK.init(activity, "YOUR_STARTAPP_DEV_ID", "YOUR_STARTAPP_APP_ID", new SDKAdPreferences().setAge(18), false);
        this.activity = activity;
    }

    public void onResume() {
        if (startAppAd != null)
            startAppAd.onResume();
    }

    public void onPause() {
        if (startAppAd != null)
            startAppAd.onPause();
    }

    public void showSplash(Activity activity, Bundle bundle) {
        // StartApp shows its own splash, so no SplashActivity or fallback is involved.
        StartAppAd.showSplash(activity, bundle);
        // The cooldown time is saved when the splash is requested, because no listener reports
        // when it is actually displayed.
        Prefs.saveLong("LAST_TIME_SHOW_ADS", System.currentTimeMillis());
    }

    public void loadNativeAds() {
        final StartAppNativeAd nativeAd = new StartAppNativeAd(MyApplication.getAppContext());
        // Asks for up to 100 native ads with 150x150 images, and turns off automatic bitmap
        // download.
        nativeAd.loadAd(new NativeAdPreferences()
                .setAutoBitmapDownload(false)
                .setAdsNumber(100)
                .setImageSize(NativeAdPreferences.NativeAdBitmapSize.SIZE150X150), new AdEventListener() {
            @Override
            public void onReceiveAd(Ad ad) {
                StartAppNativeAds.getInstance().setAdDetails(nativeAd.getNativeAds());
                // The list is stored before the event is posted, so subscribers that handle tag 19
                // can read it at once.
                EventBus.getDefault().post(new TaggedValue(19, null));
            }

            @Override
            public void onFailedToReceiveAd(Ad ad) {
                Logger.info(("Error while loading native FAd"));
                // On failure an empty list is stored instead of null, so readers can iterate it
                // without a check; success and failure differ only in the list contents.
                StartAppNativeAds.getInstance().setAdDetails(new ArrayList<NativeAdDetails>());
                EventBus.getDefault().post(new TaggedValue(19, null));
            }
        });
    }
}
