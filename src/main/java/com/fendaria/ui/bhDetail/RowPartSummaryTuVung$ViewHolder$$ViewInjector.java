/*
 * Binds the seven views of a RowPartSummaryTuVung row to its ViewHolder. inject looks up each id
 * in the source through the finder. It casts the title and three buttons to TextView and keeps
 * vSeparate, btnOnTuThongMinh and btnGame as plain View. reset sets all seven fields back to null.
 */
package com.fendaria.ui.bhDetail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class RowPartSummaryTuVung$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RowPartSummaryTuVung.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnReadAll, "field 'btnReadAll'");
    target.btnReadAll = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnFlashCard, "field 'btnFlashCard'");
    target.btnFlashCard = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnHide, "field 'btnHide'");
    target.btnHide = (TextView) view;
    view = finder.findRequiredView(source, R.id.vSeparate, "field 'vSeparate'");
    target.vSeparate = view;
    view = finder.findRequiredView(source, R.id.btnOnTuThongMinh, "field 'btnOnTuThongMinh'");
    target.btnOnTuThongMinh = view;
    view = finder.findRequiredView(source, R.id.btnGame, "field 'btnGame'");
    target.btnGame = view;
  }

  /**
   * After reset the holder keeps no view references until inject is called again.
   */
  public static void reset(RowPartSummaryTuVung.ViewHolder target) {
    target.tvTitle = null;
    target.btnReadAll = null;
    target.btnFlashCard = null;
    target.btnHide = null;
    target.vSeparate = null;
    target.btnOnTuThongMinh = null;
    target.btnGame = null;
  }
}
