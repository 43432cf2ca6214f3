/*
 * Schedules and cancels the app's two repeating alarms through AlarmManager, and receives the
 * daily one. The daily alarm targets this receiver, whose onReceive starts SchedulingService under
 * a wake lock. The vocabulary alarm targets AlarmTuVung. Each alarm is a broadcast PendingIntent
 * with request code 0 for its receiver class, so setting, checking and cancelling must all build
 * that same intent to match it.
 */
package com.fendaria.alarm;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import com.fendaria.ui.ActivitySetting;

import generalUtils.ui.MyApplication;
import generalUtils.util.Logger;
import generalUtils.util.Prefs;

import java.util.Calendar;

public class AlarmReceiver extends WakefulBroadcastReceiver {

    // Triggered by the Alarm periodically (starts the service to run task)
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent i = new Intent(context, SchedulingService.class);
        // startWakefulService holds a wake lock until SchedulingService calls
        // completeWakefulIntent with this intent, so the device stays awake while the reminder is
        // handled.
        startWakefulService(context, i);
    }

    //Nếu alarm chưa đc đặt -> đặt alarm

    public static void scheduleAlarms() {
        Context context = MyApplication.getAppContext();


        // With FLAG_NO_CREATE, getBroadcast returns null instead of creating the PendingIntent, so
        // a non-null result means the AlarmTuVung alarm is already set and its interval is left as
        // it is.
        boolean alarmUp = (PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmTuVung.class), PendingIntent.FLAG_NO_CREATE) != null);
        if (!alarmUp) {
            AlarmReceiver.setVocabAlarm(MyApplication.getAppContext(), ActivitySetting.getDailyCount());
        }

        alarmUp = (PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE) != null);
        if (!alarmUp) {
            // Without a saved time, the daily reminder defaults to 21:15.
            int hour = Prefs.getInt("HOUR", 21);
            int minute = Prefs.getInt("MINUTE", 15);
            AlarmReceiver.setDailyAlarm(MyApplication.getAppContext(), hour, minute);
        }

        // On the first call ever, the vocabulary notification is shown with ignoreSetting true and
        // the flag is then stored; later calls show it only when the setting allows.
        if (!Prefs.readFlag("LUON_LUON")) {
            TuvungService.showVocabNotification(true, false);
            Prefs.saveBoolean("LUON_LUON", true);
        } else {
            TuvungService.showVocabNotification(false, false);
        }
    }

    public static void setVocabAlarm(Context context, int countInDay) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, AlarmTuVung.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        // Cancelling first replaces any earlier schedule, and a countInDay of 0 leaves the alarm
        // cancelled.
        alarmMgr.cancel(alarmIntent);
        if (countInDay != 0) {
            // The day is split evenly: a countInDay of 4 gives INTERVAL_DAY / 4, a six-hour delay,
            // and the first alarm fires one delay from now.
            long delayTime = AlarmManager.INTERVAL_DAY / countInDay;
            Logger.info("Set alarm tu vung delay: " + delayTime);
            alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + delayTime, delayTime, alarmIntent);
        }
    }

    public static void setDailyAlarm(final Context context, int hour, int minute) {
        setDailyAlarm(context, hour, minute, false);
    }

    /**
     * Replaces the daily reminder alarm with one repeating every day at the
     * given hour and minute, if reminders are enabled or ignoreSetting is set.
     */
    public static void setDailyAlarm(final Context context, int hour, int minute, boolean ignoreSetting) {
        if (ActivitySetting.shouldRemind() || ignoreSetting) {
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

            Intent intent = new Intent(context, AlarmReceiver.class);

            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
            alarmMgr.cancel(alarmIntent);

            // Set the alarm to start at the given hour and minute
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Only the hour and minute are replaced; seconds and milliseconds keep their current
            // values.
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, minute);
            // A time already past today starts tomorrow.
            if (calendar.getTimeInMillis() <= System.currentTimeMillis()) {
                // At 22:00 with 21:15 requested, the first alarm becomes tomorrow's 21:15 and then
                // repeats every INTERVAL_DAY.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
            }

            alarmMgr.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
        }
    }

    public static void cancelDailyAlarm(Context context) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Same receiver and request code 0 as in setDailyAlarm, so this cancels that alarm.
        Intent intent = new Intent(context, AlarmReceiver.class);
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);
        alarmMgr.cancel(alarmIntent);
    }

}
