/*
 * Typed-answer question holding the expected word and whether input is allowed.
 */
package com.fendaria.ui.ontu;

public class SpellingQuestion extends QuestionItem {
	public String answer;
	public boolean writable;
}
