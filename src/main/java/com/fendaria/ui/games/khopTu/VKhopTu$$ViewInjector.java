/*
 * Binds a VKhopTu's text and icon fields to the views with ids tvVoca and imvIconVoca found in the
 * given source.
 */
package com.fendaria.ui.games.khopTu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class VKhopTu$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fendaria.ui.games.khopTu.VKhopTu target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvVoca, "field 'tvVoca'");
    target.tvVoca = (TextView) view;
    view = finder.findRequiredView(source, R.id.imvIconVoca, "field 'imvIconVoca'");
    target.imvIconVoca = (ImageView) view;
  }

  /**
   * Nulls both fields, so setVoca would fail on a tile reset this way.
   */
  public static void reset(com.fendaria.ui.games.khopTu.VKhopTu target) {
    target.tvVoca = null;
    target.imvIconVoca = null;
  }
}
