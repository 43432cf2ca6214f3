package generalUtils.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import generalUtils.ui.MyApplication;

/**
 * Small static helpers: toasts, dp conversion, keyboard, installed-package checks and Play store
 * links.
 */
public class AppUtils {
    /**
     * Publisher name for the "more apps" store search; a placeholder like the ad unit ids.
     */
    private static final String DEVELOPER_NAME = "YOUR_PLAY_DEVELOPER_NAME";

    public static void logMessage(String message) {
        Logger.info(message);
    }

    public static boolean isPackageInstalled(String packageName) {
        try {
            MyApplication.getAppContext().getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void showToast(String message) {
        Toast.makeText(MyApplication.getAppContext(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(int resId) {
        Toast.makeText(MyApplication.getAppContext(), resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Uses the system display metrics, so it also works before the application is created.
     */
    public static int dpToPx(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * Opens the app's page in the Play store app, or in the browser when the store is missing.
     */
    public static void openStorePage(Activity activity, String packageName) {
        openMarketUri(activity, "market://details?id=" + packageName,
                "https://play.google.com/store/apps/details?id=" + packageName);
    }

    public static void openMoreApps(Activity activity) {
        openMarketUri(activity, "market://search?q=pub:" + DEVELOPER_NAME,
                "https://play.google.com/store/search?q=pub:" + DEVELOPER_NAME);
    }

    private static void openMarketUri(Activity activity, String marketUri, String webUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(marketUri)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
            } catch (ActivityNotFoundException ex) {
                ex.printStackTrace();
            }
        }
    }

    public static void showKeyboard(View view) {
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Hides the keyboard of the focused view when the context is an Activity.
     */
    public static void hideKeyboard(Context context) {
        if (context instanceof Activity) {
            View focus = ((Activity) context).getCurrentFocus();
            if (focus != null) {
                hideKeyboard(context, focus);
            }
        }
    }

    public static void hideKeyboard(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
