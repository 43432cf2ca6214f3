/*
 * Binds the result panel's views into VKetQua fields by resource id and routes taps on its two
 * buttons to VKetQua.onClick. Each lookup goes through the ButterKnife finder, which fails on an
 * id missing from the inflated layout. reset nulls the same fields again.
 */
package com.fendaria.ui.luyenTap;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class VKetQua$$ViewInjector {
    /**
     * target is final because the anonymous listeners below capture it and call it on each tap.
     */
    public static void inject(ButterKnife.Finder finder, final com.fendaria.ui.luyenTap.VKetQua target, Object source) {
        target.tvTutoClicksubmit = (TextView) finder.findRequiredView(source, R.id.tvTutoClicksubmit, "field 'tvTutoClicksubmit'");
        target.imvStatusAnswer = (ImageView) finder.findRequiredView(source, R.id.imvStatusAnswer, "field 'imvStatusAnswer'");
        target.tvMessage = (TextView) finder.findRequiredView(source, R.id.tvMessage, "field 'tvMessage'");
        target.layoutResult = (LinearLayout) finder.findRequiredView(source, R.id.layoutResult, "field 'layoutResult'");
        View view;
        // Both clickable views are stored as TextView and given listeners that forward the tapped
        // view, so onClick tells them apart by id.
        view = finder.findRequiredView(source, R.id.btnXemKetQua, "field 'btnXemKetQua' and method 'onClick'");
        target.btnXemKetQua = (TextView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                });
        target.tvNoAnserStatus = (TextView) finder.findRequiredView(source, R.id.tvNoAnserStatus, "field 'tvNoAnserStatus'");
        view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose' and method 'onClick'");
        target.btnClose = (TextView) view;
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
     * Clears only the field references; the click listeners stay on the views.
     */
    public static void reset(com.fendaria.ui.luyenTap.VKetQua target) {
        target.tvTutoClicksubmit = null;
        target.imvStatusAnswer = null;
        target.tvMessage = null;
        target.layoutResult = null;
        target.btnXemKetQua = null;
        target.tvNoAnserStatus = null;
        target.btnClose = null;
    }
}
