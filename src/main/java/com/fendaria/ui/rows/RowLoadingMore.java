package com.fendaria.ui.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fendaria.ui.objects.BaseObject;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.adapters.BaseRow;

/**
 * Row with a fixed layout and no bound data.
 */
public class RowLoadingMore extends BaseRow {

	public RowLoadingMore(Context c, int layoutResId) {
		super(c, layoutResId);
	}

	@Override protected View createView(LayoutInflater mInflater, ViewGroup parent) {
		return mInflater.inflate(R.layout.row_loading_more, parent, false);
	}

	@Override protected Object createViewHolder(View view) {
		return createHolder(view);
	}

	/**
	 * Items must be BaseObject; the holder is empty, so bindRow has nothing to set.
	 */
	@Override public void bindData(Object baseObject, Object vHolder, int position) {
		BaseObject bt = (BaseObject) baseObject;
		bindRow(bt, (LoadingHolder) vHolder, position);
	}

	public void bindRow(BaseObject postObject, LoadingHolder vHolder, int position) {
	}

	protected LoadingHolder createHolder(View v) {
		return new LoadingHolder();
	}

	protected static class LoadingHolder {

	}
}
