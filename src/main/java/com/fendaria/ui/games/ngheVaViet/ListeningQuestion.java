/*
 * Turns a vocabulary entry into zero to two listening questions. The first blanks the whole word
 * and uses the word's own audio. The second comes from the first sample, after shuffling, that has
 * a sentence and audio and in which blankOut can find the word and replace it with an ellipsis.
 * blankOut tries the word as given, then lowercased, then with its first letter uppercased; each
 * time it looks for a space-bounded middle word, then a final word, then a first word.
 */
package com.fendaria.ui.games.ngheVaViet;

import android.text.TextUtils;

import com.fendaria.ui.objects.VocaSample;
import com.fendaria.ui.objects.VocabularyObj;

import generalUtils.util.StringMatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.regex.Pattern;

public class ListeningQuestion {

	public String sentence;
	public String answer;

	public String audioPath;

	public ListeningQuestion(String sentence, String answer, String audioPath) {
		super();
		this.sentence = sentence;
		// The answer is lowercased on every construction, including the capitalized-match cases,
		// which pass the uncapitalized form.
		this.answer = answer.toLowerCase();
		this.audioPath = audioPath;
	}

	public static ArrayList<ListeningQuestion> buildQuestions(
			VocabularyObj object) {
		ArrayList<ListeningQuestion> questions = new ArrayList<>();

		// The word-only question needs both a word and its audio; its sentence is the blank
		// pattern for the word's length.
		if (!TextUtils.isEmpty(object.word) && !TextUtils.isEmpty(object.audio)) {
			questions.add(new ListeningQuestion(StringMatcher
					.makeBlanks(object.word.length()), object.word, object.audio));
		}
		if (!TextUtils.isEmpty(object.word) && object.samples != null && object.samples.size() > 0) {

			// A shuffled copy keeps the entry's own sample order unchanged while picking a random
			// sample.
			ArrayList<VocaSample> samples = new ArrayList<>(object.samples);
			Collections.shuffle(samples);

			for (VocaSample e : samples) {
				if (!TextUtils.isEmpty(e.sentence)
						&& !TextUtils.isEmpty(e.audio)) {
					ListeningQuestion q = blankOut(e.sentence, object.word,
							e.audio);
					if (q != null) {
						questions.add(q);
						// Only the first sample that blankOut accepts is used.
						break;
					}
				}
			}
		}

		return questions;

	}

	private static ListeningQuestion blankOut(String sentence, String word,
			String sound) {
		ListeningQuestion result = null;

		// Every branch needs a space beside the word, so a word next to punctuation, as in "cat."
		// or "cat,", matches nothing and that sample is skipped.
		String w = " " + word + " ";
		if (sentence.indexOf(w) != -1) {
			result = new ListeningQuestion(sentence.replaceFirst(Pattern.quote(w), " ... "),
					word, sound);
		} else {
			w = " " + word;
			if (sentence.endsWith(w)) {
				sentence += " ";
				result = new ListeningQuestion(sentence.replaceFirst(Pattern.quote(w + " "),
						" ..."), word, sound);
			} else {
				w = word + " ";
				if (sentence.startsWith(w)) {
					// A leading match keeps the rest of the sentence; "cat runs" becomes "...
					// runs".
					result = new ListeningQuestion(sentence.replaceFirst(Pattern.quote(w),
							"... "), word, sound);
				} else {
					w = " " + word.toLowerCase() + " ";
					if (sentence.indexOf(w) != -1) {
						result = new ListeningQuestion(sentence.replaceFirst(
								Pattern.quote(w), " ... "), word, sound);
					} else {
						w = " " + word.toLowerCase();
						if (sentence.endsWith(w)) {
							sentence += " ";
							result = new ListeningQuestion(sentence
									.replaceFirst(Pattern.quote(w + " "), " ..."), word, sound);
						} else {

							w = word.toLowerCase() + " ";
							if (sentence.startsWith(w)) {
								result = new ListeningQuestion(
										sentence.replaceFirst(Pattern.quote(w), "... "), word,
										sound);
							} else {
								// normal keeps the word as passed, so the answer is not the
								// capitalized form. substring(0, 1) needs a non-empty word, which
								// buildQuestions checks first.
								String normal = word;
								word = word.substring(0, 1).toUpperCase()
										+ word.substring(1, word.length());
								w = " " + word + " ";
								if (sentence.indexOf(w) != -1) {
									result = new ListeningQuestion(sentence
											.replaceFirst(Pattern.quote(w), " ... "), normal,
											sound);
								} else {
									w = " " + word;
									if (sentence.endsWith(w)) {
										sentence += " ";
										result = new ListeningQuestion(
												sentence.replaceFirst(Pattern.quote(w + " "),
														" ..."), normal, sound);
									} else {
										w = word + " ";
										if (sentence.startsWith(w)) {
											result = new ListeningQuestion(
													sentence.replaceFirst(Pattern.quote(w),
															"... "), normal,
													sound);
										}
									}
								}
							}
						}
					}
				}
			}
		}

		// Null when no form of the word is found.
		return result;
	}
}
