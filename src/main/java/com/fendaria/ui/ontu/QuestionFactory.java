/*
 * Builds review questions from a vocabulary list and shows them one at a time. createQuestions
 * asks each word for up to five question types: types 1 to 3 become ChoiceQuestion with up to four
 * other words as wrong options, and types 4 and 5 become SpellingQuestion. showQuestion then picks
 * a random item whose used flag is false and puts the matching view into the given frame,
 * returning null when none is left. slideIn and slideOut animate a view from the bottom and share
 * the main handler, using the view as token so a pending hide can be cancelled.
 */
package com.fendaria.ui.ontu;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

import com.fendaria.ui.objects.VocabularyObj;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.MyApplication;
import generalUtils.util.AppUtils;
import generalUtils.util.Logger;

import java.util.ArrayList;
import java.util.Collections;

public class QuestionFactory {

	/**
	 * Result order follows the input: all questions for the first word, then the second, and so
	 * on. An empty list gives an empty result. Example: two words, each with word, meaning and
	 * audio, yield 2 × 5 = 10 items.
	 */
	public static ArrayList<QuestionItem> createQuestions(ArrayList<VocabularyObj> vocabularyObjs) {
		ArrayList<QuestionItem> questionItems = new ArrayList<>();
		for (VocabularyObj v : vocabularyObjs) {
			questionItems.addAll(createQuestionsFor(v, vocabularyObjs));
		}
		return questionItems;
	}

	/**
	 * Tries types 1 to 5 in order and drops any type the builders refuse with null. Example: a
	 * word with text and meaning but no audio gets types 1, 2, 3 and 5, so four questions.
	 */
	private static ArrayList<QuestionItem> createQuestionsFor(VocabularyObj v, ArrayList<VocabularyObj> vocabularyObjs) {
		ArrayList<QuestionItem> questions = new ArrayList<>();
		ArrayList<Integer> types = new ArrayList<>();
		types.add(1);
		types.add(2);
		types.add(3);
		types.add(4);
		types.add(5);
		for (int type : types) {
			QuestionItem q = createQuestionOfType(type, v, vocabularyObjs);
			if (q != null)
				questions.add(q);
		}
		return questions;
	}

	/**
	 * Types 1 to 3 share one builder and differ only in the type stored. Any other value logs an
	 * error and gives null, which the caller skips.
	 */
	private static QuestionItem createQuestionOfType(int type, VocabularyObj vocab, ArrayList<VocabularyObj> vocabularyObjs) {
		QuestionItem q = null;
		switch (type) {
			case 1:
				q = createChoiceQuestion(vocab, vocabularyObjs, type);
				break;
			case 2:
				q = createChoiceQuestion(vocab, vocabularyObjs, type);
				break;
			case 3:
				q = createChoiceQuestion(vocab, vocabularyObjs, type);
				break;
			case 4:
				q = createSpellingQuestion(vocab, type);
				break;
			case 5:
				q = createSpellingQuestion(vocab, type);
				break;
			default:
				Logger.error("Khong dung type: " + type);
		}
		return q;
	}

	/**
	 * @param type : 4 - nghe tu, 5 - match nghia
	 */
	private static QuestionItem createSpellingQuestion(VocabularyObj vocab, int type) {
		SpellingQuestion q = null;
		// Needs a non-empty word; type 4 also needs audio, while type 5 does not.
		if (!TextUtils.isEmpty(vocab.word) && (vocab.audio != null || type != 4)) {
			q = new SpellingQuestion();
			q.answer = vocab.word;
			q.writable = true;
			q.type = type;
			q.vocab = vocab;
		}
		return q;
	}

