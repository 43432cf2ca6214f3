/*
 * Binds ActivityGame's background layout and audio toggle image from a source by id, and routes
 * taps on the image to imvPlayAudioClick. reset clears both fields so the activity no longer
 * refers to those views.
 */
package com.fendaria.ui.games;

import android.view.View;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class ActivityGame$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fendaria.ui.games.ActivityGame target, Object source) {
    View view;
    target.backgroundLayout = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.backgroundLayout, "field 'backgroundLayout'");
    // The description names both the field and the click method, so a missing view reports which
    // binding needed it.
    view = finder.findRequiredView(source, R.id.imvPlayAudio, "field 'imvPlayAudio' and method 'imvPlayAudioClick'");
    target.imvPlayAudio = (android.widget.ImageView) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.imvPlayAudioClick();
        }
      });
  }

  public static void reset(com.fendaria.ui.games.ActivityGame target) {
    target.backgroundLayout = null;
    target.imvPlayAudio = null;
  }
}
