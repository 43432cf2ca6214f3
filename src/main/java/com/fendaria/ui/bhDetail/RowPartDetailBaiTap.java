/*
 * Shows one exercise part, a PartDetail, as a list row and starts practice from it. bindData
 * derives two titles from the part and its optional summary, shows or hides the description,
 * summary text and icon, and then prints the question count and current score and marks the part
 * as passed or not. bindButtons tags btnStart with AC_START, and handleAction, called back with
 * that id, opens ActivityLuyenTap for the row's data.
 */
package com.fendaria.ui.bhDetail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.ui.luyenTap.ActivityLuyenTap;
import com.fendaria.ui.objects.PartDetail;
import com.fendaria.ui.objects.PartSumary;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.MyApplication;
import generalUtils.ui.adapters.BaseRow;
import generalUtils.ui.adapters.base.click.ClickTagHelper;

public class RowPartDetailBaiTap extends BaseRow<PartDetail, RowPartDetailBaiTap.ViewHolder> {
    public RowPartDetailBaiTap(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_part_detail_baitap, parent, false);
    }

    static class ViewHolder {
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.tvDes)
        TextView tvDes;

        @InjectView(R.id.tvTitleChild)
        TextView tvTitleChild;

        @InjectView(R.id.tvContent)
        TextView tvContent;
        @InjectView(R.id.imvIcon)
        ImageView imvIcon;

        @InjectView(R.id.tvTongCau)
        TextView tvTongCau;
        @InjectView(R.id.tvDiemHienTai)
        TextView tvDiemHienTai;
        @InjectView(R.id.tvStatus)
        TextView tvStatus;
        @InjectView(R.id.tvNeedMoreForPass)
        TextView tvNeedMoreForPass;

        @InjectView(R.id.btnStart)
        Button btnStart;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    protected ViewHolder createViewHolder(View root) {
        return new ViewHolder(root);
    }

    @Override
    public void bindData(PartDetail data, ViewHolder holder, int position) {
        PartSumary summary = data.getSummary();
        // A missing summary is treated like a summary with no title, so the title, content and
        // icon below fall back to the part's own values or to defaults.
        String summaryTitle = summary == null ? null : summary.title;
        String partTitle = data.title;
        // The part title goes above only when the summary has its own title; otherwise it is the child title
        String title = TextUtils.isEmpty(summaryTitle) ? null : partTitle;
        // For example, with summary title "Unit 1" and part title "Exercises", tvTitle shows
        // "Exercises" and tvTitleChild shows "Unit 1". With an empty summary title, only
        // tvTitleChild shows, and it holds "Exercises".
        String childTitle = TextUtils.isEmpty(summaryTitle) ? partTitle : summaryTitle;

        // Visibility is set in both branches so that a holder bound again for another item does
        // not keep the state left by the previous one.
        if (title == null) {
            holder.tvTitle.setVisibility(View.GONE);
        } else {
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvTitle.setText(title);
        }

        if (childTitle == null) {
            holder.tvTitleChild.setVisibility(View.GONE);
        } else {
            holder.tvTitleChild.setVisibility(View.VISIBLE);
            holder.tvTitleChild.setText(childTitle);
        }

        if (TextUtils.isEmpty(data.description)) {
            holder.tvDes.setVisibility(View.GONE);
        } else {
            holder.tvDes.setVisibility(View.VISIBLE);
            holder.tvDes.setText(Html.fromHtml(data.description));
        }

        if (summary != null && !TextUtils.isEmpty(summary.description)) {
            holder.tvContent.setText(summary.description);
        } else {
            holder.tvContent.setText(R.string.bai_luyen_tap);
        }

        // The icon is loaded from the summary's image URL through the application image loader.
        // With no summary or an empty URL, the view is hidden instead.
        if (summary == null || TextUtils.isEmpty(summary.getImageUrl())) {
            holder.imvIcon.setVisibility(View.GONE);
        } else {
            holder.imvIcon.setVisibility(View.VISIBLE);
            MyApplication.getImageLoader().displayImage(summary.getImageUrl(), holder.imvIcon);
        }

        int countQuestion = data.getQuestionTotal();
        int progress = data.getProgress();
        holder.tvTongCau.setText(context.getString(R.string.tong_so_cau_hoi_, countQuestion));
        holder.tvDiemHienTai.setText(context.getString(R.string.diem_hien_tai_, progress));
        // The division is done in float so it is not truncated to 0 as integer division would be.
        // For example, 9 of 10 gives 0.9 and passes, and 8 of 10 gives 0.8 and fails.
        boolean passExm = (float) progress / (float) countQuestion > 0.8f;
        // With zero questions, the float division gives NaN when progress is also zero, and that
        // fails the test. When progress is positive it gives Infinity, and that passes.
        if (passExm) {
            holder.tvNeedMoreForPass.setVisibility(View.GONE);
            holder.tvStatus.setTextColor(Color.BLUE);
            holder.tvStatus.setText(R.string.daqua);
        } else {
            holder.tvStatus.setText(R.string.chua_dat_yeu_cau);
            holder.tvStatus.setTextColor(Color.RED);
            holder.tvNeedMoreForPass.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindButtons(ViewHolder holder, ClickTagHelper clickEvent) {
        // Tagging btnStart with AC_START makes a press come back through handleAction with that id
        // and this row's data.
        clickEvent.attachEventId(holder.btnStart, AC_START);
    }

    private static final int AC_START = 1;

    @Override
    public void handleAction(View view, PartDetail data, int eventId) {
        // Only AC_START is handled, and any other id does nothing. The cast requires the row to
        // have been created with an Activity as its context.
        switch (eventId) {
            case AC_START:
                ActivityLuyenTap.start((Activity) context, data);
                break;
        }
    }
}
