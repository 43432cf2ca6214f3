/*
 * Sets ActivityTest's layoutAds field to the required view R.id.layoutAds in inject, and resets it
 * to null in reset.
 */
package com.fendaria.ui;

import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class ActivityTest$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ActivityTest target, Object source) {
    target.layoutAds = (FrameLayout) finder.findRequiredView(source, R.id.layoutAds, "field 'layoutAds'");
  }

  public static void reset(ActivityTest target) {
    target.layoutAds = null;
  }
}
