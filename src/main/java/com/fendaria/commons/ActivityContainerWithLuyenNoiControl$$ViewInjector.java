/*
 * Binds the views of ActivityContainerWithLuyenNoiControl's layout into its fields by id and
 * routes clicks on the pause button to btnPauseReadingClick; reset clears those fields again.
 */
package com.fendaria.commons;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.fendaria.ui.bhDetail.luyenNoi.VLuyenNoi;
import com.tienganh.tu.vung.hinh.anh.R;

public class ActivityContainerWithLuyenNoiControl$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ActivityContainerWithLuyenNoiControl target, Object source) {
        View view;
        // findRequiredView fails with the given description when an id is missing from the layout,
        // so each of these ids must exist there.
        view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.toolbar = (Toolbar) view;
        view = finder.findRequiredView(source, R.id.vLuyenNoi, "field 'vLuyenNoi'");
        target.vLuyenNoi = (VLuyenNoi) view;
        view = finder.findRequiredView(source, R.id.btnPauseReading, "field 'btnPauseReading' and method 'btnPauseReadingClick'");
        target.btnPauseReading = view;
        view.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View p0) {
                target.btnPauseReadingClick();
            }
        });
        view = finder.findRequiredView(source, R.id.layoutAds, "field 'layoutAds'");
        target.layoutAds = (FrameLayout) view;
    }

    /**
     * Nulls the view fields so the target no longer holds the views.
     */
    public static void reset(ActivityContainerWithLuyenNoiControl target) {
        target.toolbar = null;
        target.vLuyenNoi = null;
        target.btnPauseReading = null;
        target.layoutAds = null;
    }
}
