/*
 * Shows the daily reminder notification when the daily alarm fires. AlarmReceiver starts this
 * service with a wake lock. onHandleIntent checks the reminder setting, posts the reminder through
 * showReminderNotification, then releases the lock with completeWakefulIntent. The time of the
 * last reminder is kept in preferences, so alarms repeated within half a day post nothing.
 */
package com.fendaria.alarm;

import android.app.AlarmManager;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;

import com.fendaria.ui.ActivitySetting;
import com.fendaria.ui.home.HomeActivity;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.notification.NotificationBuilder;
import generalUtils.notification.NotificationFactory;
import generalUtils.ui.MyApplication;
import generalUtils.util.Logger;
import generalUtils.util.Prefs;

public class SchedulingService extends IntentService {

    public SchedulingService() {
        super("SchedulingService");
    }

    /**
     * Roles
     *    - Hiển thị notification mỗi ngày
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.info("SchedulingService onHandleIntent");
        // Давайте покажем уведомление если это разрешено
        if (ActivitySetting.shouldRemind()) {
            showReminderNotification();
        }
        // We need to complete the wakeful intent so that the device potentially
        // goes to sleep.
        AlarmReceiver.completeWakefulIntent(intent);
    }

    /**
     *  Tạo notification lời nhắc
     */
    private void showReminderNotification() {
        Context context = MyApplication.getAppContext();
        if (!ActivitySetting.shouldRemind()) {
            AlarmReceiver.cancelDailyAlarm(getApplicationContext());
        } else {
            // Чтоб не показывать несколько раз
            long lastTimeShow = Prefs.getLong("LAST_TIME_SHOW_NOTIFY", 0);
            // Alarms arriving within 12 hours of the last reminder show nothing.
            if (System.currentTimeMillis() - lastTimeShow >= AlarmManager.INTERVAL_HALF_DAY) {
                // The time is stored before the notification is built. Example: last reminder at
                // 21:15 and an alarm at 08:00 the next day, 10 h 45 min later, so nothing is
                // shown.
                Prefs.saveLong("LAST_TIME_SHOW_NOTIFY", System.currentTimeMillis());

                // A null or empty stored message falls back to the default reminder string.
                String message = Prefs.getString("MESSAGE_NOTIFY", null);
                if (TextUtils.isEmpty(message)) {
                    message = context.getString(R.string.remider_message_notification);
                }

                // The fixed id 100 makes each new reminder replace the previous one; tapping opens
                // HomeActivity, and the action button opens ActivitySetting.
                NotificationBuilder builder = NotificationFactory.getInstance(getApplicationContext()).newBuilder()
                        .setId(100)
                        .setTitle(context.getString(R.string.remider_notification))
                        .setContentText(message)
                        .setBigText(message)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setLargeIcon(R.mipmap.ic_launcher)
                        .setPriority(NotificationCompat.PRIORITY_LOW)
                        .addActivityAction(R.drawable.ic_seting, "Setting or Disable",
                                ActivitySetting.class, null).setContentActivity(HomeActivity.class, null)
                        .setAutoCancel(true);

                builder.build().show();
            }
        }
    }
}
