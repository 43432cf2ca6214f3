package generalUtils.ads.myMarketing;

import com.fendaria.ui.objects.BaseObject;

import org.json.JSONArray;
import org.json.JSONObject;

import generalUtils.ads.interstitial.AdsCenter;
import generalUtils.ui.MyApplication;
import generalUtils.util.AppUtils;
import generalUtils.util.Prefs;
import generalUtils.util.StringMatcher;

import java.util.ArrayList;

/**
 * Promotes the publisher's other apps: the list the drawer shows (pref TIENG_ANH, a JSON array of
 * {"id": package, "title": name}). An app is offered while it is not installed and the user has
 * not been sent to its store page yet (the flag saved under its package name, as the drawer does).
 */
public class PreferAdsManager {

    /**
     * @return the first app to promote, or null if there is none
     */
    public static MarketingApp getPreferApp() {
        String s = Prefs.getString("TIENG_ANH", null);
        if (s == null) return null;
        try {
            JSONArray jsonArray = new JSONArray(StringMatcher.extractJsonArray(s));
            String ownPackage = MyApplication.getAppContext().getPackageName();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String packageName = jsonObject.getString("id");
                if (!packageName.equals(ownPackage) && !AppUtils.isPackageInstalled(packageName)
                        && !Prefs.readBoolean(packageName, false)) {
                    return new MarketingApp(packageName, jsonObject.getString("title"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The app is not offered again. */
    public static void dismiss(String packageName) {
        Prefs.saveBoolean(packageName, true);
    }

    /**
     * Puts the promoted app, if any, in the list just after the row the user was last at
     * (savedPos). A promotion is an ad, so nothing is added when ads are removed.
     */
    public static void insertPreferAds(ArrayList<BaseObject> items, int savedPos) {
        if (AdsCenter.isAdsRemoved() || items.isEmpty()) return;
        MarketingApp app = getPreferApp();
        if (app != null) {
            items.add(Math.min(Math.max(savedPos, 0) + 1, items.size()), app);
        }
    }
}
