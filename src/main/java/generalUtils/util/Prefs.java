/*
 * Reads and writes typed values in the default shared preferences, looked up on every call through
 * the application context. The readers return the given default when a key is missing. The writers
 * each open an editor, put one value and save it at once, so separate writes are never batched
 * together.
 */
package generalUtils.util;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import generalUtils.ui.MyApplication;

/**
 * Static access to the app's default shared preferences (the same file the settings screen
 * writes). The *Now methods commit synchronously; the others apply in the background.
 */
public class Prefs {

    /**
     * Relies on MyApplication.getAppContext returning a context; there is no local cache.
     */
    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(MyApplication.getAppContext());
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static int getIntOrZero(String key) {
        return getInt(key, 0);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    /**
     * A key stored with another type makes SharedPreferences throw ClassCastException instead of
     * returning the default.
     */
    public static boolean readBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static boolean readFlag(String key) {
        return readBoolean(key, false);
    }

    public static void saveBoolean(String key, boolean value) {
        prefs().edit().putBoolean(key, value).apply();
    }

    /**
     * commit blocks the calling thread until the disk write ends; its boolean result is not
     * returned.
     */
    public static void saveBooleanNow(String key, boolean value) {
        prefs().edit().putBoolean(key, value).commit();
    }

    public static void saveInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static void saveIntNow(String key, int value) {
        prefs().edit().putInt(key, value).commit();
    }

    public static void saveLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    /**
     * A null value removes the key.
     */
    public static void saveString(String key, String value) {
        // apply updates the in-memory value at once, so a read right after sees it before the disk
        // write ends.
        prefs().edit().putString(key, value).apply();
    }
}
