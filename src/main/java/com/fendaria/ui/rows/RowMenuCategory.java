/*
 * List row that shows a TextItem as a category heading: its text, plus a separator line that is
 * hidden while the item is selected. The inflated row gets its listeners cleared, and the holder
 * caches the two views so binding does no lookups.
 */
package com.fendaria.ui.rows;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.ui.objects.TextItem;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.adapters.BaseRow;

public class RowMenuCategory extends BaseRow {


	public RowMenuCategory(Context context, int viewType) {
		super(context, viewType);
	}

	@Override protected View createView(LayoutInflater inflater, ViewGroup parent) {
		View v = inflater.inflate(R.layout.row_menu_category, parent, false);
		// setLongClickable(false) must come after setOnLongClickListener, because setting a
		// long-click listener switches long-clicking on.
		v.setOnClickListener(null);
		v.setOnLongClickListener(null);
		v.setLongClickable(false);
		return v;
	}

	@Override protected Object createViewHolder(View v) {
		return createHolder(v);
	}

	@Override public void bindData(Object item, Object holder, int position) {
		bindCategory((TextItem) item, (ViewHolder) holder, position);
	}

	protected ViewHolder createHolder(View v) {
		return new ViewHolder(v);
	}

	public void bindCategory(TextItem item, ViewHolder holder, int position) {
		holder.tvName.setText(item.text);
		// Both branches set visibility because a reused row may still carry the state of an
		// earlier item.
		if (item.selected) {
			holder.vSeparate.setVisibility(View.GONE);
		} else {
			holder.vSeparate.setVisibility(View.VISIBLE);
		}
	}




	protected static class ViewHolder {

		@InjectView(R.id.tvName)
		TextView tvName;
		@InjectView(R.id.vSeparate)
		View vSeparate;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
