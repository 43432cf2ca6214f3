/*
 * Tells whether the device runs API level 11 (Honeycomb) or later.
 */
package generalUtils.device;

import android.os.Build;

/**
 * API level checks.
 */
public class DeviceInfo {
    public static boolean isHoneycombOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }
}
