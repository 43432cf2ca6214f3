/*
 * Shows one multiple-choice vocabulary question: a ViewVocaInfo card for the prompt and a
 * VListRadio for the choices. setInitData stores the question and listener, then configures the
 * card by question type and fills the radio list. The learner's first pick in the list triggers
 * submitAnswer from the base class, which calls checkAnswer here. That marks the list and reveals
 * the full card, then reports the result to the listener.
 */
package com.fendaria.ui.ontu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.views.ViewVocaInfo;
import com.tienganh.tu.vung.hinh.anh.R;

import java.util.Random;

/**
 * custom View to show question to guess vocabulary type
 */
public class VQuestionChoTuDoanNghia extends OnTuViewBaseQuestion {
    @InjectView(R.id.vListRadio)
    VListRadio vListRadio;
    /**
     * Null until setInitData; while null, the inherited submitAnswer returns false and calls no
     * listener.
     */
    private ChoiceQuestion questionItem;
    @InjectView(R.id.tvStatus)
    TextView tvStatus;
    @InjectView(R.id.tvAnswerExplan)
    TextView tvAnswerExplan;
    @InjectView(R.id.layoutAnswer)
    LinearLayout layoutAnswer;
    @InjectView(R.id.tvTitleQues)
    TextView tvTitleQues;
    @InjectView(R.id.viewVocaInfo)
    ViewVocaInfo viewVocaInfo;

    public VQuestionChoTuDoanNghia(Context context) {
        super(context);
        init(context);
    }

    public VQuestionChoTuDoanNghia(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    protected QuestionItem getQuestion() {
        return questionItem;
    }

    /**
     * init binding data for view
     * @param questionItem
     * @param answerListener
     */
    public void setInitData(final ChoiceQuestion questionItem, AnswerListener answerListener) {
        // The listener must be set before bindData, since a pick in the list leads to a listener
        // call.
        this.questionItem = questionItem;
        this.listener = answerListener;
        bindData();
    }

    private void bindData() {
        final VocabularyObj vocabulary = questionItem.vocab;
        int type = questionItem.type;
        viewVocaInfo.setData(vocabulary);
        viewVocaInfo.setHideLuyenNoi(true);
        // Type 1 shows word, transcript and audio. Type 2 shows audio and shows the word only when
        // nextInt(10) gives 6–9, a 4-in-10 chance. Type 3 shows meaning and word type. Any other
        // type skips all of these calls.
        switch (type) {
            case 1:
                viewVocaInfo.hideAllViews();
                viewVocaInfo.showExamples(false);
                viewVocaInfo.showVocaAndTranscript();
                viewVocaInfo.showAudioButton();
                viewVocaInfo.layoutVocaClick();
                break;
            case 2:
                viewVocaInfo.hideAllViews();
                viewVocaInfo.showAudioButton();
                if (new Random().nextInt(10) > 5) {
                    viewVocaInfo.showVocaAndTranscript();
                }
                viewVocaInfo.layoutVocaClick();
                break;
            case 3:
                viewVocaInfo.hideAllViews();
                viewVocaInfo.showMeanAndType();
                break;
        }
        viewVocaInfo.setShowTranslate(false);
        // The question type decides whether the choices show words (type 3) or meanings.
        vListRadio.setData(questionItem.type, vocabulary, questionItem.choices);
        // VListRadio calls this once, on the first pick, so each question is submitted a single
        // time.
        vListRadio.setOnCheckChange(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                submitAnswer();
            }
        });
    }

    @Override
    public boolean submitAnswer() {
        return super.submitAnswer();
    }

    @Override
    protected boolean checkAnswer() {
        // After the pick is marked, the word, transcript, audio, icon and info button are all
        // revealed, whatever the question type had hidden.
        boolean isCorrest = vListRadio.checkAnswer();
        viewVocaInfo.showVocaInfoButton();
        viewVocaInfo.showAudioButton();
        viewVocaInfo.showVocaIcon();
        viewVocaInfo.showVocaAndTranscript();
        return isCorrest;
    }

    private void init(Context context) {
        LayoutInflater.from(context).inflate(R.layout.v_ques_cho_tu_doan_nghia, this);
        // In the layout editor, view binding is skipped and only the inflated layout is shown.
        if (this.isInEditMode()) return;
        ButterKnife.inject(this);
    }
}
