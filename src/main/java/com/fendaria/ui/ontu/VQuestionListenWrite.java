/*
 * Shows a SpellingQuestion, checks the typed answer and then reveals the full word details.
 * setInitData must run before the check button is used, because it stores the question that
 * checkAnswer and btnKiemtraClick read. It also sets the hint and how much of the word info is
 * shown for type 4 or 5. Pressing the check button calls submitAnswer, whose boolean result
 * decides whether a correct icon or the expected word is shown.
 */
package com.fendaria.ui.ontu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fendaria.ui.views.ViewVocaInfo;
import com.tienganh.tu.vung.hinh.anh.R;

import java.util.Random;

/**
 * Question where the user types the word, either heard (type 4) or matched to its meaning (type 5).
 */
public class VQuestionListenWrite extends OnTuViewBaseQuestion {

	@InjectView(R.id.edtAnswer)
	EditText edtAnswer;
	@InjectView(R.id.viewVocaInfo)
	ViewVocaInfo viewVocaInfo;
	@InjectView(R.id.layoutAnswer)
	LinearLayout layoutAnswer;
	@InjectView(R.id.tvStatusIcon)
	TextView tvStatusIcon;
	@InjectView(R.id.tvDapAn)
	TextView tvDapAn;
	@InjectView(R.id.tvVocaInfo)
	TextView tvVocaInfo;
	@InjectView(R.id.btnKiemtra)
	Button btnKiemtra;
	private SpellingQuestion question;
	public VQuestionListenWrite(Context context) {
		super(context);
		inflateLayout(context);
	}

	public VQuestionListenWrite(Context context, AttributeSet attrs) {
		super(context, attrs);
		inflateLayout(context);
	}

	/**
	 * In the layout editor nothing is inflated, and the injected views stay null.
	 */
	private void inflateLayout(Context context) {
		if (!isInEditMode()) {
			LayoutInflater.from(context).inflate(R.layout.v_ques_listen_write, this);
			ButterKnife.inject(this);
		}
	}

	@Override protected QuestionItem getQuestion() {
		return question;
	}

	public void setInitData(SpellingQuestion q, final AnswerListener listener) {
		this.question = q;
		this.listener = listener;
		viewVocaInfo.setData(question.vocab);
		viewVocaInfo.setHideLuyenNoi(true);
		switch (q.type) {
			case 4:
				// The hint gives the length of the expected word. Example: answer "apple" gives
				// the nhap_nghe_duoc text, then ": 5 ", then the ky_tu text.
				String hint = getContext().getString(R.string.nhap_nghe_duoc) + ": " + q.answer.length() + " " + getContext().getString(R.string.ky_tu);
				edtAnswer.setHint(hint);
				viewVocaInfo.setShowOnlyAudio();
				viewVocaInfo.layoutVocaClick();

				break;
			case 5:
				viewVocaInfo.hideAllViews();
				viewVocaInfo.showMeanAndType();
				// nextInt(10) yields 0 to 9 and only 6 to 9 pass, so the audio button and icon
				// appear in 4 of 10 cases on average.
				if (new Random().nextInt(10) > 5) {
					viewVocaInfo.showAudioButton();
				viewVocaInfo.showVocaIcon();
				viewVocaInfo.layoutVocaClick();
				}
				hint = getContext().getString(R.string.hint_input_tu_match_nghia) + ": " + q.answer.length() + " " + getContext().getString(R.string.ky_tu);
				edtAnswer.setHint(hint);
				break;
		}

	}

	@Override
	protected boolean checkAnswer() {
		// Input is trimmed and lower-cased, but the answer is only lower-cased, so " Apple "
		// matches "apple". The field is then made unfocusable so the answer cannot be edited after
		// checking.
		String typed = edtAnswer.getText().toString().trim().toLowerCase();
		edtAnswer.clearFocus();
		edtAnswer.setFocusable(false);
		edtAnswer.setFocusableInTouchMode(false);
		return question.answer.toLowerCase().equals(typed);
	}

	@OnClick(R.id.btnKiemtra)
	public void btnKiemtraClick() {
		// The after-check views are shown whatever the result. Only the status differs: a correct
		// answer shows the icon and hides tvDapAn, while a wrong one puts the expected word in
		// tvDapAn.
		boolean isCorrect = submitAnswer();
		btnKiemtra.setVisibility(View.GONE);
		layoutAnswer.setVisibility(View.VISIBLE);
		viewVocaInfo.showVocaInfoButton();
		viewVocaInfo.showAudioButton();
		viewVocaInfo.showVocaIcon();
		viewVocaInfo.showVocaAndTranscript();
		if (isCorrect) {
			tvDapAn.setVisibility(View.GONE);
			tvStatusIcon.setText("");
			tvStatusIcon.setCompoundDrawablesWithIntrinsicBounds(R.drawable.correct, 0, 0, 0);
		} else {
			tvDapAn.setText(question.vocab.word);
		}
	}

	public void focusInput(boolean focus) {
		// Passing false leaves focus as it is; it does not clear it.
		if (focus) {
			edtAnswer.requestFocus();
		}

	}

}
