/*
 * Draws one row of the question list dialog. createView inflates the row layout, createViewHolder
 * binds its views through ButterKnife, and bindData fills the holder from a question and its
 * position.
 */
package com.fendaria.ui.luyenTap.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.ui.objects.question.BaseQuestion;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.adapters.BaseRow;

public class RowDialogQuestion extends BaseRow<BaseQuestion, RowDialogQuestion.ViewHolder> {

    public RowDialogQuestion(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // attachToRoot is false because the list adds the row itself, and an AdapterView rejects
        // children added directly.
        return inflater.inflate(R.layout.row_dialog_question, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public void bindData(BaseQuestion question, ViewHolder viewHolder, int position) {
        // Rows are numbered from 1: position 0 shows the label with 1, and position 4 with 5.
        viewHolder.tvName.setText(context.getString(R.string.Quesstion_, position + 1));

        // Both branches set visibility, so the status view reflects only this question whatever
        // view it is bound to.
        if (question.answered) {
            viewHolder.vState.setVisibility(View.VISIBLE);
            if (question.correct) {
                viewHolder.vState.setBackgroundResource(R.drawable.correct);
            } else {
                viewHolder.vState.setBackgroundResource(R.drawable.incorect);
            }
        } else {
            viewHolder.vState.setVisibility(View.GONE);
        }
    }

    static class ViewHolder {
        @InjectView(R.id.v_state)
        View vState;
        @InjectView(R.id.tv_name)
        TextView tvName;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
