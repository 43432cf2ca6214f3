/*
 * Hosts a single fragment chosen at runtime, together with the VLuyenNoi panel, a pause button and
 * a banner ad area. start puts the title, the fragment class and its argument bundle into the
 * intent, and onCreate creates that fragment and subscribes to EventBus. A TaggedValue event loads
 * a sentence into the panel and hides the ads; the panel's onClose shows them again. Resume, pause
 * and destroy are passed on to the banner in layoutAds.
 */
package com.fendaria.commons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.InjectView;
import butterknife.OnClick;

import com.fendaria.ui.bhDetail.FgListPartDetailBase;
import com.fendaria.ui.bhDetail.luyenNoi.VLuyenNoi;
import com.fendaria.ui.objects.Sentence;
import com.fendaria.utils.audio.AudioPlayer;
import com.tienganh.tu.vung.hinh.anh.R;

import de.greenrobot.event.EventBus;

import generalUtils.ads.banner.BannerAds;
import generalUtils.events.TaggedValue;
import generalUtils.ui.GeneralActvivityBackWithToolbar;
import generalUtils.ui.MyApplication;

public class ActivityContainerWithLuyenNoiControl extends GeneralActvivityBackWithToolbar implements VLuyenNoi.OnCloseListener {

    @InjectView(R.id.toolbar)
    Toolbar toolbar;

    @InjectView(R.id.vLuyenNoi)
    VLuyenNoi vLuyenNoi;

    @InjectView(R.id.btnPauseReading)
    public View btnPauseReading;

    @InjectView(R.id.layoutAds)
    FrameLayout layoutAds;

    //fragment trong activity
    protected Fragment fragment;

    public static void start(Activity context, Bundle args, Class<?> clazz, String title) {
        start(context, args, clazz, title, 0);
    }

    public static void start(Activity context, Bundle args, Class<?> clazz, String title, int requestCode) {
        Intent myIntent = new Intent(context, ActivityContainerWithLuyenNoiControl.class);
        myIntent.putExtra("TITLE", title);
        myIntent.putExtra("CLAZZ", clazz);
        if (args != null) {
            myIntent.putExtra("DATA", args);
        }
        // A requestCode of 0 or below starts the activity normally; a positive one starts it for a
        // result, which onActivityResult offers to vLuyenNoi.
        if (requestCode > 0) {
            context.startActivityForResult(myIntent, requestCode);
        } else {
            context.startActivity(myIntent);
        }
        context.overridePendingTransition(R.anim.slide_in_left, R.anim.no_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // CLAZZ must name a Fragment class with a public no-argument constructor; otherwise the
        // exception is printed and the activity stays open with no fragment.
        Class clazz = (Class<?>) getIntent().getExtras().get("CLAZZ");
        try {
            fragment = (Fragment) clazz.newInstance();
            Bundle args = getIntent().getBundleExtra("DATA");
            if (args != null) {
                fragment.setArguments(args);
            }

            getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, fragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // This registration is paired with the unregister in onDestroy; onEvent receives
        // TaggedValue posts in between.
        EventBus.getDefault().register(this);
        btnPauseReading.setVisibility(View.GONE);
        // Lets the panel call onClose, which shows the ad area again.
        vLuyenNoi.listener = this;
        // No title given: hide the toolbar
        if (getIntent().getStringExtra("TITLE") == null) {
            getSupportActionBar().hide();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_container_luyennoi_control;
    }

    @Override
    protected String getToolbarTitle() {
        return getIntent().getStringExtra("TITLE");
    }

    @OnClick(R.id.btnPauseReading)
    public void btnPauseReadingClick() {
        // Only fragments extending FgListPartDetailBase can stop reading; for others the click
        // does nothing.
        if (fragment instanceof FgListPartDetailBase) {
            ((FgListPartDetailBase) fragment).stopReading(true);
        }
    }

    public void onEvent(TaggedValue value) {
        // Only events tagged DEFAULT_VALUE are handled, and their payload must be a Sentence. Its
        // HTML text becomes plain text for the panel, and the ads are hidden while the panel is
        // open.
        if (value.intValue == TaggedValue.DEFAULT_VALUE) {
            Sentence sentence = (Sentence) value.payload;

            vLuyenNoi.setSentenceAndAudio(Html.fromHtml(sentence.sentence).toString(), sentence.audio);
            layoutAds.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // vLuyenNoi gets the first chance to handle the result.
        if (vLuyenNoi.handleActivityResult(requestCode, resultCode, data)) {
            return;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getAdManager().onResume();
        // The banner is the first child of layoutAds; the same view is paused and destroyed below.
        BannerAds.resumeBanner(layoutAds.getChildAt(0));
    }

    @Override
    protected void onPause() {
        BannerAds.pauseBanner(layoutAds.getChildAt(0));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops any audio still playing when the screen closes.
        AudioPlayer.stop(false);
        EventBus.getDefault().unregister(this);
        BannerAds.destroyBanner(layoutAds.getChildAt(0));
        super.onDestroy();
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    public void onClose() {
        layoutAds.setVisibility(View.VISIBLE);
    }
}
