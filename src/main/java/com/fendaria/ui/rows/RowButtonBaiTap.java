package com.fendaria.ui.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.ui.objects.Session;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.adapters.BaseRow;
import generalUtils.ui.adapters.base.click.ClickTagHelper;

/**
 * Row that shows a Session's name on a button.
 */
public class RowButtonBaiTap extends BaseRow {

	public RowButtonBaiTap(Context context, int layoutResId) {
		super(context, layoutResId);
	}

	/**
	 * Always inflates row_button, whatever layoutResId the constructor received.
	 */
	@Override protected View createView(LayoutInflater mInflater, ViewGroup parent) {
		return mInflater.inflate(R.layout.row_button, parent, false);
	}

	@Override protected Object createViewHolder(View view) {
		return createHolder(view);
	}

	/**
	 * Items given to this row must be Session objects; anything else throws ClassCastException.
	 */
	@Override public void bindData(Object baseObject, Object vHolder, int position) {
		Session bt = (Session) baseObject;
		bindSession(bt, (ViewHolder) vHolder, position);
	}

	public void bindSession(Session postObject, ViewHolder vHolder, int position) {
		Session bt = postObject;
		vHolder.btn.setText(bt.name);
	}

	protected ViewHolder createHolder(View v) {
		return new ViewHolder(v);
	}

	public void bindButton(ViewHolder vHolder, ClickTagHelper clickTagHelper) {
		// Event id 1 must match the case handled in handleClick.
		clickTagHelper.attachEventId(vHolder.btn, 1);
	}

	public void handleClick(View v, Session postObject, int eventId) {
		Session bt = postObject;
		switch (eventId) {
			case 1:
				if (bt.type == 1) {
				}
				break;
		}
	}

	@Override public void handleAction(View v, Object event, int eventId) {
		handleClick(v, (Session) event, eventId);
	}

	@Override public void bindButtons(Object vHolder, ClickTagHelper clickTagHelper) {
		bindButton((ViewHolder) vHolder, clickTagHelper);
	}

	/**
	 * Fields are bound by ButterKnife from the row view.
	 */
	static class ViewHolder {

		@InjectView(R.id.btn)
		TextView btn;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
