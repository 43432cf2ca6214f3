package com.fendaria.utils.download;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.fendaria.ui.fragment.DialogLoading;
import com.fendaria.ui.objects.Lesson;
import com.fendaria.ui.objects.PartDetail;
import com.tienganh.tu.vung.hinh.anh.R;

import de.greenrobot.event.EventBus;

import generalUtils.asynctask.BaseAsyncTask;
import generalUtils.asynctask.LoadingTask;
import generalUtils.asynctask.TaskCallback;
import generalUtils.events.TaggedValue;
import generalUtils.util.AppUtils;
import generalUtils.util.Downloader;
import generalUtils.util.FileCache;
import generalUtils.util.Prefs;

import java.util.HashSet;

/**
 * Fetches the media of one lesson (rootPath + childId) into the audio folder. "Downloading" is
 * kept in memory, "downloaded" in the preferences; both are keyed by childId and the lesson folder.
 */
public class DownloadUtils {
    private static final HashSet<String> downloading = new HashSet<>();

    private static String getKey(int childId, String pathKey) {
        return "DOWNLOADED" + pathKey + childId;
    }

    public static boolean isDownloaded(int childId, String pathKey) {
        return Prefs.readBoolean(getKey(childId, pathKey), false);
    }

    public static boolean isDownloading(int childId, String pathKey) {
        return downloading.contains(getKey(childId, pathKey));
    }

    /**
     * Shows the progress in a DialogLoading titled with name. Event 16 with childId is posted when
     * the download starts and when it ends, so the lesson's row is redrawn. anchor is the tapped
     * view, or null.
     */
    public static void download(final Activity activity, final int childId, final String rootPath, String name, View anchor) {
        if (!Downloader.isNetworkAvailable()) {
            AppUtils.showToast(R.string.khong_co_mang);
            return;
        }
        final String key = getKey(childId, rootPath);
        if (downloading.contains(key)) {
            return;
        }
        downloading.add(key);
        EventBus.getDefault().post(new TaggedValue(16, childId));

        final DialogLoading dialog = new DialogLoading();
        dialog.setMessage(activity.getString(R.string.dang_tai, name));
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "DialogLoading");

        new LoadingTask(activity, new TaskCallback() {
            @Override
            public boolean runInBackground(LoadingTask task) throws Exception {
                Lesson lesson = FileCache.loadObject(rootPath + childId, Lesson.class);
                if (lesson == null) {
                    return false;
                }
                if (lesson.lessonSummary != null) {
                    lesson.lessonSummary.prepareImage();
                }
                if (lesson.parts != null) {
                    for (PartDetail part : lesson.parts) {
                        part.loadResources();
                    }
                }
                return true;
            }

            @Override
            public void onFinished(boolean success, BaseAsyncTask task) throws Exception {
                downloading.remove(key);
                if (success) {
                    Prefs.saveBoolean(key, true);
                }
                dialog.setMessage(activity.getString(success ? R.string.tai_xong : R.string.tai_loi));
                EventBus.getDefault().post(new TaggedValue(16, childId));
            }
        }, false).executeOnExecutor(BaseAsyncTask.EXECUTOR);
    }
}
