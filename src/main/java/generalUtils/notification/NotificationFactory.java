/*
 * Keeps one process-wide factory that holds the application context and hands out a new
 * NotificationBuilder on each call, so builders never share an id or an action count.
 */
package generalUtils.notification;

import android.content.Context;

/**
 * Entry point for building notifications: each newBuilder() is a fresh builder.
 */
public class NotificationFactory {
    private static NotificationFactory instance;
    private final Context context;

    private NotificationFactory(Context context) {
        this.context = context;
    }

    public static synchronized NotificationFactory getInstance(Context context) {
        if (instance == null) {
            // Only the application context is kept, so the singleton does not hold on to a
            // passed-in activity.
            instance = new NotificationFactory(context.getApplicationContext());
        }
        return instance;
    }

    public NotificationBuilder newBuilder() {
        return new NotificationBuilder(context);
    }
}
