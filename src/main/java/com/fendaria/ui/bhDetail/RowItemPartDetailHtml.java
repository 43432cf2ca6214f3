/*
 * Shows an ItemOfPartDetail's HTML content in a WebView row. Each holder's WebView is set up once
 * when created: no wide viewport, overview mode, no zoom, a default font size of 13, app cache on
 * and UTF-8 default encoding. bindData then loads the item's content every time the row is bound.
 */
package com.fendaria.ui.bhDetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.ui.objects.ItemOfPartDetail;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.adapters.BaseRow;

public class RowItemPartDetailHtml extends BaseRow<ItemOfPartDetail, RowItemPartDetailHtml.ViewHolder> {

    public RowItemPartDetailHtml(Context context, int viewType) {
        super(context, viewType);
    }


    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_part_detail_html, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        // Settings are applied once per holder, so recycled rows keep them and bindData only swaps
        // the content.
        ViewHolder holder = new ViewHolder(view);
        holder.webContent.getSettings().setUseWideViewPort(false);
        holder.webContent.getSettings().setLoadWithOverviewMode(true);
        holder.webContent.getSettings().setBuiltInZoomControls(false);
        holder.webContent.getSettings().setSupportZoom(false);
        holder.webContent.getSettings().setDefaultFontSize(13);
        holder.webContent.getSettings().setAppCacheEnabled(true);
        holder.webContent.getSettings().setDefaultTextEncodingName("utf-8");
        return holder;
    }

    @Override
    public void bindData(ItemOfPartDetail item, ViewHolder holder, int position) {
        // Loaded as plain UTF-8 text, not percent-encoded data, so "#" and "%" are kept.
        holder.webContent.loadDataWithBaseURL(null, item.getContent(), "text/html", "UTF-8", null);
    }

    static class ViewHolder {
        @InjectView(R.id.webContent)
        WebView webContent;

        /**
         * Injection fills webContent, which createViewHolder uses right after construction.
         */
        ViewHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }
    }
}
