/*
 * Renders one ItemOfPartDetail as a single text row. createView inflates row_part_detail_text, and
 * createViewHolder wraps the root in a ViewHolder whose constructor binds tvContent through
 * ButterKnife. bindData then fills that text for each position.
 */
package com.fendaria.ui.bhDetail;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.ui.objects.ItemOfPartDetail;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.adapters.BaseRow;

public class RowItemPartDetailText extends BaseRow<ItemOfPartDetail, RowItemPartDetailText.ViewHolder> {
    public RowItemPartDetailText(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_part_detail_text, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    public void bindData(ItemOfPartDetail data, ViewHolder holder, int position) {
        // The content is parsed as HTML, so its tags become styled text rather than showing as
        // literal markup.
        holder.tvContent.setText(Html.fromHtml(data.getContent()));
    }

    static class ViewHolder {
        @InjectView(R.id.tvContent)
        TextView tvContent;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
