/*
 * List row that shows the row_loading_more layout without binding any data.
 */
package com.fendaria.ui.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.ui.objects.BaseObject;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.adapters.BaseRow;

public class RowLoadingMore extends BaseRow {

	public RowLoadingMore(Context context, int viewType) {
		super(context, viewType);
	}

	@Override protected View createView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.row_loading_more, parent, false);
	}

	@Override protected Object createViewHolder(View view) {
		return createHolder(view);
	}

	@Override public void bindData(Object item, Object holder, int position) {
		// The item must be a BaseObject, but no field of it is read.
		bindRow((BaseObject) item, (LoadingHolder) holder, position);
	}

	public void bindRow(BaseObject item, LoadingHolder holder, int position) {
	}

	/**
	 * The holder keeps no views, so the inflated view is not looked at after creation.
	 */
	protected LoadingHolder createHolder(View v) {
		return new LoadingHolder();
	}

	protected static class LoadingHolder {

	}
}
