/*
 * Looks up the view with id tvContent in the source through the finder, casts it to TextView and
 * stores it on the holder; reset sets that field back to null.
 */
package com.fendaria.ui.bhDetail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class RowItemPartDetailText$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RowItemPartDetailText.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) view;
  }

  public static void reset(RowItemPartDetailText.ViewHolder target) {
    target.tvContent = null;
  }
}
