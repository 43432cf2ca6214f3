/*
 * Looks up the required btn view in source and stores it in the holder as a TextView. reset clears
 * that reference again.
 */
package com.fendaria.ui.rows;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class RowButtonBaiTap$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RowButtonBaiTap.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn, "field 'btn'");
    target.btn = (TextView) view;
  }

  public static void reset(RowButtonBaiTap.ViewHolder target) {
    target.btn = null;
  }
}
