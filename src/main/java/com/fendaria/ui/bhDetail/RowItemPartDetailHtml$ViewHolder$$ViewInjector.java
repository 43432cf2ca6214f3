/*
 * Sets the ViewHolder's webContent field to the required view R.id.webContent in inject, and
 * resets it to null in reset.
 */
package com.fendaria.ui.bhDetail;

import android.webkit.WebView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class RowItemPartDetailHtml$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RowItemPartDetailHtml.ViewHolder target, Object source) {
    target.webContent = (WebView) finder.findRequiredView(source, R.id.webContent, "field 'webContent'");
  }

  public static void reset(RowItemPartDetailHtml.ViewHolder target) {
    target.webContent = null;
  }
}
