/*
 * Multiple-choice question holding its candidate words, correct one included.
 */
package com.fendaria.ui.ontu;

import com.fendaria.ui.objects.VocabularyObj;

import java.util.ArrayList;

public class ChoiceQuestion extends QuestionItem {
	public ArrayList<VocabularyObj> choices;
}
