/*
 * Hosts a Facebook share of a local file and text through FacebookHelper, and finishes as soon as
 * the helper reports back. Callers go through start, which packs the path and text into the extras
 * that onCreate reads. The helper's callback turns success into RESULT_OK and failure into
 * RESULT_CANCELED. The lifecycle hooks and onActivityResult forward to the helper so it can track
 * the session and receive results of screens it opens.
 */
package generalUtils.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.util.FacebookHelper;
import generalUtils.util.ResultCallback;

public class ActivityShareFbManager extends GeneralActivity {
    // 分享到facebook 组件
    private FacebookHelper shareManager;


    public static void start(Activity activity, String nativeFilePath, String content) {
        start(activity, nativeFilePath, content, 0);
    }

    public static void start(Activity activity, String nativeFilePath, String content, int requestCode) {
        Intent intent = new Intent(activity, ActivityShareFbManager.class);
        intent.putExtra("FILE_PATH", nativeFilePath);
        intent.putExtra("TITLE", content);
        // A requestCode of 0 launches without expecting a result; any other value uses
        // startActivityForResult, so the caller sees OK or CANCELED.
        if (requestCode == 0)
            activity.startActivity(intent);
        else
            activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_bill);
        // Tapping outside finishes without setResult, so a caller waiting for a result gets the
        // default RESULT_CANCELED.
        setFinishOnTouchOutside(true);
        // 初始化分享到facebook的组件
        shareManager = new FacebookHelper();
        shareManager.initialize(this, savedInstanceState);
        shareManager.callback = new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // Avoids calling setResult and finish again when the activity is already closing.
                if (isFinishing() == false) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

            @Override
            public void onFailure(Object data) {
                if (isFinishing() == false) {
                    setResult(RESULT_CANCELED);
                    finish();
                }
            }
        };

        String nativeFilePath = getIntent().getStringExtra("FILE_PATH");
        String content = getIntent().getStringExtra("TITLE");
        shareManager.publishStatus(content, null, nativeFilePath, null, true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        shareManager.activateApp();
    }

    @Override
    protected void onPause() {
        shareManager.deactivateApp();

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        shareManager.stopTracking();

        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        shareManager.handleActivityResult(requestCode, resultCode, data);
    }
}
