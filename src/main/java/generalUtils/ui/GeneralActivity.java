/*
 * FragmentActivity base that hides the title bar, sets an RGBA_8888 window format, and owns the
 * shared startedCount.
 */
package generalUtils.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

public class GeneralActivity extends FragmentActivity {
    /**
     * Count of started activities of this class and GeneralActionBarActivity; it is nonzero while
     * any of them is between onStart and onStop.
     */
    public static int startedCount = 0;
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window window = getWindow();
        window.setFormat(android.graphics.PixelFormat.RGBA_8888);
    }
    @Override
    protected void onStart() {
        super.onStart();
        startedCount++;
    }
    @Override
    protected void onStop() {
        super.onStop();
        startedCount--;
    }
}
