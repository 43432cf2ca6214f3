/*
 * Wires a ViewVocaInfo to its inflated layout. inject looks up each child view by id, casts it
 * into the matching field of the target and attaches click listeners that forward to the target's
 * handler methods. reset clears every field back to null. findRequiredView fails with the given
 * description when an id is absent from the source, so every listed id must exist in the layout
 * before inject runs.
 */
package com.fendaria.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class ViewVocaInfo$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ViewVocaInfo target, Object source) {
    target.btnAudio = (ImageView) finder.findRequiredView(source, R.id.btnAudio, "field 'btnAudio'");
    target.imvIconVoca = (ImageView) finder.findRequiredView(source, R.id.imvIconVoca, "field 'imvIconVoca'");
    target.tvVoca = (TextView) finder.findRequiredView(source, R.id.tvVoca, "field 'tvVoca'");
    target.tvTranscript = (TextView) finder.findRequiredView(source, R.id.tvTranscript, "field 'tvTranscript'");
    // One lookup serves both the field and its click handler; the local view is reused later for
    // the tvVocaInfo binding.
    View view = finder.findRequiredView(source, R.id.layoutVoca, "field 'layoutVoca' and method 'layoutVocaClick'");
    target.layoutVoca = (LinearLayout) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          // Taps anywhere on the word row run layoutVocaClick, which plays the word's audio.
          target.layoutVocaClick();
        }
      });
    target.tvType = (TextView) finder.findRequiredView(source, R.id.tvType, "field 'tvType'");
    target.tvMean = (TextView) finder.findRequiredView(source, R.id.tvMean, "field 'tvMean'");
    target.layoutMean = (LinearLayout) finder.findRequiredView(source, R.id.layoutMean, "field 'layoutMean'");
    view = finder.findRequiredView(source, R.id.tvVocaInfo, "field 'tvVocaInfo' and method 'tvVocaInfoClick'");
    target.tvVocaInfo = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.tvVocaInfoClick();
        }
      });
    target.tvExampleTitle = (TextView) finder.findRequiredView(source, R.id.tvExampleTitle, "field 'tvExampleTitle'");
    target.vVocaExample1 = (ViewVocaSample) finder.findRequiredView(source, R.id.vVocaExample1, "field 'vVocaExample1'");
    target.vVocaExample2 = (ViewVocaSample) finder.findRequiredView(source, R.id.vVocaExample2, "field 'vVocaExample2'");
  }

  /**
   * Drops the view references so the target holds none after detaching; the listeners set by
   * inject stay on the views.
   */
  public static void reset(ViewVocaInfo target) {
    target.btnAudio = null;
    target.imvIconVoca = null;
    target.tvVoca = null;
    target.tvTranscript = null;
    target.layoutVoca = null;
    target.tvType = null;
    target.tvMean = null;
    target.layoutMean = null;
    target.tvVocaInfo = null;
    target.tvExampleTitle = null;
    target.vVocaExample1 = null;
    target.vVocaExample2 = null;
  }
}
