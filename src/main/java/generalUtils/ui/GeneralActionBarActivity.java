/*
 * AppCompat base activity that sets an RGBA_8888 window format on create and keeps
 * GeneralActivity.startedCount in step with the lifecycle, adding one in onStart and removing one
 * in onStop.
 */
package generalUtils.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;

abstract public class GeneralActionBarActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Window window = getWindow();
        window.setFormat(android.graphics.PixelFormat.RGBA_8888);
    }
    @Override
    protected void onStart() {
        super.onStart();
        GeneralActivity.startedCount++;
    }
    @Override
    protected void onStop() {
        super.onStop();
        GeneralActivity.startedCount--;
    }
}
