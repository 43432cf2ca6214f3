/*
 * Connects each view field of RowBaiHocChild.ViewHolder to the view with the matching id under
 * source, and clears those fields again. inject looks up all twelve ids through ButterKnife's
 * Finder with findRequiredView, so a layout lacking any of these ids fails the injection instead
 * of leaving a field null; the quoted field name goes into that failure's message. reset sets the
 * same twelve fields back to null.
 */
package com.fendaria.ui.home.listBh;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class RowBaiHocChild$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RowBaiHocChild.ViewHolder target, Object source) {
    target.imvIcon = (ImageView) finder.findRequiredView(source, R.id.imvIcon, "field 'imvIcon'");
    // vPass is declared as a plain View, so the found view is assigned without a cast.
    target.vPass = finder.findRequiredView(source, R.id.v_pass, "field 'vPass'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvDescription = (TextView) finder.findRequiredView(source, R.id.tvDescription, "field 'tvDescription'");
    target.tvSummary = (TextView) finder.findRequiredView(source, R.id.tvSummary, "field 'tvSummary'");
    target.tvStatus = (TextView) finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.progressBarPercent = (ProgressBar) finder.findRequiredView(source, R.id.progressBarPercent, "field 'progressBarPercent'");
    target.layoutProgress = (LinearLayout) finder.findRequiredView(source, R.id.layoutProgress, "field 'layoutProgress'");
    target.imvStatusDownload = (ImageView) finder.findRequiredView(source, R.id.imvStatusDownload, "field 'imvStatusDownload'");
    target.progressBar = (ProgressBar) finder.findRequiredView(source, R.id.progressBar, "field 'progressBar'");
    target.btnDownload = (FrameLayout) finder.findRequiredView(source, R.id.btnDownload, "field 'btnDownload'");
    target.rootContent = (RelativeLayout) finder.findRequiredView(source, R.id.rootContent, "field 'rootContent'");
  }

  /**
   * Drops every view reference the holder keeps, so it no longer holds on to the row's views.
   */
  public static void reset(RowBaiHocChild.ViewHolder target) {
    target.imvIcon = null;
    target.vPass = null;
    target.tvTitle = null;
    target.tvDescription = null;
    target.tvSummary = null;
    target.tvStatus = null;
    target.progressBarPercent = null;
    target.layoutProgress = null;
    target.imvStatusDownload = null;
    target.progressBar = null;
    target.btnDownload = null;
    target.rootContent = null;
  }
}
