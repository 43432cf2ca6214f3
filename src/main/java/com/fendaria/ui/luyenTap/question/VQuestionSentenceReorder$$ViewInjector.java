/*
 * Binds the reorder view's layout children to its fields by id and makes a click on the audio icon
 * call clickImvPlayAudioQues. inject must run after the layout is inflated into source, because
 * findRequiredView looks each id up there; initView does this through ButterKnife.inject(this).
 * reset clears the same eight fields.
 */
package com.fendaria.ui.luyenTap.question;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendaria.ui.luyenTap.VKetQua;
import com.tienganh.tu.vung.hinh.anh.R;
import com.wefika.flowlayout.FlowLayout;

public class VQuestionSentenceReorder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final VQuestionSentenceReorder target, Object source) {
    target.tvHuongDan = (TextView) finder.findRequiredView(source, R.id.tvHuongDan, "field 'tvHuongDan'");
    target.layoutVocasBegin = (FlowLayout) finder.findRequiredView(source, R.id.layoutVocasBegin, "field 'layoutVocasBegin'");
    target.layoutVocasDes = (FlowLayout) finder.findRequiredView(source, R.id.layoutVocasDes, "field 'layoutVocasDes'");
    target.vKetQua = (VKetQua) finder.findRequiredView(source, R.id.vKetQua, "field 'vKetQua'");
    target.tvUserAnswer = (TextView) finder.findRequiredView(source, R.id.tvUserAnswer, "field 'tvUserAnswer'");
    target.tvDapAn = (TextView) finder.findRequiredView(source, R.id.tvDapAn, "field 'tvDapAn'");
    target.imvQuesIcon = (ImageView) finder.findRequiredView(source, R.id.imvQuesIcon, "field 'imvQuesIcon'");
    // One lookup serves both the field and the click listener, so its description names both of
    // them.
    View view = finder.findRequiredView(source, R.id.imvPlayAudioQues, "field 'imvPlayAudioQues' and method 'clickImvPlayAudioQues'");
    target.imvPlayAudioQues = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.clickImvPlayAudioQues();
        }
      });
  }

  /**
   * Nulls every field that inject set; the click listener stays attached to the view it was set
   * on.
   */
  public static void reset(VQuestionSentenceReorder target) {
    target.tvHuongDan = null;
    target.layoutVocasBegin = null;
    target.layoutVocasDes = null;
    target.vKetQua = null;
    target.tvUserAnswer = null;
    target.tvDapAn = null;
    target.imvQuesIcon = null;
    target.imvPlayAudioQues = null;
  }
}
