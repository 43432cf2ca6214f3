/*
 * Binds ActivityOnTu's layout views into its fields by resource id and attaches a click listener
 * on R.id.btnHocTiep that calls btnHocTiepClick. reset clears those field references.
 */
package com.fendaria.ui.ontu;

import android.view.View;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class ActivityOnTu$$ViewInjector {
  /**
   * findRequiredView stops with an error naming the field when an id is absent, so injected fields
   * are non-null afterwards.
   */
  public static void inject(ButterKnife.Finder finder, final com.fendaria.ui.ontu.ActivityOnTu target, Object source) {
    target.layoutContent = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.layoutContent, "field 'layoutContent'");
    target.layoutRoot = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.root, "field 'layoutRoot'");
    target.layoutBottom = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.layoutBottom, "field 'layoutBottom'");
    target.progress = finder.findRequiredView(source, R.id.progress, "field 'progress'");
    target.layoutAds = (android.widget.FrameLayout) finder.findRequiredView(source, R.id.layoutAds, "field 'layoutAds'");
    View view;
    // The button itself is not kept in a field; only its listener is set, which delegates to the
    // activity method.
    view = finder.findRequiredView(source, R.id.btnHocTiep, "method 'btnHocTiepClick'");
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(
          android.view.View p0
        ) {
          target.btnHocTiepClick();
        }
      });
  }

  /**
   * Only the five view fields are nulled; the click listener stays on the button.
   */
  public static void reset(com.fendaria.ui.ontu.ActivityOnTu target) {
    target.layoutContent = null;
    target.layoutRoot = null;
    target.layoutBottom = null;
    target.progress = null;
    target.layoutAds = null;
  }
}
