/*
 * Turns lesson data into the rows a lesson screen lists, resolves resource paths to local files or
 * the resource server, and holds shared helpers for sliding views in and out and for image
 * loading. buildItemList loads the lesson from the file cache and emits its summary first. Then,
 * for each vocabulary part, it emits a header row and its words, and for each other part, the part
 * itself once it has been practiced.
 */
package com.fendaria.utils;

import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.fendaria.ui.objects.BaseObject;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.ui.objects.Lesson;
import com.fendaria.ui.objects.PartDetail;
import com.fendaria.ui.objects.PartSumary;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.StorageUtils;
import generalUtils.ui.MyApplication;
import generalUtils.util.AppUtils;
import generalUtils.util.Downloader;
import generalUtils.util.FileCache;
import generalUtils.util.Prefs;

import java.util.ArrayList;

public class ContentUtils {

	public static ArrayList<BaseObject> buildItemList(String assetFolder, int lessonId, boolean showAllVocabs) {
		// assetFolder must end in a separator, since the id is appended directly; for example
		// "tuvung/dong_vat/" and 3 give "tuvung/dong_vat/3", which is also stamped on every part
		// summary as its path.
		String lessonFilePath = assetFolder + lessonId;
        Lesson lesson = FileCache.loadObject(lessonFilePath, Lesson.class);
        ArrayList<BaseObject> items = new ArrayList<BaseObject>();
		items.add(lesson.lessonSummary);
        for (PartDetail part : lesson.parts) {
            if(part.getSummary() == null) {
                part.summary = new PartSumary();
            }
            part.getSummary().path = lessonFilePath;
            switch (part.type) {
                case "voca":
                    addVocabItems(part, items, showAllVocabs);
                    break;
                default:
                    // Non-vocabulary parts appear only after at least one practice; a
                    // practiceCount of 0 leaves the part out.
                    if(part.summary != null && part.summary.practiceCount >= 1) {
                        items.add(part);
                    }
                    break;
            }
        }
        return items;
	}

	private static void addVocabItems(PartDetail vocab, ArrayList<BaseObject> items, boolean showAll) {
		// The header row is the part's own summary when it has a title; otherwise it is a fresh
		// summary titled with the part title, or with a default title when that is empty.
		PartSumary summary;
		if (hasTitle(vocab.getSummary())) {
            items.add(vocab.getSummary());
            summary = vocab.getSummary();
        } else {
            summary = new PartSumary();
            if (vocab.title == null || vocab.title.length() == 0) {
                vocab.title =  "Từ mới";
            }
            summary.title = vocab.title;
            items.add(summary);
        }
        summary.showHideButton = true;
        summary.hidden = true;
        // Words follow the header unless the part's own summary reports hidden, which showAll
        // overrides; items without a vocabulary object are skipped.
        if (!vocab.getSummary().isHidden() || showAll) {
            for (ItemOfPartDetail itemOfVocab : vocab.items) {
                if (itemOfVocab.vocabularyObj != null) {
                    items.add(itemOfVocab.vocabularyObj);
                }
            }
        }
	}

    private static boolean hasTitle(PartSumary summary) {
        return !TextUtils.isEmpty(summary.title);
    }

    /**
     * The resource server: the RESOURCE_SERVER setting when one is set (a run here points it at
     * this machine), else the address the code names.
     */
    public static String server(String address) {
        return Prefs.getString("RESOURCE_SERVER", address);
    }

	public static String resolveUrl(String path) {
		String resUrl = path;
		if (TextUtils.isEmpty(path)) {
			resUrl = null;
		} else if (!path.startsWith("http")) {
			String filePath = StorageUtils.getAudioDirectory() + path;
			if (FileCache.fileExists(filePath)) {
				resUrl = "file://" + filePath;
			} else {
				resUrl = server("http://203.0.113.10") + "/data/resource/" + path;
			}
		}

		return resUrl;
	}


    public static void downloadResource(String path) throws Exception {
        if (!TextUtils.isEmpty(path)) {
            // Saves to the very file resolveUrl checks, so once this returns, a later resolveUrl
            // of the same path yields the local file; an empty path does nothing.
            Downloader.downloadFromUrl(server("http://203.0.113.10") + "/data/resource/" + path, StorageUtils.getAudioDirectory() + path);
        }
    }

	public static void slideIn(final View view) {
		MyApplication.getMainHandler().removeCallbacksAndMessages(view);
		// Stops a slide already running so the new one starts from its beginning.
		view.clearAnimation();
		Animation slide = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.slide_in_bottom);
		view.startAnimation(slide);
		view.setVisibility(View.VISIBLE);
	}

	/**
	 * The view becomes GONE only after the animation duration, so the slide stays visible; slideIn
	 * shows the view at once and cancels a pending GONE (the view is its token).
	 */
	public static void slideOut(final View view) {
		view.clearAnimation();
		Animation slide = AnimationUtils.loadAnimation(MyApplication.getAppContext(), R.anim.slide_out_bottom);
		view.startAnimation(slide);
		Handler mainHandler = MyApplication.getMainHandler();
		mainHandler.postAtTime(new Runnable() {
			@Override
			public void run() {
				view.setVisibility(View.GONE);
			}

		}, view, SystemClock.uptimeMillis() + slide.getDuration());
	}

	private static DisplayImageOptions imageOptions = null;

	public static DisplayImageOptions getImageOptions() {
		if (imageOptions == null) {
			// Built once and shared: caches in memory and on disk, shows the same placeholder
			// while loading and on failure, and rounds corners by 4 dp.
			imageOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(true)
					.cacheOnDisk(true)
					.showImageOnLoading(R.drawable.orca_photo_downloading)
					.showImageOnFail(R.drawable.orca_photo_downloading)
					.displayer(new RoundedBitmapDisplayer(AppUtils.dpToPx(4.0F)))
					.build();
		}

		return imageOptions;
	}
}
