/*
 * Shows a summary of one practice part and lets the user pick one of its questions, returning that
 * choice to the activity that called start. start packs the part and the question list into the
 * intent. onCreate reads them back, sums counts and scores across the questions for the header
 * lines, and hands the list to QuestionListAdapter, whose single RowDialogQuestion binder draws
 * each row. A row tap or the close button finishes the screen with a result code.
 */
package com.fendaria.ui.luyenTap.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fendaria.ui.objects.PartDetail;
import com.fendaria.ui.objects.question.BaseQuestion;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.GeneralActivity;
import generalUtils.ui.adapters.ItemListAdapter;
import generalUtils.ui.adapters.base.RowBinder;

import java.util.ArrayList;

/**
 * Dialog-style screen listing a part's questions. It returns RESULT_FIRST_USER plus the tapped
 * row's index as the result code, or -1 when closed without a pick.
 */
public class DialogListQuestion extends GeneralActivity {
    private PartDetail partDetail;

    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.tv_answer)
    TextView tvAnswer;
    @InjectView(R.id.tv_correct)
    TextView tvCorrect;
    @InjectView(R.id.tv_state)
    TextView tvState;
    @InjectView(R.id.lv)
    ListView lv;

    private ArrayList<BaseQuestion> questions;
    /**
     * Sum of every question's getMaxScore, filled in by onCreate before the header text is built.
     * It is the denominator of the answered line.
     */
    private int totalQuestions = 0;

    /**
     * The extra keys must match the ones onCreate reads. The list's order becomes the row order
     * and so sets the indexes that are returned.
     */
    public static void start(Activity activity, PartDetail partDetail, ArrayList<BaseQuestion> questions, int requestCode) {
        Intent intent = new Intent(activity, DialogListQuestion.class);
        intent.putExtra("DATA", partDetail);
        intent.putParcelableArrayListExtra("DATA1", questions);
        activity.startActivityForResult(intent, requestCode);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_list_question);
        ButterKnife.inject(this);
        // Both extras must be present, as start puts them, because the loop below iterates
        // questions directly.
        partDetail = getIntent().getParcelableExtra("DATA");
        questions = getIntent().getParcelableArrayListExtra("DATA1");

        // Example: three questions with max scores 1, 1 and 2 give totalQuestions 4.
        for (BaseQuestion baseQuestion : questions) {
            totalQuestions += baseQuestion.getMaxScore();
        }

        tvTitle.setText(partDetail.title);
        // getAnsweredText reads totalQuestions, so this must stay after the loop above. With
        // answered counts 1, 0 and 2 the label ends in 3/4.
        tvAnswer.setText(getString(R.string.cau_da_traloi) + " " + getAnsweredText());
        tvCorrect.setText(getString(R.string.cau_traloidung) + " " + getCorrectText());

        if (partDetail.isCompleted()) {
            tvState.setText(getString(R.string.trangthai) + " " + getString(R.string.daqua));
        } else {
            tvState.setText(getString(R.string.trangthai) + " " + getString(R.string.chuaqua));
        }
        populateList();
    }

    private void populateList() {
        // The adapter receives questions in their original order, so a row's position is that
        // question's index in the list.
        QuestionListAdapter adapter = new QuestionListAdapter(this);
        lv.setAdapter(adapter);
        adapter.setItems(questions);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The result code is RESULT_FIRST_USER plus the row index (0 would read as
                // cancelled), in the same order as the list given to start.
                setResult(RESULT_FIRST_USER + position);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // -1 as result code: closed without picking a question
        setResult(-1);
        finish();
    }

    @OnClick(R.id.btnClose)
    public void btnCloseClick() {
        onBackPressed();
    }

    /**
     * Adds getAnsweredCount over all questions and formats the sum as answered over
     * totalQuestions.
     */
    private String getAnsweredText() {
        int totalAnswers = 0;
        for (BaseQuestion baseQuestion : questions) {
            totalAnswers += baseQuestion.getAnsweredCount();
        }
        return totalAnswers + "/" + totalQuestions;
    }

    /**
     * Sums getScore over all questions, and the sum is shown without a denominator.
     */
    private String getCorrectText() {
        int corectCount = 0;
        for (BaseQuestion baseQuestion : questions) {
            corectCount += baseQuestion.getScore();
        }
        return corectCount + "";
    }

    /**
     * There is only one row type, so getViewType is always 0 and matches the single binder at
     * index 0.
     */
    public static class QuestionListAdapter extends ItemListAdapter<BaseQuestion> {

        public QuestionListAdapter(Context context) {
            super(context);
        }

        @Override
        public int getViewType(BaseQuestion item) {
            return 0;
        }

        @Override
        protected RowBinder<?, ?>[] createRowBinders() {
            Context context = getContext();
            return new RowBinder[]{
                    new RowDialogQuestion(context, 0)
            };
        }
    }
}
