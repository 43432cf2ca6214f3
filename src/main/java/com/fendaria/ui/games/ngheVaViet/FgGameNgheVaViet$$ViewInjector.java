/*
 * Binds the ngheVaViet game fragment's views from a layout root. inject looks up each required
 * view by id through the finder, stores it in the target's field, and attaches click listeners
 * that forward to the target's vCorrectClick, btnDoneClick and layoutContainerAudioClick. reset
 * sets the same eight fields back to null and is called from the fragment's onDestroyView.
 */
package com.fendaria.ui.games.ngheVaViet;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendaria.ui.views.CustomEditText;
import com.tienganh.tu.vung.hinh.anh.R;

public class FgGameNgheVaViet$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FgGameNgheVaViet target, Object source) {
        target.tvNoCurrentQues = (TextView) finder.findRequiredView(source, R.id.tvNoCurrentQues, "field 'tvNoCurrentQues'");
        target.tvSentence = (TextView) finder.findRequiredView(source, R.id.tvSentence, "field 'tvSentence'");
        target.btnAudio = (ImageView) finder.findRequiredView(source, R.id.btnAudio, "field 'btnAudio'");
        target.tvResult = (TextView) finder.findRequiredView(source, R.id.tvResult, "field 'tvResult'");
        View view;
        // One lookup gives vCorrect both its field and its click handler. The description string
        // names both, and the finder uses it in its failure message if the id is missing.
        view = finder.findRequiredView(source, R.id.vCorrect, "field 'vCorrect' and method 'vCorrectClick'");
        target.vCorrect = view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.vCorrectClick();
                    }
                });
        view = finder.findRequiredView(source, R.id.btnDone, "field 'btnDone' and method 'btnDoneClick'");
        target.btnDone = (Button) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.btnDoneClick();
                    }
                });
        target.layoutAds = (FrameLayout) finder.findRequiredView(source, R.id.layoutAds, "field 'layoutAds'");
        target.editText = (CustomEditText) finder.findRequiredView(source, R.id.edt, "field 'editText'");
        // layoutContainerAudio only gets a listener and no field keeps it, which is why reset has
        // no entry for it.
        view = finder.findRequiredView(source, R.id.layoutContainerAudio, "method 'layoutContainerAudioClick'");
        view.setOnClickListener(
                new View.OnClickListener() {
                    @Override public void onClick(
                            View v
                    ) {
                        target.layoutContainerAudioClick();
                    }
                });
    }

    public static void reset(FgGameNgheVaViet target) {
        target.tvNoCurrentQues = null;
        target.tvSentence = null;
        target.btnAudio = null;
        target.tvResult = null;
        target.vCorrect = null;
        target.btnDone = null;
        target.layoutAds = null;
        target.editText = null;
    }
}
