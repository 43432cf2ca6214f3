/*
 * Binds the result panel's spoken-text, correct-text and status labels and its rating bar to views
 * found in the given source, and nulls them again in reset; findRequiredView gets each field name
 * for its error text.
 */
package com.fendaria.ui.games.luyenNoi;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class VLuyenNoiResult$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fendaria.ui.games.luyenNoi.VLuyenNoiResult target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvUserSpeak, "field 'tvUserSpeak'");
    target.tvUserSpeak = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCorrectText, "field 'tvCorrectText'");
    target.tvCorrectText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvCorrectStatus, "field 'tvCorrectStatus'");
    target.tvCorrectStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.ratingBar = (RatingBar) view;
  }

  /**
   * After reset the panel's fields are null, so setData must not run again on that target.
   */
  public static void reset(com.fendaria.ui.games.luyenNoi.VLuyenNoiResult target) {
    target.tvUserSpeak = null;
    target.tvCorrectText = null;
    target.tvCorrectStatus = null;
    target.ratingBar = null;
  }
}
