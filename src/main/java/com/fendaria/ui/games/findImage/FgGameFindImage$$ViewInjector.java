/*
 * Binds the find-image game fragment's views by resource id and wires its audio click, then clears
 * those bindings. inject finds each required view inside source, casts it to its field's type and
 * assigns it; reset nulls the same five fields once the fragment's view is destroyed.
 */
package com.fendaria.ui.games.findImage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class FgGameFindImage$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fendaria.ui.games.findImage.FgGameFindImage target, Object source) {
    target.layoutAds = (FrameLayout) finder.findRequiredView(source, R.id.layoutAds, "field 'layoutAds'");
    target.tvNoCurrentQues = (TextView) finder.findRequiredView(source, R.id.tvNoCurrentQues, "field 'tvNoCurrentQues'");
    target.tvVoca = (TextView) finder.findRequiredView(source, R.id.tvVoca, "field 'tvVoca'");
    target.vShowListVoca = (VShowListImageVoca) finder.findRequiredView(source, R.id.vShowListVoca, "field 'vShowListVoca'");
    target.btnAudio = (ImageView) finder.findRequiredView(source, R.id.btnAudio, "field 'btnAudio'");
    View view;
    // The click listener goes on layoutBtnAudio, not on btnAudio. That view is kept in no field,
    // so reset has no reference to clear for it.
    view = finder.findRequiredView(source, R.id.layoutBtnAudio, "method 'layoutBtnAudioClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          View v
        ) {
          target.layoutBtnAudioClick();
        }
      });
  }

  public static void reset(com.fendaria.ui.games.findImage.FgGameFindImage target) {
    target.layoutAds = null;
    target.tvNoCurrentQues = null;
    target.tvVoca = null;
    target.vShowListVoca = null;
    target.btnAudio = null;
  }
}
