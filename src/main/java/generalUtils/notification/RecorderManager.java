package generalUtils.notification;

import android.content.Context;

/**
 * Entry point for building notifications: each newRecorder() is a fresh builder.
 */
public class RecorderManager {
    private static RecorderManager instance;
    private final Context context;

    private RecorderManager(Context context) {
        this.context = context;
    }

    public static synchronized RecorderManager getInstance(Context context) {
        if (instance == null) {
            instance = new RecorderManager(context.getApplicationContext());
        }
        return instance;
    }

    public NotificationBuilder newRecorder() {
        return new NotificationBuilder(context);
    }
}
