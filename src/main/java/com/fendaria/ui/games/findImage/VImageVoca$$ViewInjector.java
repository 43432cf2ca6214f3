/*
 * Looks up the tile's picture and result-mark image views by id in the tile's own view tree and
 * assigns them to its fields; reset clears both references.
 */
package com.fendaria.ui.games.findImage;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class VImageVoca$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.fendaria.ui.games.findImage.VImageVoca target, Object source) {
    target.imvIcon = (ImageView) finder.findRequiredView(source, R.id.imvIcon, "field 'imvIcon'");
    target.vCorrectState = (ImageView) finder.findRequiredView(source, R.id.vCorrectState, "field 'vCorrectState'");
  }

  public static void reset(com.fendaria.ui.games.findImage.VImageVoca target) {
    target.imvIcon = null;
    target.vCorrectState = null;
  }
}
