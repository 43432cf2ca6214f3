/*
 * Binds and unbinds the six view fields of a RowVocaImage row holder. inject looks up each
 * required view by id in the source and casts it to its field type. reset sets every field back to
 * null so the holder no longer refers to those views.
 */
package com.fendaria.ui.bhDetail;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class RowVocaImage$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RowVocaImage.ViewHolder target, Object source) {
    // The quoted text names the field, so a missing view can be reported by name.
    target.imvIcon = (ImageView) finder.findRequiredView(source, R.id.imvIcon, "field 'imvIcon'");
    target.tvVoca = (TextView) finder.findRequiredView(source, R.id.tvVoca, "field 'tvVoca'");
    target.imvPlayVoca = (ImageView) finder.findRequiredView(source, R.id.imvPlayVoca, "field 'imvPlayVoca'");
    target.imvRecord = (ImageView) finder.findRequiredView(source, R.id.imvRecord, "field 'imvRecord'");
    target.tvTranscript = (TextView) finder.findRequiredView(source, R.id.tvTranscript, "field 'tvTranscript'");
    target.tvMean = (TextView) finder.findRequiredView(source, R.id.tvMean, "field 'tvMean'");
  }

  public static void reset(RowVocaImage.ViewHolder target) {
    target.imvIcon = null;
    target.tvVoca = null;
    target.imvPlayVoca = null;
    target.imvRecord = null;
    target.tvTranscript = null;
    target.tvMean = null;
  }
}
