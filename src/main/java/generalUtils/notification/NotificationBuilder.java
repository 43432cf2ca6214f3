/*
 * Collects notification content on one NotificationCompat builder tied to the helper's channel,
 * then wraps the result with its id in a BuiltNotification. Each content or action PendingIntent
 * gets request code id*10 plus a running count. So setId must come before any intent is added:
 * intents made earlier keep the codes of the old id.
 */
package generalUtils.notification;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import generalUtils.pendingintent.ActivityPendingIntent;
import generalUtils.pendingintent.BroadcastPendingIntent;

/**
 * Fluent builder over NotificationCompat. Content and action intents are explicit PendingIntents
 * whose request codes are derived from the notification id, so notifications with different ids
 * keep separate extras.
 */
public class NotificationBuilder {
    private final Context context;
    private final NotificationCompat.Builder builder;
    /**
     * Stays 0 unless setId is called; build posts the notification under this value.
     */
    private int id;
    /**
     * Counts the PendingIntents made so far, so that each request code is distinct within this
     * builder.
     */
    private int actionCount;

    NotificationBuilder(Context context) {
        this.context = context;
        NotificationHelper.getInstance(context);
        builder = new NotificationCompat.Builder(context, NotificationHelper.CHANNEL_ID);
    }

    public NotificationBuilder setId(int id) {
        this.id = id;
        return this;
    }

    public NotificationBuilder setTitle(CharSequence title) {
        builder.setContentTitle(title);
        return this;
    }

    public NotificationBuilder setContentText(CharSequence text) {
        builder.setContentText(text);
        return this;
    }

    public NotificationBuilder setBigText(CharSequence text) {
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(text));
        return this;
    }

    public NotificationBuilder setSmallIcon(int resId) {
        builder.setSmallIcon(resId);
        return this;
    }

    public NotificationBuilder setLargeIcon(int resId) {
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), resId));
        return this;
    }

    /**
     * Values outside PRIORITY_MIN..PRIORITY_MAX are clamped into that range.
     */
    public NotificationBuilder setPriority(int priority) {
        // Example: 5 becomes min(PRIORITY_MAX 2, 5) = 2, and -4 becomes max(PRIORITY_MIN -2, -4) =
        // -2.
        builder.setPriority(Math.max(NotificationCompat.PRIORITY_MIN, Math.min(NotificationCompat.PRIORITY_MAX, priority)));
        return this;
    }

    public NotificationBuilder setAutoCancel(boolean autoCancel) {
        builder.setAutoCancel(autoCancel);
        return this;
    }

    public NotificationBuilder setOngoing(boolean ongoing) {
        builder.setOngoing(ongoing);
        return this;
    }

    /**
     * The activity opened by a tap on the notification; extras may be null.
     */
    public NotificationBuilder setContentActivity(Class<?> activityClass, Bundle extras) {
        // A second call replaces the content intent but still uses up a request code.
        builder.setContentIntent(new ActivityPendingIntent(activityClass, extras, nextRequestCode()).toPendingIntent());
        return this;
    }

    public NotificationBuilder addActivityAction(int icon, CharSequence title, Class<?> activityClass, Bundle extras) {
        builder.addAction(icon, title, new ActivityPendingIntent(activityClass, extras, nextRequestCode()).toPendingIntent());
        return this;
    }

    public NotificationBuilder addBroadcastAction(int icon, CharSequence title, Class<?> receiverClass, Bundle extras) {
        builder.addAction(icon, title, new BroadcastPendingIntent(receiverClass, extras, nextRequestCode()).toPendingIntent());
        return this;
    }

    public BuiltNotification build() {
        // The id is read only here, so a late setId changes where the notification is posted but
        // not the request codes already given out.
        return new BuiltNotification(context, id, builder.build());
    }

    private int nextRequestCode() {
        // Example: id 7 gives 70 for the first intent, then 71 and 72; codes of different ids stay
        // apart while one builder makes at most ten intents.
        return id * 10 + actionCount++;
    }
}
