package com.fendaria.ui.rows;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.ui.objects.ItemRecord;
import com.tienganh.tu.vung.hinh.anh.R;
import com.fendaria.utils.ContentUtils;

import generalUtils.ui.MyApplication;
import generalUtils.ui.adapters.BaseRow;

public class RowMenuItem extends BaseRow {
	public RowMenuItem(Context context, int layoutResId) {
		super(context, layoutResId);
	}

	@Override protected View createView(LayoutInflater mInflater, ViewGroup parent) {
		return mInflater.inflate(R.layout.row_menu_item, parent, false);
	}

	@Override protected Object createViewHolder(View view) {
		return createHolder(view);
	}

	@Override public void bindData(Object mItem, Object vHolder, int position) {
		ItemRecord bt = (ItemRecord) mItem;
		bindItem(bt, (ViewHolder) vHolder, position);
	}

	protected ViewHolder createHolder(View v) {
		return new ViewHolder(v);
	}

	/**
	 * Enabled items get blue_header text and a tinted icon; disabled ones get black text and no
	 * tint.
	 */
	public void bindItem(ItemRecord postObject, ViewHolder vHolder, int position) {

		int color = Color.BLACK;
		if (postObject.enabled) {
			color = context.getResources().getColor(R.color.blue_header);
		}
		vHolder.tvName.setText(postObject.label);
		vHolder.tvName.setTextColor(color);
		// With a tag, the icon is loaded by URL, whose file name is the tag plus ".png".
		if (postObject.tag != null) {
			String url = ContentUtils.server("http://203.0.113.10") + "/icon/" + postObject.tag + ".png";
			MyApplication.getImageLoader().displayImage(url, vHolder.imvIcon);
		} else {
			// Without a tag, count is used as a drawable resource id, so it must be a valid id.
			Drawable d = context.getResources().getDrawable(postObject.count).mutate();
			if (postObject.enabled) {
				d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
			} else {
				d.setColorFilter(null);
			}
			vHolder.imvIcon.setImageDrawable(d);

		}

	}

	protected static class ViewHolder {

		@InjectView(R.id.imvIcon)
		ImageView imvIcon;
		@InjectView(R.id.tvName)
		TextView tvName;

		ViewHolder(View view) {
			ButterKnife.inject(this, view);
		}
	}
}
