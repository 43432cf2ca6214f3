/*
 * Binds a RowDialogQuestion row's status view and name label into its ViewHolder when ButterKnife
 * injects it. reset clears both fields again.
 */
package com.fendaria.ui.luyenTap.dialog;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class RowDialogQuestion$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final RowDialogQuestion.ViewHolder target, Object source) {
        // vState is kept as a plain View, so no cast is needed.
        target.vState = finder.findRequiredView(source, R.id.v_state, "field 'vState'");
        target.tvName = (TextView) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    }

    public static void reset(RowDialogQuestion.ViewHolder target) {
        target.vState = null;
        target.tvName = null;
    }
}
