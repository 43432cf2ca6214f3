/*
 * Binds VQuestionChoTuDoanNghia's radio list, status and explanation texts, answer layout, title
 * and vocabulary info view from its layout. reset clears those six references.
 */
package com.fendaria.ui.ontu;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class VQuestionChoTuDoanNghia$$ViewInjector {
  /**
   * Each lookup is required, so the layout must contain all six ids or injection stops with an
   * error.
   */
  public static void inject(ButterKnife.Finder finder, final com.fendaria.ui.ontu.VQuestionChoTuDoanNghia target, Object source) {
    target.vListRadio = (com.fendaria.ui.ontu.VListRadio) finder.findRequiredView(source, R.id.vListRadio, "field 'vListRadio'");
    target.tvStatus = (android.widget.TextView) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvAnswerExplan = (android.widget.TextView) finder.findRequiredView(source, R.id.tvAnswerExplan, "field 'tvAnswerExplan'");
    target.layoutAnswer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.layoutAnswer, "field 'layoutAnswer'");
    target.tvTitleQues = (android.widget.TextView) finder.findRequiredView(source, R.id.tvTitleQues, "field 'tvTitleQues'");
    target.viewVocaInfo = (com.fendaria.ui.views.ViewVocaInfo) finder.findRequiredView(source, R.id.viewVocaInfo, "field 'viewVocaInfo'");
  }

  public static void reset(com.fendaria.ui.ontu.VQuestionChoTuDoanNghia target) {
    target.vListRadio = null;
    target.tvStatus = null;
    target.tvAnswerExplan = null;
    target.layoutAnswer = null;
    target.tvTitleQues = null;
    target.viewVocaInfo = null;
  }
}
