/*
 * Builds a PendingIntent that launches targetClass as an activity from the application context.
 * The package is set explicitly, SINGLE_TOP is added and the optional extras are copied in.
 */
package generalUtils.pendingintent;

import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import generalUtils.ui.MyApplication;

public class ActivityPendingIntent {
    private final Class<?> targetClass;
    private final Bundle extras;
    private final int requestCode;

    public ActivityPendingIntent(Class<?> targetClass, Bundle extras, int requestCode) {
        this.targetClass = targetClass;
        this.extras = extras;
        this.requestCode = requestCode;
    }

    public PendingIntent toPendingIntent() {
        Intent intent = new Intent(MyApplication.getAppContext(), targetClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setPackage(MyApplication.getAppContext().getPackageName());
        if (extras != null) {
            intent.putExtras(extras);
        }
        // Intent matching ignores extras, so FLAG_UPDATE_CURRENT makes an existing match for this
        // requestCode and intent take the new extras. FLAG_IMMUTABLE is added only from API 23,
        // where it exists.
        return PendingIntent.getActivity(MyApplication.getAppContext(), requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT
                | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));
    }
}
