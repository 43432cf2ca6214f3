package com.fendaria.ui.home;

import android.app.Activity;

import com.activeandroid.ActiveAndroid;
import com.fendaria.alarm.AlarmReceiver;

import generalUtils.StorageUtils;
import generalUtils.util.Prefs;
import generalUtils.util.ResultCallback;

/**
 * The app's start-up work, done once per process: the score database, the audio folder, the
 * alarms and the screen width that the native ads read.
 */
public class AppInitializer {
    private static boolean initialized;

    /**
     * The callback is answered on every call, at once; no remote config is fetched, so its token
     * is null.
     */
    public static void initApp(Activity activity, ResultCallback<String> callback) {
        if (!initialized) {
            initialized = true;
            ActiveAndroid.initialize(activity.getApplicationContext());
            StorageUtils.createAudioDirectory();
            AlarmReceiver.scheduleAlarms();
            Prefs.saveInt("SCREEN_W", activity.getResources().getDisplayMetrics().widthPixels);
        }
        callback.onResult(null);
    }
}
