/*
 * Binds DialogListQuestion's views and close button for ButterKnife. inject looks up each required
 * view by id in source and assigns it to the matching field, and wires clicks on the close button
 * to btnCloseClick. reset clears the view fields again.
 */
package com.fendaria.ui.luyenTap.dialog;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class DialogListQuestion$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final DialogListQuestion target, Object source) {
        target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvAnswer = (TextView) finder.findRequiredView(source, R.id.tv_answer, "field 'tvAnswer'");
        target.tvCorrect = (TextView) finder.findRequiredView(source, R.id.tv_correct, "field 'tvCorrect'");
        target.tvState = (TextView) finder.findRequiredView(source, R.id.tv_state, "field 'tvState'");
        target.lv = (ListView) finder.findRequiredView(source, R.id.lv, "field 'lv'");
        View view;
        // The close button is looked up only to attach the listener. No field keeps it, so reset
        // has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.btnClose, "method 'btnCloseClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View v
                    ) {
                        target.btnCloseClick();
                    }
                });
    }

    public static void reset(DialogListQuestion target) {
        target.tvTitle = null;
        target.tvAnswer = null;
        target.tvCorrect = null;
        target.tvState = null;
        target.lv = null;
    }
}
