/*
 * Binds ActivityStatictisAnswer's five fields from a source by id and wires five buttons to its
 * single onClick(View), which tells them apart by view id. btnLeaderBoard is the only view that is
 * both stored and clicked; btnHome, btnReplay, btnHocLai and btnLuyenTap get a listener but no
 * field. reset clears only the stored fields.
 */
package com.fendaria.ui.games;

import android.view.View;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class ActivityStatictisAnswer$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fendaria.ui.games.ActivityStatictisAnswer target, Object source) {
    View view;
    target.layoutAds = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.layoutAds, "field 'layoutAds'");
    target.ratingBar = (android.widget.RatingBar) finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
    target.tvStatusGame = (android.widget.TextView) finder.findRequiredView(source, R.id.tvStatusGame, "field 'tvStatusGame'");
    view = finder.findRequiredView(source, R.id.btnLeaderBoard, "field 'btnLeaderBoard' and method 'onClick'");
    target.btnLeaderBoard = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          // The tapped view is passed through so that onClick can switch on its id.
          target.onClick(p0);
        }
      });
    target.tvNenOntap = (android.widget.TextView) finder.findRequiredView(source, R.id.tvNenOntap, "field 'tvNenOntap'");
    // The description mentions only the method, because this view is looked up just to attach the
    // listener.
    view = finder.findRequiredView(source, R.id.btnHome, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnReplay, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnHocLai, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnLuyenTap, "method 'onClick'");
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Clears the five stored references; listeners already set on the views are left in place.
   */
  public static void reset(com.fendaria.ui.games.ActivityStatictisAnswer target) {
    target.layoutAds = null;
    target.ratingBar = null;
    target.tvStatusGame = null;
    target.btnLeaderBoard = null;
    target.tvNenOntap = null;
  }
}
