/*
 * Wires a ViewVocaSample to its inflated layout by id. inject fills the image, text and separator
 * fields and attaches click listeners on the two record icons that call the target's record
 * handlers; reset nulls every field. Each lookup uses findRequiredView, so all nine ids must exist
 * in the source.
 */
package com.fendaria.ui.views;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class ViewVocaSample$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ViewVocaSample target, Object source) {
    target.imvIcon = (ImageView) finder.findRequiredView(source, R.id.imvIcon, "field 'imvIcon'");
    target.tvPhrases = (TextView) finder.findRequiredView(source, R.id.tvPhrases, "field 'tvPhrases'");
    target.tvSentence = (TextView) finder.findRequiredView(source, R.id.tvSentence, "field 'tvSentence'");
    target.tvTranslate = (TextView) finder.findRequiredView(source, R.id.tvTranslate, "field 'tvTranslate'");
    // Kept as a plain View with no cast, since only its visibility is changed.
    target.vSeparate = finder.findRequiredView(source, R.id.vSeparate, "field 'vSeparate'");
    target.imvPlayPharse = (ImageView) finder.findRequiredView(source, R.id.imvPlayPharse, "field 'imvPlayPharse'");
    target.imvPlayAudio = (ImageView) finder.findRequiredView(source, R.id.imvPlayAudio, "field 'imvPlayAudio'");
    // The record-phrase icon both fills its field and forwards clicks to imvRecordPhaseClick.
    View view = finder.findRequiredView(source, R.id.imvRecordPharse, "field 'imvRecordPharse' and method 'imvRecordPhaseClick'");
    target.imvRecordPharse = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.imvRecordPhaseClick();
        }
      });
    // The same local is reused for the record-sentence icon and its handler.
    view = finder.findRequiredView(source, R.id.imvRecordSentence, "field 'imvRecordSentence' and method 'imvRecordSentenceClick'");
    target.imvRecordSentence = (ImageView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.imvRecordSentenceClick();
        }
      });
  }

  /**
   * Only the references are cleared; listeners attached in inject remain on the views.
   */
  public static void reset(ViewVocaSample target) {
    target.imvIcon = null;
    target.tvPhrases = null;
    target.tvSentence = null;
    target.tvTranslate = null;
    target.vSeparate = null;
    target.imvPlayPharse = null;
    target.imvPlayAudio = null;
    target.imvRecordPharse = null;
    target.imvRecordSentence = null;
  }
}