	private static ChoiceQuestion createChoiceQuestion(VocabularyObj vocab, ArrayList<VocabularyObj> vocabularyObjs, int type) {
		ChoiceQuestion q = null;
		// Both word and meaning must be non-empty, otherwise null is returned.
		if (!TextUtils.isEmpty(vocab.word) && !TextUtils.isEmpty(vocab.meaning)) {
			q = new ChoiceQuestion();
			q.vocab = vocab;
			q.choices = new ArrayList<>();
			// Works on a copy so the caller's list keeps its order. After shuffling, the target is
			// removed so it cannot also be a wrong option; remove drops only the first element
			// equal to it.
			ArrayList<VocabularyObj> temp = new ArrayList<>(vocabularyObjs);
			Collections.shuffle(temp);
			temp.remove(vocab);
			// Takes at most four wrong options, fewer when the list is short. Example: a list of
			// three words leaves two others, giving three choices in all; a list of one gives just
			// the answer.
			if (temp.size() > 0)
				q.choices.add(temp.get(0));
			if (temp.size() > 1)
				q.choices.add(temp.get(1));
			if (temp.size() > 2)
				q.choices.add(temp.get(2));
			if (temp.size() > 3)
				q.choices.add(temp.get(3));
			// The answer is added last, so only the second shuffle moves it off the final
			// position.
			q.choices.add(vocab);
			Collections.shuffle(q.choices);
			q.type = type;
		}
		return q;
	}

	/**
	 * Returns null once every item is used; otherwise replaces parent's children with a view for a
	 * random unused item. With the keyboard visible, a spelling item takes the input focus and a
	 * choice item hides the keyboard.
	 */
	public static OnTuViewBaseQuestion showQuestion(FrameLayout parent, ArrayList<QuestionItem> questions, final OnTuViewBaseQuestion.AnswerListener listener, Context context, boolean keyboardVisible) {
		QuestionItem qi = pickRandomUnanswered(questions);
		if (qi == null) {
			return null;
		} else {
			// Children are removed before the type check, so an item of neither subclass leaves
			// the frame empty and null is returned, just as when all items are used.
			parent.removeAllViews();
			OnTuViewBaseQuestion vQuestion = null;
			if (qi instanceof SpellingQuestion) {
				vQuestion = new VQuestionListenWrite(context);
				((VQuestionListenWrite) vQuestion).setInitData((SpellingQuestion) qi, listener);
				((VQuestionListenWrite) vQuestion).focusInput(keyboardVisible);
				parent.addView(vQuestion);
			} else if (qi instanceof ChoiceQuestion) {
				// A choice item needs no typing, so an open keyboard is closed.
				if (keyboardVisible) {
					AppUtils.hideKeyboard(parent.getContext());
				}
				vQuestion = new VQuestionChoTuDoanNghia(context);
				((VQuestionChoTuDoanNghia) vQuestion).setInitData((ChoiceQuestion) qi, listener);
				parent.addView(vQuestion);
			}
			return vQuestion;
		}
	}

	/**
	 * Copies the unused items, shuffles the copy and takes the first, so each unused item is
	 * equally likely and the input list keeps its order. An empty or fully used list gives null.
	 */
	private static QuestionItem pickRandomUnanswered(ArrayList<QuestionItem> questions) {
		ArrayList<QuestionItem> choosable = new ArrayList<>();
		for (QuestionItem qi : questions) {
			if (!qi.used)
				choosable.add(qi);
		}
		if (choosable.size() == 0)
			return null;
		else {
			Collections.shuffle(choosable);
			return choosable.get(0);
		}
	}

	/**
	 * Clears any running animation, then makes the view visible as the slide starts. The removed
	 * callbacks are the delayed hide that slideOut posts with this view as token.
	 */
	public static void slideIn(final View view) {
		MyApplication.getMainHandler().removeCallbacksAndMessages(view);
		view.clearAnimation();
		Animation in = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.slide_in_bottom);
		view.startAnimation(in);
		view.setVisibility(View.VISIBLE);
	}

	public static void slideOut(final View view) {
		view.clearAnimation();
		// The hide delay is read from this loaded animation, so changing the animation resource
		// also changes when the view is hidden.
		Animation out = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.slide_out_bottom);
		view.startAnimation(out);
		// GONE is applied only after the slide-out duration so the animation stays visible; a
		// slideIn meanwhile cancels it (the view is its token).
		MyApplication.getMainHandler().postAtTime(new Runnable() {
			@Override public void run() {
				view.setVisibility(View.GONE);
			}
		}, view, SystemClock.uptimeMillis() + out.getDuration());
	}
}
