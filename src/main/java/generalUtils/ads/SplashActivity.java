package generalUtils.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Covers the screen while the start interstitial loads; the ad managers dismiss it when the ad
 * loads or fails. It counts as showing from show() on, even before the activity is created.
 */
public class SplashActivity extends Activity {
    private static boolean showing;
    private static SplashActivity instance;

    public static void show(Activity activity) {
        showing = true;
        activity.startActivity(new Intent(activity, SplashActivity.class));
    }

    public static boolean isShowing() {
        return showing;
    }

    public static void dismiss() {
        showing = false;
        if (instance != null) {
            instance.finish();
            instance = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Dismissed before it was created: nothing to cover any more.
        if (!showing) {
            finish();
            return;
        }
        instance = this;
        FrameLayout layout = new FrameLayout(this);
        layout.addView(new ProgressBar(this), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER));
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
            showing = false;
        }
        super.onDestroy();
    }
}
