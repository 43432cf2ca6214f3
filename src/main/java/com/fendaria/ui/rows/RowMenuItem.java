/*
 * List row that shows an ItemRecord as an icon and a label, in blue_header color when enabled and
 * black otherwise. An item with a tag gets its icon loaded by the app image loader from a server
 * address. Without a tag, its icon comes from the iconRes drawable, tinted with the same color
 * when enabled.
 */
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
	public RowMenuItem(Context context, int viewType) {
		super(context, viewType);
	}

	@Override protected View createView(LayoutInflater inflater, ViewGroup parent) {
		return inflater.inflate(R.layout.row_menu_item, parent, false);
	}

	@Override protected Object createViewHolder(View view) {
		return createHolder(view);
	}

	@Override public void bindData(Object item, Object holder, int position) {
		bindItem((ItemRecord) item, (ViewHolder) holder, position);
	}

	protected ViewHolder createHolder(View v) {
		return new ViewHolder(v);
	}

	public void bindItem(ItemRecord item, ViewHolder holder, int position) {

		// The color is picked once and used for both the label and a local icon.
		int color = Color.BLACK;
		if (item.enabled) {
			color = context.getResources().getColor(R.color.blue_header);
		}
		holder.tvName.setText(item.label);
		holder.tvName.setTextColor(color);
		if (item.tag != null) {
			// The icon path is the server base followed by /icon/, the tag and .png, so tag "home"
			// loads .../icon/home.png. Remote icons get no tint.
			String url = ContentUtils.server("http://203.0.113.10") + "/icon/" + item.tag + ".png";
			MyApplication.getImageLoader().displayImage(url, holder.imvIcon);
		} else {
			// Without a tag, iconRes is used as a drawable resource id, so it must be a valid id.
			Drawable d = context.getResources().getDrawable(item.iconRes).mutate();
			// mutate() gives this row its own drawable state, so the filter does not change other
			// uses of the same resource. A disabled item clears any filter and keeps the
			// drawable's own colors.
			if (item.enabled) {
				d.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
			} else {
				d.setColorFilter(null);
			}
			holder.imvIcon.setImageDrawable(d);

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
