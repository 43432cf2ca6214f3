/*
 * Builds a PendingIntent that sends an explicit broadcast to targetClass in this app's package,
 * carrying the optional extras and the given requestCode.
 */
package generalUtils.pendingintent;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import generalUtils.ui.MyApplication;

public class BroadcastPendingIntent {
    private final Bundle extras;
    private final int requestCode;
    private final Class<?> targetClass;

    public BroadcastPendingIntent(Class<?> targetClass, Bundle extras, int requestCode) {
        this.extras = extras;
        this.requestCode = requestCode;
        this.targetClass = targetClass;
    }

    public PendingIntent toPendingIntent() {
        Intent intent = new Intent(MyApplication.getAppContext(), targetClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setPackage(MyApplication.getAppContext().getPackageName());
        if (extras != null)
            intent.putExtras(extras);
        // Two instances with the same targetClass and requestCode but different extras share one
        // PendingIntent, and FLAG_UPDATE_CURRENT replaces its extras with the latest.
        // FLAG_IMMUTABLE is added only on API 23 and above.
        return PendingIntent.getBroadcast(MyApplication.getAppContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
    }
}
