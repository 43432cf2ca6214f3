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

/**
 * Non-clickable header row of a menu.
 */
public class RowMenuCategory extends BaseRow {


	public RowMenuCategory(Context c, int layoutResId) {
		super(c, layoutResId);
	}

	/**
	 * Listeners and long-click are cleared so the header does not react like a menu entry.
	 */
	@Override protected View createView(LayoutInflater mInflater, ViewGroup parent) {
		View v = mInflater.inflate(R.layout.row_menu_category, parent, false);
		v.setOnClickListener(null);
		v.setOnLongClickListener(null);
		v.setLongClickable(false);
		return v;
	}

	@Override protected Object createViewHolder(View v) {
		return createHolder(v);
	}

	@Override public void bindData(Object mItem, Object vHolder, int position) {
		TextItem bt = (TextItem) mItem;
		bindCategory(bt, (ViewHolder) vHolder, position);
	}

	protected ViewHolder createHolder(View v) {
		return new ViewHolder(v);
	}

	/**
	 * Visibility is set in both branches because holders are reused for other items. A selected
	 * category hides its separator line.
	 */
	public void bindCategory(TextItem postObject, ViewHolder vHolder, int position) {
		vHolder.tvName.setText(postObject.text);
		if (postObject.selected) {
			vHolder.vSeparate.setVisibility(View.GONE);
		} else {
			vHolder.vSeparate.setVisibility(View.VISIBLE);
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
