/*
 * Looks up the required imvIcon and tvName views in source and stores them in the holder, cast to
 * ImageView and TextView. reset clears both.
 */
package com.fendaria.ui.rows;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class RowMenuItem$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RowMenuItem.ViewHolder target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, so row_menu_item must hold both views.
    view = finder.findRequiredView(source, R.id.imvIcon, "field 'imvIcon'");
    target.imvIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvName, "field 'tvName'");
    target.tvName = (TextView) view;
  }

  public static void reset(RowMenuItem.ViewHolder target) {
    target.imvIcon = null;
    target.tvName = null;
  }
}
