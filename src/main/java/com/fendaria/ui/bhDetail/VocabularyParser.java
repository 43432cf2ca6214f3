/*
 * Loads a cached Lesson through FileCache and turns its parts into lists for display.
 * parseVocabularies collects only the words of "voca" parts. parsePartDetails builds mixed rows of
 * summaries, items and words, and uses the private helpers to decide which header rows to add and
 * whether a part's items follow them.
 */
package com.fendaria.ui.bhDetail;

import android.text.TextUtils;

import com.fendaria.ui.objects.BaseObject;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.ui.objects.Lesson;
import com.fendaria.ui.objects.PartDetail;
import com.fendaria.ui.objects.PartSumary;
import com.fendaria.ui.objects.VocabularyObj;

import generalUtils.util.FileCache;

import java.util.ArrayList;

public class VocabularyParser {
	/**
	 * Returns null rather than an empty list when the file cannot be loaded. Parts of other types
	 * and items without a word are skipped, and part.type must not be null because equals is
	 * called on it.
	 */
	public static ArrayList<VocabularyObj> parseVocabularies(String fileName) {
		Lesson lesson = FileCache.loadObject(fileName, Lesson.class);
		if (lesson == null)
			return null;
		ArrayList<VocabularyObj> vocabularies = new ArrayList<>();
		for (PartDetail part : lesson.parts) {
			if (part.type.equals("voca")) {
				for (ItemOfPartDetail itemOfPartDetail : part.items) {
					VocabularyObj vocabularyObj = itemOfPartDetail.vocabularyObj;
					if (vocabularyObj != null) {
						vocabularies.add(vocabularyObj);
					}
				}
			}
		}
		return vocabularies;
	}

	/**
	 * Flattens a lesson into list rows, read from folder plus subjectId, e.g. folder "lessons/"
	 * and id 12 read "lessons/12". An "html" part gives a summary plus items, a "voca" part a
	 * summary plus words, and any other part one row. A file that cannot be read gives no rows.
	 */
	public static ArrayList<BaseObject> parsePartDetails(String folder,
			int subjectId, boolean isSubpart) {
		String filePath = folder + subjectId;

		Lesson lesson = FileCache.loadObject(filePath, Lesson.class);
		ArrayList<BaseObject> rows = new ArrayList<>();
		if (lesson == null)
			return rows;
		for (PartDetail partDetail : lesson.parts) {
			// A missing summary is created first, because the next lines and the helpers write
			// path and childId into it.
			if (partDetail.getSummary() == null) {
				partDetail.summary = new PartSumary();
			}

			partDetail.getSummary().path = filePath;
			partDetail.getSummary().childId = subjectId;
			// A null type would throw here, because a String switch calls hashCode on its value.
			switch (partDetail.type) {
			case "html":
				addPartSection(partDetail, rows);
				break;
			case "voca":
				addPartItems(partDetail, rows, isSubpart, subjectId);
				break;
			default:
				rows.add(partDetail);
				break;
			}
		}

		return rows;
	}

	private static void addPartItems(PartDetail partDetail,
			ArrayList<BaseObject> rows, boolean isSubpart, int subjectId) {
		PartSumary sumary;
		// A summary that has a title is reused as the header. Otherwise a new one is added with
		// the part's title, which is set to "Từ mới" when empty.
		if (hasTitle(partDetail.getSummary())) {
			rows.add(partDetail.getSummary());
			sumary = partDetail.getSummary();
		} else {
			sumary = new PartSumary();
			if (partDetail.title == null || partDetail.title.length() == 0)
				partDetail.title = "Từ mới";
			sumary.title = partDetail.title;

			rows.add(sumary);
		}
		sumary.showHideButton = true;
		sumary.hidden = true;
		sumary.path = partDetail.getSummary().path;
		sumary.childId = subjectId;
		// Words follow the header only when the part's summary is not hidden, or in every case for
		// a subpart.
		if (!partDetail.getSummary().isHidden() || isSubpart) {
			for (ItemOfPartDetail item : partDetail.items) {
				if (item.vocabularyObj != null){
					rows.add(item.vocabularyObj);
				}
			}
		}
	}

	private static void addPartSection(PartDetail partDetail, ArrayList<BaseObject> rows) {
		// A hidden html part becomes a single row, and none of its items are added.
		if (partDetail.hidden) {
			rows.add(partDetail);
		} else {
			PartSumary sumary = addSummary(partDetail, rows);
			if (sumary != null)
				sumary.showHideButton = true;
			// Items are added only while the summary is shown, and only those that hasContent
			// finds audio, an image or text in.
			if (!partDetail.getSummary().isHidden()) {
				for (ItemOfPartDetail item : partDetail.items) {
					if (hasContent(item))
						rows.add(item);
				}
			}
		}
	}

	/**
	 * Adds nothing and returns null when there is neither a summary title nor a part title or
	 * description. A summary built from a description alone still takes only partDetail.title.
	 */
	private static PartSumary addSummary(PartDetail partDetail, ArrayList<BaseObject> rows) {
		PartSumary sumary = null;
		if (hasTitle(partDetail.getSummary())) {
			rows.add(partDetail.getSummary());
			sumary = partDetail.getSummary();
		} else if (!TextUtils.isEmpty(partDetail.title)
				|| !TextUtils.isEmpty(partDetail.description)) {
			sumary = new PartSumary();
			sumary.title = partDetail.title;

			rows.add(sumary);
		}
		return sumary;
	}

	private static boolean hasTitle(PartSumary partSumary) {
		if (!TextUtils.isEmpty(partSumary.title))
			return true;
		return false;
	}

	private static boolean hasContent(ItemOfPartDetail item) {
		if (!TextUtils.isEmpty(item.getAudioPath())
				|| !TextUtils.isEmpty(item.getImagePath())
				|| !TextUtils.isEmpty(item.content))
			return true;
		return false;
	}
}
