/*
 * Builds a PendingIntent that starts targetClass as a service within this app's package, passing
 * the optional extras under the given requestCode.
 */
package generalUtils.pendingintent;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import generalUtils.ui.MyApplication;

public class ServicePendingIntent {
    private final Bundle extras;
    private final int requestCode;
    private final Class<?> targetClass;

    public ServicePendingIntent(Class<?> targetClass, Bundle extras, int requestCode) {
        this.extras = extras;
        this.requestCode = requestCode;
        this.targetClass= targetClass;
    }

    public PendingIntent toPendingIntent() {
        Intent intent = new Intent(MyApplication.getAppContext(), targetClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setPackage(MyApplication.getAppContext().getPackageName());
        if (extras != null)
            intent.putExtras(extras);
        // Because getService is used, firing this acts like startService on targetClass.
        // FLAG_UPDATE_CURRENT refreshes the extras of an existing match for the same requestCode,
        // and FLAG_IMMUTABLE applies only on API 23 and up.
        return PendingIntent.getService(MyApplication.getAppContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
    }
}
