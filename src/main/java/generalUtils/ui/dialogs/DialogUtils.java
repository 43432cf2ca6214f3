/*
 * Builds and shows alert dialogs whose positive button uses the shared OK string, plus a bare
 * Material dialog builder. The methods are static and keep no state of their own; only
 * showDontAskAgainDialog touches stored data, reading a boolean through Prefs before building and
 * writing it from the neutral button, so the choice holds across later calls and app restarts.
 */
package generalUtils.ui.dialogs;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.afollestad.materialdialogs.MaterialDialog;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.util.Prefs;

/**
 * Ready-made message dialogs. The listener, which may be null, gets the OK button.
 */
public class DialogUtils {

    /**
     * Returns the builder unshown; the caller adds content and calls show.
     */
    public static MaterialDialog.Builder createMaterialDialog(Context context) {
        return new MaterialDialog.Builder(context);
    }

    public static void showMessageDialog(Context context, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton(R.string.OK, listener)
                .show();
    }

    /**
     * With cancelable false, neither the back key nor a tap outside closes the dialog.
     */
    public static void showCancelableDialog(Context context, int messageResId, boolean cancelable, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setMessage(messageResId)
                .setCancelable(cancelable)
                .setPositiveButton(R.string.OK, listener)
                .show();
    }

    /**
     * Only OK closes it, so the listener always runs.
     */
    public static void showTitledDialog(Context context, String title, String message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(R.string.OK, listener)
                .show();
    }

    /**
     * Shows nothing once the user has picked "don't show again", which sets prefKey to true.
     */
    public static void showDontAskAgainDialog(Activity activity, int titleResId, int messageResId, final String prefKey,
                                              final DialogInterface.OnClickListener listener) {
        // The default false means a key that was never written still lets the dialog show.
        if (Prefs.readBoolean(prefKey, false)) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(titleResId)
                .setMessage(messageResId)
                .setPositiveButton(R.string.OK, listener)
                .setNeutralButton(R.string.dont_show_again, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is set before the listener runs, so a dialog requested from
                        // inside the listener already finds it true and shows nothing.
                        Prefs.saveBoolean(prefKey, true);
                        // The same listener gets OK and this button; which tells them apart, e.g.
                        // DialogInterface.BUTTON_NEUTRAL here against BUTTON_POSITIVE for OK.
                        if (listener != null) {
                            listener.onClick(dialog, which);
                        }
                    }
                })
                .show();
    }
}
