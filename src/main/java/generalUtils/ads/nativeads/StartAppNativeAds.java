/*
 * Holds StartApp native ad details after dropping apps the device has or is marked as having, and
 * keeps one shared ad slot. setAdDetails filters before storing, so getAdDetails returns only the
 * filtered list. trackDisplay and trackClick report to the SDK and save per-package flags in
 * Prefs. trackClick also clears the shared slot on the instance that AdsConfigHolder holds.
 */
package generalUtils.ads.nativeads;

import com.startapp.android.publish.nativead.NativeAdDetails;

import generalUtils.ui.AdsConfigHolder;
import generalUtils.ui.MyApplication;
import generalUtils.util.AppUtils;
import generalUtils.util.Prefs;

import java.util.ArrayList;

public class StartAppNativeAds {

    public NativeAdStub sharedAd;

    private ArrayList<NativeAdDetails> adDetailsList;

    public void setAdDetails(ArrayList<NativeAdDetails> adDetailsList) {
        this.adDetailsList = filterInstalled(adDetailsList);
    }

    public ArrayList<NativeAdDetails> getAdDetails() {
        return adDetailsList;
    }

    /**
     * Installed if the package exists or an INSTALL flag was saved for it
     */
    private static boolean isInstalled(String packageName) {
        // The saved flag key is the package name plus a suffix, such as "com.example.app" +
        // "INSTALL".
        return AppUtils.isPackageInstalled(packageName) || Prefs.readBoolean(packageName + "INSTALL", false);
    }

    public static void trackDisplay(NativeAdDetails ad) {
        ad.sendImpression(MyApplication.getAppContext());
        // Saves a per-package flag under the key packageName + "DISPLAY".
        Prefs.saveBoolean(ad.getPackacgeName() + "DISPLAY", true);
    }

    public static void trackClick(NativeAdDetails ad) {
        ad.sendClick(MyApplication.getAppContext());
        Prefs.saveBoolean(ad.getPackacgeName() + "CLICK", true);
        // Clears the shared slot so the clicked ad is not offered again.
        StartAppNativeAds.getInstance().sharedAd = null;
    }

    /**
     * Null input returns null rather than an empty list, so callers of getAdDetails must check for
     * null.
     */
    private static ArrayList<NativeAdDetails> filterInstalled(ArrayList<NativeAdDetails> list) {

        if (list != null) {

            ArrayList<NativeAdDetails> results = new ArrayList<>();

            for (NativeAdDetails ad : list) {

                // Builds a new list that keeps the input order, leaving the caller's list
                // unchanged.
                if (!isInstalled(ad.getPackacgeName())) {
                    results.add(ad);
                }
            }
            return results;

        }

        return null;
    }

    public static StartAppNativeAds getInstance() {
        return AdsConfigHolder.getInstance().nativeAds;
    }
}
