/*
 * Connects the speaking panel's views to its fields and click handlers. Taps on the speak, record,
 * play-record and close buttons all go to the panel's single onClick, which tells them apart by
 * view id, while the audio icon goes to imvPlayAudioClick. reset nulls every field set here.
 */
package com.fendaria.ui.bhDetail.luyenNoi;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class VLuyenNoi$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final VLuyenNoi target, Object source) {
		target.imvPlayRecord = (ImageView) finder.findRequiredView(source, R.id.imvPlayRecord, "field 'imvPlayRecord'");
		target.tvPlayRecord = (TextView) finder.findRequiredView(source, R.id.tvPlayRecord, "field 'tvPlayRecord'");
		target.imvRecord = (ImageView) finder.findRequiredView(source, R.id.imvRecord, "field 'imvRecord'");
		target.tvRecord = (TextView) finder.findRequiredView(source, R.id.tvRecord, "field 'tvRecord'");
		target.imvSpeak = (ImageView) finder.findRequiredView(source, R.id.imvSpeak, "field 'imvSpeak'");
		// One local is reused for each view that is both stored in a field and given a listener.
		View view;
		view = finder.findRequiredView(source, R.id.btnPlayRecord, "field 'btnPlayRecord' and method 'onClick'");
		target.btnPlayRecord = (LinearLayout) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		view = finder.findRequiredView(source, R.id.btnSpeak, "field 'btnSpeak' and method 'onClick'");
		target.btnSpeak = view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(
					View p0
				) {
					target.onClick(p0);
				}
			});
		target.tvSentence = (TextView) finder.findRequiredView(source, R.id.tvSentence, "field 'tvSentence'");
		// The audio icon gets its own handler rather than the shared onClick.
		view = finder.findRequiredView(source, R.id.imvPlayAudio, "field 'imvPlayAudio' and method 'imvPlayAudioClick'");
		target.imvPlayAudio = (ImageView) view;
		view.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(
					View p0
				) {
					target.imvPlayAudioClick();
				}
			});
		// Only a listener is attached here, so the panel keeps no field for this button or for the
		// close button below.
		finder.findRequiredView(source, R.id.btnRecord, "method 'onClick'").setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(
						View p0
					) {
						target.onClick(p0);
					}
				});
		finder.findRequiredView(source, R.id.btnCloseView, "method 'onClick'").setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(
						View p0
					) {
						target.onClick(p0);
					}
				});
	}

	/**
	 * The listeners stay attached; only the panel's references to the views are dropped.
	 */
	public static void reset(VLuyenNoi target) {
		target.imvPlayRecord = null;
		target.tvPlayRecord = null;
		target.imvRecord = null;
		target.tvRecord = null;
		target.imvSpeak = null;
		target.btnPlayRecord = null;
		target.btnSpeak = null;
		target.tvSentence = null;
		target.imvPlayAudio = null;
	}
}
