/*
 * Binds one lesson part to a list row and handles its download button. bindSummary alternates row
 * backgrounds by position and shows either a download spinner or an icon for the downloaded or
 * not-downloaded state. It then sets the HTML title, an optional description and the score read
 * from ProgressStore for filePath and the part's childId, and loads the part image. bindButtons
 * tags the download button with event id 1, and handleAction passes that id to startDownload,
 * which calls DownloadUtils.download for the part.
 */
package com.fendaria.ui.home.listBh;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.ui.objects.PartSumary;
import com.fendaria.utils.ProgressStore;
import com.fendaria.utils.download.DownloadUtils;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.MyApplication;
import generalUtils.ui.adapters.BaseRow;
import generalUtils.ui.adapters.base.click.ClickTagHelper;

public class RowBaiHocChild extends BaseRow {
    private String filePath;

    /**
     * filePath must be the same prefix the list uses, since scores, download state and downloads
     * are all looked up by it together with the part's childId.
     */
    public RowBaiHocChild(Context context, int viewType, String filePath) {
        super(context, viewType);
        this.filePath = filePath;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup root) {
        return inflater.inflate(R.layout.row_bai_hoc_child, root, false);
    }

    /**
     * bindData and bindButtons cast their holder argument to ViewHolder, so the holder object made
     * here must be one.
     */
    protected Object createHolderObject(View view) {
        return createViewHolder(view);
    }

    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(Object item, Object objHolder, int position) {
        // The cast requires the bound item to be a PartSumary.
        bindSummary((PartSumary) item, (ViewHolder) objHolder, position);
    }

    @Override
    public void bindButtons(Object objHolder, ClickTagHelper tagHelper) {
        bindDownloadButton((ViewHolder) objHolder, tagHelper);
    }

    @Override
    public void handleAction(View view, Object obj, int action) {
        startDownload(view, (PartSumary) obj, action);
    }

    /**
     * ButterKnife fills these fields from the row layout through
     * RowBaiHocChild$ViewHolder$$ViewInjector.
     */
    static class ViewHolder {
        @InjectView(R.id.rootContent)
        RelativeLayout rootContent;
        @InjectView(R.id.btnDownload)
        FrameLayout btnDownload;
        @InjectView(R.id.progressBar)
        ProgressBar progressBar;
        @InjectView(R.id.imvStatusDownload)
        ImageView imvStatusDownload;
        @InjectView(R.id.layoutProgress)
        LinearLayout layoutProgress;
        @InjectView(R.id.progressBarPercent)
        ProgressBar progressBarPercent;
        @InjectView(R.id.tvStatus)
        TextView tvStatus;
        @InjectView(R.id.tvSummary)
        TextView tvSummary;
        @InjectView(R.id.tvDescription)
        TextView tvDescription;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.v_pass)
        View vPass;
        @InjectView(R.id.imvIcon)
        ImageView imvIcon;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    public void bindSummary(PartSumary item, ViewHolder holder, int position) {
        // Even positions get the transparent background and odd ones the light blue one, so
        // neighbouring rows alternate.
        if (position % 2 == 0) {
            holder.rootContent.setBackgroundResource(R.drawable.btn_transparent_bg);
        } else {
            holder.rootContent.setBackgroundResource(R.drawable.btn_light_blue_bg);
        }
        // A part being downloaded hides the status icon and shows progressBar. Otherwise the icon
        // shows the done drawable once downloaded and the download drawable before that.
        if (item.isDownloading(filePath)) {
            holder.imvStatusDownload.setVisibility(View.GONE);
            holder.progressBar.setVisibility(View.VISIBLE);
        } else {
            holder.imvStatusDownload.setVisibility(View.VISIBLE);
            holder.progressBar.setVisibility(View.GONE);
            if (item.isDownloaded(filePath)) {
                holder.imvStatusDownload.setImageResource(R.drawable.done);
            } else {
                holder.imvStatusDownload.setImageResource(R.drawable.download);
            }
        }

        // The title is parsed as HTML, so markup in it is rendered rather than shown as text.
        holder.tvTitle.setText(Html.fromHtml(item.title));
        if (TextUtils.isEmpty(item.description)) {
            holder.tvDescription.setVisibility(View.GONE);
        } else {
            holder.tvDescription.setVisibility(View.VISIBLE);
            holder.tvDescription.setText(item.description);
        }
        int totalScore = ProgressStore.getTotalScore(filePath, item.childId);
        int score = ProgressStore.getScore(filePath, item.childId);
        // Example: a score of 7 out of 10 gives 70 percent with isPass false, and 9 out of 10
        // gives 90 with isPass true. A score of 8 out of 10 gives exactly 0.8, which is not above
        // the threshold, so that part is not marked as passed.
        int percent = (int) ((float) score / totalScore * 100);
        // a lesson counts as passed above 80% of its total score
        boolean isPass = (float) score / totalScore > 0.8f;
        // A total of 0 is shown as not yet studied, with the progress layout and the pass marker
        // hidden; percent and isPass go unused in that case.
        if (totalScore == 0) {
            holder.tvSummary.setVisibility(View.VISIBLE);
            holder.layoutProgress.setVisibility(View.GONE);
            holder.tvSummary.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chua_lam, 0, 0, 0);
            holder.tvSummary.setText(R.string.chua_hoc);
            holder.vPass.setVisibility(View.GONE);
        } else {
            holder.tvSummary.setVisibility(View.GONE);
            holder.layoutProgress.setVisibility(View.VISIBLE);
            holder.progressBarPercent.setProgress(percent);
            holder.tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_bang_diem, 0, 0, 0);
            // The status shows the score in red and the total in green, both in bold, for example
            // "Score: 7 / 10".
            holder.tvStatus.setText(Html.fromHtml(String.format("Score: <b><font color=\"#FF0000\">%d </font><font color=\"#4f9e04\">/ %d</font></b>", score, totalScore)));
            if (isPass) {
                holder.vPass.setVisibility(View.VISIBLE);
            } else {
                holder.vPass.setVisibility(View.GONE);
            }

        }

        MyApplication.getImageLoader().displayImage(item.getImageUrl(), holder.imvIcon);
    }

    public void bindDownloadButton(ViewHolder holder, ClickTagHelper tagHelper) {
        // Event id 1 is the action that case 1 of startDownload matches.
        tagHelper.attachEventId(holder.btnDownload, 1);
    }


    public void startDownload(View v, PartSumary partSumary, int action) {
        switch (action) {
            case 1: {
                // context is cast to Activity here, so this row must be built with an Activity
                // context.
                DownloadUtils.download((Activity) context, partSumary.childId, filePath, partSumary.title, v);
            }
            break;
            default:
                break;
        }
    }

}
