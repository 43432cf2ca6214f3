/*
 * Binds the three views of RowGame.ViewHolder by id through ButterKnife, and clears them again in
 * reset.
 */
package com.fendaria.ui.games;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class RowGame$ViewHolder$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a row layout that lacks any of these ids cannot be
   * bound.
   */
  public static void inject(ButterKnife.Finder finder, final com.fendaria.ui.games.RowGame.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.imvIcon, "field 'imvIcon'");
    target.imvIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = (RatingBar) view;
  }

  /**
   * Nulls every field that inject set.
   */
  public static void reset(com.fendaria.ui.games.RowGame.ViewHolder target) {
    target.imvIcon = null;
    target.tvTitle = null;
    target.ratingBar = null;
  }
}
