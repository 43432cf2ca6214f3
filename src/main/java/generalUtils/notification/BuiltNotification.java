package generalUtils.notification;

import android.app.Notification;
import android.content.Context;

/**
 * A notification ready to post under its id.
 */
public class BuiltNotification {
    private final Context context;
    private final int id;
    private final Notification notification;

    BuiltNotification(Context context, int id, Notification notification) {
        this.context = context;
        this.id = id;
        this.notification = notification;
    }

    /**
     * Posting again with the same id replaces the notification shown.
     */
    public void show() {
        NotificationHelper.getInstance(context).show(id, notification);
    }
}
