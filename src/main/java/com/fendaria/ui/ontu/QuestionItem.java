/*
 * Base of a review question: its type number, the word tested and a used flag.
 */
package com.fendaria.ui.ontu;

import com.fendaria.ui.objects.VocabularyObj;

public abstract class QuestionItem {

	public int type;
	public VocabularyObj vocab;
	public boolean used = false;
	private boolean marked;

	public void setUsed(boolean used) {
		this.used = used;
		marked = true;
	}
}
