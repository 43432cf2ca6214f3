/*
 * Links install button clicks to later broadcasts in order to award gold. recordInstallClick
 * counts clicks made close together in Prefs. onReceive uses up one pending click per broadcast
 * and adds 200 gold, but only when the last click was no more than two hours ago.
 */
package generalUtils.ads.nativeads;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import generalUtils.util.AppUtils;
import generalUtils.util.Logger;
import generalUtils.util.Prefs;

public class TrackInstallReceiver extends BroadcastReceiver {
    /**
     * The two-hour window is measured from the previous click, and each click restarts it.
     * Example: a first click leaves the count at 1, and a second click an hour later raises it to
     * 2. A click more than two hours after the previous one discards the old count and starts
     * again at 1.
     */
    public static void recordInstallClick() {
        int no = 0;
        long lastTime = Prefs.getLong("LAST_TIME_CLICK_NATIVE", 0L);
        if (System.currentTimeMillis() - lastTime <= 2 * 60 * 60 * 1000) {
            no = Prefs.getInt("NO_INSTALL", 0);
        }
        Prefs.saveLong("LAST_TIME_CLICK_NATIVE", System.currentTimeMillis());
        no++;
        Prefs.saveInt("NO_INSTALL", no);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info("TrackInstallReceiver Receiver");
        long lastTime = Prefs.getLong("LAST_TIME_CLICK_NATIVE", 0L);
        // If more than two hours have passed since the last click, nothing is awarded and the
        // pending count is kept as it is.
        if (System.currentTimeMillis() - lastTime <= 2 * 60 * 60 * 1000) {
            int no = Prefs.getInt("NO_INSTALL", 0);
            if (no > 0) {
                no--;
                // With no stored total, the default of 200 is used, so the first award saves 400.
                int tongVang = Prefs.getInt("GOLD", 200);
                tongVang += 200;
                Prefs.saveInt("GOLD", tongVang);
                Prefs.saveInt("NO_INSTALL", no);
                AppUtils.showToast("Bạn đã nhận được 200 vàng");
            }
        }
    }

}
