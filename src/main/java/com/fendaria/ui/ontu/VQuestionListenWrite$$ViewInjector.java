/*
 * Binds the views of the listen-and-write question layout to the fields of VQuestionListenWrite,
 * wires its check button, and can clear those references again.
 */
package com.fendaria.ui.ontu;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.fendaria.ui.views.ViewVocaInfo;
import com.tienganh.tu.vung.hinh.anh.R;

public class VQuestionListenWrite$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, which throws when the id is absent from source, so every id
   * below must exist in the inflated layout. Each cast must match the layout's widget type.
   */
  public static void inject(ButterKnife.Finder finder, final VQuestionListenWrite target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edtAnswer, "field 'edtAnswer'");
    target.edtAnswer = (EditText) view;
    view = finder.findRequiredView(source, R.id.viewVocaInfo, "field 'viewVocaInfo'");
    target.viewVocaInfo = (ViewVocaInfo) view;
    view = finder.findRequiredView(source, R.id.layoutAnswer, "field 'layoutAnswer'");
    target.layoutAnswer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tvStatusIcon, "field 'tvStatusIcon'");
    target.tvStatusIcon = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDapAn, "field 'tvDapAn'");
    target.tvDapAn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvVocaInfo, "field 'tvVocaInfo'");
    target.tvVocaInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnKiemtra, "field 'btnKiemtra' and method 'btnKiemtraClick'");
    target.btnKiemtra = (Button) view;
    // The listener captures target and forwards every click to btnKiemtraClick.
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.btnKiemtraClick();
        }
      });
  }

  /**
   * After reset every bound field is null, so the target must not touch its views until inject
   * runs again.
   */
  public static void reset(VQuestionListenWrite target) {
    target.edtAnswer = null;
    target.viewVocaInfo = null;
    target.layoutAnswer = null;
    target.tvStatusIcon = null;
    target.tvDapAn = null;
    target.tvVocaInfo = null;
    target.btnKiemtra = null;
  }
}
