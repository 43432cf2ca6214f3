/*
 * List row that shows a Session as a single button labelled with the session name. The BaseRow
 * overrides build the view and holder, fill it, register click ids and receive actions. Each
 * override casts its generic arguments and passes them to a typed method.
 */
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

public class RowButtonBaiTap extends BaseRow {

	public RowButtonBaiTap(Context context, int viewType) {
		super(context, viewType);
	}

	/**
	 * Always inflates row_button.
	 */
	@Override protected View createView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.row_button, parent, false);
	}

	@Override protected Object createViewHolder(View view) {
		return createHolder(view);
	}

	/**
	 * item must be a Session and holder the ViewHolder built here, or the cast throws.
	 */
	@Override public void bindData(Object item, Object holder, int position) {
		bindSession((Session) item, (ViewHolder) holder, position);
	}

	public void bindSession(Session session, ViewHolder holder, int position) {
		holder.btn.setText(session.name);
	}

	protected ViewHolder createHolder(View v) {
		return new ViewHolder(v);
	}

	public void bindButton(ViewHolder holder, ClickTagHelper clickTagHelper) {
		// Event id 1 on btn is the value handleClick switches on.
		clickTagHelper.attachEventId(holder.btn, 1);
	}

	public void handleClick(View v, Session session, int eventId) {
		switch (eventId) {
			case 1:
				if (session.type == 1) {
				}
				break;
		}
	}

	@Override public void handleAction(View v, Object item, int eventId) {
		handleClick(v, (Session) item, eventId);
	}

	@Override public void bindButtons(Object holder, ClickTagHelper clickTagHelper) {
		bindButton((ViewHolder) holder, clickTagHelper);
	}

	static class ViewHolder {

		@InjectView(R.id.btn)
		TextView btn;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
