/*
 * Binds the result fragment's rating bar and three labels from its inflated layout, and routes
 * taps on the OK button to the fragment's onClick. inject must run after inflation, and reset
 * clears the same four fields when the view is torn down.
 */
package com.fendaria.ui.bhDetail.luyenNoi;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class FgDialogResultLuyenNoi$$ViewInjector {
	/**
	 * Each lookup fails with the quoted description if the id is absent from the source view.
	 */
	public static void inject(ButterKnife.Finder finder, final FgDialogResultLuyenNoi target, Object source) {
		target.tvCorrectStatus = (TextView) finder.findRequiredView(source, R.id.tvCorrectStatus, "field 'tvCorrectStatus'");
		target.ratingBar = (RatingBar) finder.findRequiredView(source, R.id.ratingBar, "field 'ratingBar'");
		target.tvUserSpeak = (TextView) finder.findRequiredView(source, R.id.tvUserSpeak, "field 'tvUserSpeak'");
		target.tvCorrectText = (TextView) finder.findRequiredView(source, R.id.tvCorrectText, "field 'tvCorrectText'");
		finder.findRequiredView(source, R.id.btnOk, "method 'onClick'").setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(
						View p0
					) {
						target.onClick();
					}
				});
	}

	public static void reset(FgDialogResultLuyenNoi target) {
		target.tvCorrectStatus = null;
		target.ratingBar = null;
		target.tvUserSpeak = null;
		target.tvCorrectText = null;
	}
}
