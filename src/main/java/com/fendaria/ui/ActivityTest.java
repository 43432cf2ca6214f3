/*
 * Runs as a splash step: it preloads a native ad and starts AppInitializer. When the initializer
 * reports a result, it waits 3000 ms on the main handler, then opens HomeActivity and finishes
 * itself.
 */
package com.fendaria.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.ui.home.AppInitializer;
import com.fendaria.ui.home.HomeActivity;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ads.nativeads.NativeAdsHelper;
import generalUtils.ui.GeneralActivity;
import generalUtils.ui.MyApplication;
import generalUtils.util.ResultCallback;

public class ActivityTest extends GeneralActivity {

    @InjectView(R.id.layoutAds)
    FrameLayout layoutAds;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        NativeAdsHelper.preloadNative();
        // The token passed to onResult is not used here. Navigation is triggered only by the
        // callback arriving.
        AppInitializer.initApp(this, new ResultCallback<String>() {
            @Override
            public void onResult(String token) {
                MyApplication.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(new Intent(ActivityTest.this, HomeActivity.class));
                        finish();
                    }
                }, 3000);
            }
        });
        // Views are injected after setContentView. layoutAds stays null until this line runs.
        ButterKnife.inject(this);
    }
}
