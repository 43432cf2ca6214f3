/*
 * Binds FgFlashcard's tab strip, pager and ad container by id from the inflated view. reset sets
 * all three back to null, which ButterKnife.reset in onDestroyView runs.
 */
package com.fendaria.ui.bhDetail.flashcard;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class FgFlashcard$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FgFlashcard target, Object source) {
    target.tabs = (TabLayout) finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.adsLayout = (FrameLayout) finder.findRequiredView(source, R.id.adsLayout, "field 'adsLayout'");
  }

  public static void reset(FgFlashcard target) {
    target.tabs = null;
    target.viewPager = null;
    target.adsLayout = null;
  }
}
