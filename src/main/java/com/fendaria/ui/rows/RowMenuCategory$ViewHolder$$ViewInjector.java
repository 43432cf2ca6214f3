/*
 * Looks up the required tvName and vSeparate views in source and stores them in the holder. reset
 * sets both back to null.
 */
package com.fendaria.ui.rows;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class RowMenuCategory$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RowMenuCategory.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.vSeparate, "field 'vSeparate'");
    // vSeparate is kept as a plain View, so no cast is needed.
    target.vSeparate = view;
  }

  public static void reset(RowMenuCategory.ViewHolder target) {
    target.tvName = null;
    target.vSeparate = null;
  }
}
