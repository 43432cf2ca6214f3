/*
 * Binds the practice screen's views into ActivityLuyenTap fields by resource id and routes button
 * taps to that activity's handlers. inject looks up each view through the ButterKnife finder,
 * which fails on any id the layout lacks, and casts it to the field's type. For the close,
 * previous, next and list buttons it also installs a listener that forwards the tapped view. reset
 * clears the same fields so the activity stops holding the views.
 */
package com.fendaria.ui.luyenTap;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class ActivityLuyenTap$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.fendaria.ui.luyenTap.ActivityLuyenTap target, Object source) {
        target.tvCurrentQuestion = (TextView) finder.findRequiredView(source, R.id.tvCurrentQuestion, "field 'tvCurrentQuestion'");
        target.tvComplete = (TextView) finder.findRequiredView(source, R.id.tvComplete, "field 'tvComplete'");
        target.adsLayout = (FrameLayout) finder.findRequiredView(source, R.id.adsLayout, "field 'adsLayout'");
        target.layoutContent = (FrameLayout) finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
        target.layoutTop = (LinearLayout) finder.findRequiredView(source, R.id.layoutTop, "field 'layoutTop'");
        // One local is reused for the four clickable views because each must be both stored in a
        // field and given a listener.
        View view;
        view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
        target.btnClose = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btnPrev, "field 'btnPrev' and method 'btnPrevClick'");
        target.btnPrev = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.btnPrevClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'btnNextClick'");
        target.btnNext = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.btnNextClick(p0);
                    }
                });
        // The list button has no field on the target. Only its click is wired, to the same onClick
        // as the close button, and onClick tells the two apart by view id.
        view = finder.findRequiredView(source, R.id.btnList, "method 'onClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
    }

    /**
     * Nulls exactly the fields inject assigned. The listeners set on the views stay in place, so
     * this only drops the activity's references.
     */
    public static void reset(com.fendaria.ui.luyenTap.ActivityLuyenTap target) {
        target.tvCurrentQuestion = null;
        target.tvComplete = null;
        target.adsLayout = null;
        target.layoutContent = null;
        target.layoutTop = null;
        target.btnClose = null;
        target.btnPrev = null;
        target.btnNext = null;
    }
}
