/*
 * Shows a listen-and-type question: the user plays an audio clip, types an answer and gets it
 * marked right or wrong. initView inflates and binds the layout, wires this view into the result
 * view and maps the keyboard's Done key onto its see-result button. setData loads a question,
 * plays its audio when there is any and restores the marked state of an answered question.
 * getResult grades the typed text, reports to the listener and, when correct, schedules a move to
 * the next question that onDetachedFromWindow cancels.
 */
package com.fendaria.ui.luyenTap.question;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fendaria.ui.luyenTap.ActivityLuyenTap;
import com.fendaria.ui.luyenTap.VKetQua;
import com.fendaria.ui.objects.question.QuestionSentenceReorder;
import com.fendaria.utils.audio.AudioPlayer;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.MyApplication;
import generalUtils.util.AppUtils;

public class VQuestionListentAndType extends BaseQuestionView implements VKetQua.ResultListener {

    @InjectView(R.id.tvHuongDan)
    TextView tvHuongDan;
    @InjectView(R.id.imvQuesIcon)
    ImageView imvQuesIcon;
    @InjectView(R.id.imvCorrectStatus)
    ImageView imvCorrectStatus;
    @InjectView(R.id.imvPlayAudioQues)
    ImageView imvPlayAudioQues;
    @InjectView(R.id.editAnswer)
    public EditText editAnswer;
    @InjectView(R.id.tvDapAn)
    TextView tvDapAn;
    @InjectView(R.id.vKetQua)
    VKetQua vKetQua;
    private QuestionSentenceReorder question;

    public VQuestionListentAndType(Context context) {
        super(context);
    }

    public VQuestionListentAndType(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VQuestionListentAndType(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.v_question_listen_and_type, this);
        ButterKnife.inject(this);
        tvHuongDan.setText(R.string.huong_dan_listent_type);

        vKetQua.btnClose.setVisibility(GONE);
        vKetQua.setResultListener(this);
        editAnswer.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    // Done acts like tapping the result view's see-result button, and the event is
                    // consumed. Other editor actions return false and keep their default handling.
                    vKetQua.btnXemKetQua.performClick();
                    return true;
                }
                return false;
            }
        });
        editAnswer.requestFocus();
    }

    public void setData(QuestionSentenceReorder question, QuestionProgressListener listener) {
        this.question = question;
        this.listener = listener;
        // showQuestionData sets the play icon's visibility, so it must run before the check below.
        // The click then goes through the injected listener to clickImvPlayAudioQues.
        showQuestionData();
        if (imvPlayAudioQues.getVisibility() == VISIBLE) {
            imvPlayAudioQues.performClick();
        }

        // An answered question is shown as marked again: expected answer visible, input locked,
        // and the result view given ScoreResult(1, 1) or (0, 1) to match the stored correct flag.
        if (question.answered) {
            tvDapAn.setVisibility(View.VISIBLE);
            imvCorrectStatus.setVisibility(VISIBLE);
            editAnswer.setEnabled(false);
            VKetQua.ScoreResult result;
            if (question.correct) {
                result = new VKetQua.ScoreResult(1, 1);
                imvCorrectStatus.setImageResource(R.drawable.correct);
            } else {
                result = new VKetQua.ScoreResult(0, 1);
                imvCorrectStatus.setImageResource(R.drawable.incorect);
            }
            vKetQua.showResult(result);
        } else {
            editAnswer.setEnabled(true);
            imvCorrectStatus.setVisibility(GONE);
        }
    }

    private void showQuestionData() {
        // The expected answer is filled in here. Within this class it is made visible only by the
        // answered branch of setData or by onRetry.
        tvDapAn.setText(question.getExpectedAnswer());
        imvQuesIcon.setVisibility(View.GONE);

        if (TextUtils.isEmpty(question.audio)) {
            imvPlayAudioQues.setVisibility(GONE);
        } else {
            imvPlayAudioQues.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.imvPlayAudioQues)
    void clickImvPlayAudioQues() {
        AudioPlayer.play(question.getAudio(), imvPlayAudioQues);
    }

    /**
     * Advances by calling btnNextClick on the hosting ActivityLuyenTap. In any other context
     * nothing happens.
     */
    private Runnable autoNextTask = new Runnable() {
        @Override
        public void run() {
            if (getContext() instanceof ActivityLuyenTap) {
                ((ActivityLuyenTap) getContext()).btnNextClick(null);
            }
        }
    };

    @Override
    public VKetQua.ScoreResult getResult() {
        // Input is trimmed, double spaces become single and letters are lowercased before
        // checkAnswer, so "  Hello  World " becomes "hello world".
        String str = editAnswer.getText().toString().trim().replace("  ", " ").toLowerCase();
        imvCorrectStatus.setVisibility(VISIBLE);

        VKetQua.ScoreResult result;
        if (question.checkAnswer(str)) {
            result = new VKetQua.ScoreResult(1, 1);
            imvCorrectStatus.setImageResource(R.drawable.correct);
            // A correct answer moves on after one second through the main handler, and the input
            // stays enabled.
            MyApplication.getMainHandler().postDelayed(autoNextTask, 1000);
            listener.onAnswerChanged(true);
        } else {
            result = new VKetQua.ScoreResult(0, 1);
            imvCorrectStatus.setImageResource(R.drawable.incorect);
            // A wrong answer locks input and hides the keyboard instead of advancing.
            editAnswer.setEnabled(false);
            AppUtils.hideKeyboard(getContext(), editAnswer);
            listener.onAnswerChanged(false);
        }
        listener.onAnswerResult(null);
        return result;
    }

    @Override
    public void onRetry() {
        tvDapAn.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing the pending task keeps a view that has left the screen from advancing the
        // activity a second later.
        MyApplication.getMainHandler().removeCallbacks(autoNextTask);
        super.onDetachedFromWindow();
    }
}
