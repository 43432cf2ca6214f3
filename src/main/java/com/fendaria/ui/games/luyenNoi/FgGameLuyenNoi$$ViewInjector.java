/*
 * Binds the speaking fragment's ad slot, counter, speak and audio buttons, word text and auto-open
 * checkbox to views found in the given source, and routes clicks on btnSpeak and layoutVoca to the
 * fragment's onClick. findRequiredView gets each field or method name for its error text.
 */
package com.fendaria.ui.games.luyenNoi;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class FgGameLuyenNoi$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fendaria.ui.games.luyenNoi.FgGameLuyenNoi target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layoutAds, "field 'layoutAds'");
    target.layoutAds = (FrameLayout) view;
    view = finder.findRequiredView(source, R.id.tvNoCurrentQues, "field 'tvNoCurrentQues'");
    target.tvNoCurrentQues = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnSpeak, "field 'btnSpeak' and method 'onClick'");
    target.btnSpeak = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.btnAudio, "field 'btnAudio'");
    target.btnAudio = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvVoca, "field 'tvVoca'");
    target.tvVoca = (TextView) view;
    view = finder.findRequiredView(source, R.id.cbAutoOpen, "field 'cbAutoOpen'");
    target.cbAutoOpen = (CheckBox) view;
    // layoutVoca is only a click target, so no field keeps it and reset has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.layoutVoca, "method 'onClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Nulls every bound field; the click listeners set in inject stay on their views.
   */
  public static void reset(com.fendaria.ui.games.luyenNoi.FgGameLuyenNoi target) {
    target.layoutAds = null;
    target.tvNoCurrentQues = null;
    target.btnSpeak = null;
    target.btnAudio = null;
    target.tvVoca = null;
    target.cbAutoOpen = null;
  }
}
