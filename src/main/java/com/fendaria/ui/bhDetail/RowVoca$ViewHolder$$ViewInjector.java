/*
 * Looks up viewVocaInfo in the source through the finder, casts it to ViewVocaInfo and stores it
 * on the holder; reset sets that field back to null.
 */
package com.fendaria.ui.bhDetail;

import android.view.View;

import butterknife.ButterKnife;

import com.fendaria.ui.views.ViewVocaInfo;
import com.tienganh.tu.vung.hinh.anh.R;

public class RowVoca$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RowVoca.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewVocaInfo, "field 'viewVocaInfo'");
    target.viewVocaInfo = (ViewVocaInfo) view;
  }

  public static void reset(RowVoca.ViewHolder target) {
    target.viewVocaInfo = null;
  }
}
