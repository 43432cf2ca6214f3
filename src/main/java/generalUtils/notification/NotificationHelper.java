package generalUtils.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.tienganh.tu.vung.hinh.anh.R;

/**
 * Owns the app's notification channel (created on first use, API 26+) and posts notifications.
 */
public class NotificationHelper {
    public static final String CHANNEL_ID = "tuvung_reminder";
    private static NotificationHelper instance;
    private final NotificationManager notificationManager;

    private NotificationHelper(Context context) {
        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static synchronized NotificationHelper getInstance(Context context) {
        if (instance == null) {
            instance = new NotificationHelper(context.getApplicationContext());
        }
        return instance;
    }

    public void show(int id, Notification notification) {
        notificationManager.notify(id, notification);
    }
}
