/*
 * Sends info messages to logcat at debug level and error messages at error level, all under one
 * tag.
 */
package generalUtils.util;

import android.util.Log;

public class Logger {
    private static String TAG = "aa";

    public static void info(String message) {
        Log.d(TAG, message);
    }

    public static void error(String message) {
        Log.e(TAG, message);
    }
}
