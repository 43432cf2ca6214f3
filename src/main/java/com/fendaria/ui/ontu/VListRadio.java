/*
 * Shows up to five answer choices as radio buttons, one per row, and hides unused rows. setData
 * fills the texts: words for question type 3, meanings otherwise. A click checks only that button
 * and calls the registered listener on the first pick. checkAnswer marks the checked choice with
 * an ok or fail icon and a result text. Choices map to buttons by index, and correctness is
 * decided by equals against the correct vocabulary object.
 */
package com.fendaria.ui.ontu;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.ui.objects.VocabularyObj;
import com.tienganh.tu.vung.hinh.anh.R;

import java.util.ArrayList;

public class VListRadio extends LinearLayout {
    @InjectView(R.id.answers01)
    RadioButton answers01;
    @InjectView(R.id.answers02)
    RadioButton answers02;
    @InjectView(R.id.answers03)
    RadioButton answers03;
    @InjectView(R.id.answers04)
    RadioButton answers04;
    @InjectView(R.id.answers05)
    RadioButton answers05;
    @InjectView(R.id.layoutAnswer1)
    LinearLayout layoutAnswer1;
    @InjectView(R.id.layoutAnswer2)
    LinearLayout layoutAnswer2;
    @InjectView(R.id.layoutAnswer3)
    LinearLayout layoutAnswer3;
    @InjectView(R.id.layoutAnswer4)
    LinearLayout layoutAnswer4;
    @InjectView(R.id.layoutAnswer5)
    LinearLayout layoutAnswer5;
    @InjectView(R.id.v2)
    View v2;
    @InjectView(R.id.v3)
    View v3;
    @InjectView(R.id.v4)
    View v4;
    private VocabularyObj correctAnswer;
    private int questionType;
    private ArrayList<VocabularyObj> vocabularies;
    /**
     * Index i shows vocabularies.get(i), so setData expects at most five choices.
     */
    private RadioButton[] radioButtons;
    /**
     * The last clicked button; clicking it again changes nothing and sends no new callback.
     */
    private View lastChecked;
    private CompoundButton.OnCheckedChangeListener checkedListener;
    /**
     * The listener fires only once per view; later clicks on other buttons call checkAnswer
     * directly instead.
     */
    private boolean notified = false;

    public VListRadio(Context context) {
        super(context);
        init(context, null);
    }

    public VListRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.v_list_radio, this);
        // In the layout editor, binding and listeners are skipped and only the inflated layout is
        // shown.
        if (this.isInEditMode()) return;
        ButterKnife.inject(this);
        radioButtons = new RadioButton[]{answers01, answers02, answers03, answers04, answers05};
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // All buttons are unchecked by hand first, so at most one stays checked after any
                // click.
                for (RadioButton radioButton : radioButtons) {
                    radioButton.setChecked(false);
                }
                if (v.getClass().equals(RadioButton.class)) {
                    RadioButton radio = (RadioButton) v;
                    radio.setChecked(true);
                    if (v != lastChecked) {
                        // Example: a first click on answers02 fires the listener and sets
                        // notified. A later click on answers03 calls checkAnswer, which re-marks
                        // answers03. Clicking answers03 again does nothing because it equals
                        // lastChecked.
                        if (checkedListener != null && !notified) {
                            checkedListener.onCheckedChanged(radio, true);
                            notified = true;
                        } else {
                            checkAnswer();
                        }
                    }
                    lastChecked = v;
                }
            }
        };
        for (RadioButton radioButton : radioButtons) {
            radioButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * to register event callback when user answer in this view
     * @param onCheckedChangeListener
     */
    public void setOnCheckChange(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.checkedListener = onCheckedChangeListener;
    }

    /**
     * bind View with data
     * @param questionType type questionType
     * @param correctAnswer the correct answer
     * @param vocabularies list of choices available
     */
    public void setData(int questionType, VocabularyObj correctAnswer, ArrayList<VocabularyObj> vocabularies) {
        this.questionType = questionType;
        this.correctAnswer = correctAnswer;
        this.vocabularies = vocabularies;
        // The checks cascade: with 3 choices, rows 4 and 5 and separators v3 and v4 are hidden,
        // leaving rows 1–3. Rows hidden here are never made visible again by this view.
        if (vocabularies.size() <= 4) {
            v4.setVisibility(View.GONE);
            layoutAnswer5.setVisibility(View.GONE);
        }
        if (vocabularies.size() <= 3) {
            v3.setVisibility(View.GONE);
            layoutAnswer4.setVisibility(View.GONE);
        }
        if (vocabularies.size() <= 2) {
            v2.setVisibility(View.GONE);
            layoutAnswer3.setVisibility(View.GONE);
        }
        final int size = vocabularies.size();
        for (int i = 0; i < size; i++) {
            VocabularyObj vocab = vocabularies.get(i);
            // Type 3 shows the word; any other type shows the meaning. Both pass through
            // Html.fromHtml so markup renders.
            if(questionType ==3){
                radioButtons[i].setText(Html.fromHtml(vocab.word));
            }else{
                radioButtons[i].setText(Html.fromHtml(vocab.meaning));
            }
        }
    }

    /**
     * to verify user choiced answer, and show result to choice
     * @return true if the checked answer is correct
     */
    public boolean checkAnswer() {
        // Stays false when no button among the first size ones is checked.
        boolean isCorrect = false;
        final int size = vocabularies.size();
        for (int i = 0; i < size; i++) {
            RadioButton rb = radioButtons[i];
            if (rb.isChecked()) {
                // Only the first checked button is judged and redrawn; the loop stops there.
                isCorrect = vocabularies.get(i).equals(correctAnswer);
                rb.setText(buildResultText(vocabularies.get(i), isCorrect));
                if (isCorrect) {
                    rb.setButtonDrawable(R.drawable.ic_ok);
                } else {
                    rb.setButtonDrawable(R.drawable.ic_fail);
                }
                break;
            }
        }
        return isCorrect;
    }


    /**
     * A correct pick shows the same text in blue, with markup stripped by
     * fromHtml(...).toString(). A wrong pick fills a string resource with word then meaning for
     * type 3, or meaning then word otherwise, and parses that as HTML.
     */
    private Spanned buildResultText(VocabularyObj vocabulary, boolean isCorrect) {
        Spanned result;
        if (isCorrect) {
            SpannableString spannableString;
            if(questionType == 3){
                spannableString = new SpannableString(Html.fromHtml(vocabulary.word).toString());
            }else{
                spannableString = new SpannableString(Html.fromHtml(vocabulary.meaning).toString());
            }
            spannableString.setSpan(new ForegroundColorSpan(Color.BLUE), 0, spannableString.length(), 0);
            result = spannableString;
        } else {
            if(questionType == 3){
                result  = Html.fromHtml(String.format(getContext().getString(R.string.tu_co_nghia_la),vocabulary.word,vocabulary.meaning));
            }else{
                result  = Html.fromHtml(String.format(getContext().getString(R.string.day_la_nghia_cua_tu),vocabulary.meaning,vocabulary.word));
            }
        }
        return result;
    }
}
