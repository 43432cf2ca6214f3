/*
 * Binds VQuestionListentAndType's views for ButterKnife. inject assigns each required view found
 * by id in source to its field and makes the play-audio icon call clickImvPlayAudioQues when
 * tapped. reset nulls those fields again.
 */
package com.fendaria.ui.luyenTap.question;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendaria.ui.luyenTap.VKetQua;
import com.tienganh.tu.vung.hinh.anh.R;

public class VQuestionListentAndType$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final VQuestionListentAndType target, Object source) {
        target.tvHuongDan = (TextView) finder.findRequiredView(source, R.id.tvHuongDan, "field 'tvHuongDan'");
        target.imvQuesIcon = (ImageView) finder.findRequiredView(source, R.id.imvQuesIcon, "field 'imvQuesIcon'");
        target.imvCorrectStatus = (ImageView) finder.findRequiredView(source, R.id.imvCorrectStatus, "field 'imvCorrectStatus'");
        View view;
        // The play-audio icon is both a field and a click target, so one lookup serves both, and
        // the description names both for the error raised if the view is absent.
        view = finder.findRequiredView(source, R.id.imvPlayAudioQues, "field 'imvPlayAudioQues' and method 'clickImvPlayAudioQues'");
        target.imvPlayAudioQues = (ImageView) view;
        view.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(
                            android.view.View v
                    ) {
                        target.clickImvPlayAudioQues();
                    }
                });
        target.editAnswer = (EditText) finder.findRequiredView(source, R.id.editAnswer, "field 'editAnswer'");
        target.tvDapAn = (TextView) finder.findRequiredView(source, R.id.tvDapAn, "field 'tvDapAn'");
        // vKetQua is the custom result view, and the cast only succeeds if the layout declares
        // that class at this id.
        target.vKetQua = (VKetQua) finder.findRequiredView(source, R.id.vKetQua, "field 'vKetQua'");
    }

    public static void reset(VQuestionListentAndType target) {
        target.tvHuongDan = null;
        target.imvQuesIcon = null;
        target.imvCorrectStatus = null;
        target.imvPlayAudioQues = null;
        target.editAnswer = null;
        target.tvDapAn = null;
        target.vKetQua = null;
    }
}
