/*
 * Picks words from the current vocabulary book and posts them as notifications. Progress lives in
 * preferences: CURRENT_BH is the book and CURRENT_VOCA_INDEX the last word shown. advanceIndex
 * moves on, and callers switch to the next book when the list runs out. Alarm runs go through
 * onHandleIntent and post separate auto-cancelling notifications. showVocabNotification posts or
 * refreshes one ongoing notification with id 5328, whose Change button calls it again to advance;
 * both paths build content with buildVocabNotification.
 */
package com.fendaria.alarm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.Spanned;

import com.fendaria.commons.ActivityContainerWithLuyenNoiControl;
import com.fendaria.ui.ActivitySetting;
import com.fendaria.ui.bhDetail.VocabularyParser;
import com.fendaria.ui.bhDetail.flashcard.FgFlashcard;
import com.fendaria.ui.objects.VocaSample;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.ResourcePaths;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.notification.NotificationBuilder;
import generalUtils.notification.NotificationFactory;
import generalUtils.ui.GeneralActivity;
import generalUtils.ui.MyApplication;
import generalUtils.util.Logger;
import generalUtils.util.Prefs;

import java.util.ArrayList;
import java.util.Random;

/**
 * This IntentService shows vocabulary notifications. Its
 * {@link #onHandleIntent(Intent)} method is started by {@link AlarmTuVung}.
 */
public class TuvungService extends IntentService {

    public TuvungService() {
        super("TuvungService");
    }

    /**
     * Trách nhiệm của Service:
     * - Hiển thị một từ vựng
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.info("TuvungService onHandleIntent");
        // Any exception is printed and swallowed so the service finishes quietly, the wake lock
        // released.
        try {
            showNextVocabulary(intent);
        } catch (Exception e) {
            e.printStackTrace();
            AlarmReceiver.completeWakefulIntent(intent);
        }
    }

    private void showNextVocabulary(Intent intent) {
        //Nếu lúc này app đang ở trước mặt thì không hiển thị từ vựng
        if (GeneralActivity.startedCount <= 0) {
            ArrayList<VocabularyObj> vocabList = loadCurrentVocabList();
            int index = advanceIndex(vocabList);
            if (index == -1) {//nghĩa là đã lấy ở index lớn hơn list
                // With 20 words and a stored index of 19, advanceIndex saves 20 and returns -1.
                // The book number goes up by one, the index is reset to -1, and the retry returns
                // 0, the first word of the next book.
                Prefs.saveIntNow("CURRENT_BH", Prefs.getInt("CURRENT_BH", 0) + 1);
                Prefs.saveIntNow("CURRENT_VOCA_INDEX", -1);
                vocabList = loadCurrentVocabList();
                index = advanceIndex(vocabList);
            }

            if (index >= 0) {
                // A random id from 10 to 1009 lets alarm notifications stack instead of replacing
                // each other, though two can share an id by chance.
                int id = new Random().nextInt(1000) + 10;
                NotificationBuilder builder = buildVocabNotification(vocabList, id, index);
                builder.setAutoCancel(true)
                        .setPriority(4).build().show();
            }
        }
        // We need to complete the wakeful intent so that the device potentially
        // goes to sleep.
        AlarmReceiver.completeWakefulIntent(intent);
    }

    /**
     * Nếu ko get được thì sẽ lấy lại cái trước đó
     */
    private static int getCurrentIndex(ArrayList<VocabularyObj> vocabList) {
        if (vocabList == null || vocabList.size() == 0) {
            return -1;
        }

        // Returns the stored index clamped to the list without advancing it. With 10 words, a
        // stored 15 becomes 9 and is saved back; a stored -1 returns 0 but leaves -1 stored.
        int index = Prefs.getIntOrZero("CURRENT_VOCA_INDEX");
        if (index > vocabList.size() - 1) {
            index = vocabList.size() - 1;
        }

        if (index < 0) {
            index = 0;
        } else {
            Prefs.saveInt("CURRENT_VOCA_INDEX", index);
        }

        return index;
    }

    /**
     * Nếu get lỗi thì sẽ trả vê -1
     */
    private static int advanceIndex(ArrayList<VocabularyObj> vocabList) {
        if (vocabList == null || vocabList.size() == 0) {
            return -1;
        }
        // The stored index (-1 when absent) is incremented and saved even past the end, so callers
        // reset it to -1 when changing book. With 5 words and 4 stored, 5 is saved and -1
        // returned.
        int index = Prefs.getInt("CURRENT_VOCA_INDEX", -1);
        index++;
        Prefs.saveInt("CURRENT_VOCA_INDEX", index);
        if (index > vocabList.size() - 1) {
            return -1;
        }

        return index;
    }

    private static ArrayList<VocabularyObj> loadCurrentVocabList() {
        int currentBh = Prefs.getInt("CURRENT_BH", 0);
        // The path is the root with the book number appended, e.g. root + "3"; if that book fails
        // to parse, book 0 is loaded, and a null from it is returned as is.
        String path = Prefs.getString("CURRENT_BH_PATH_VOCA_ROOT", ResourcePaths.dictionaryImagesPath);
        ArrayList<VocabularyObj> vocabList = VocabularyParser.parseVocabularies(path + currentBh);
        if (vocabList == null) {
            vocabList = VocabularyParser.parseVocabularies(path + "0");
        }
        return vocabList;
    }

    public static void showVocabNotification(boolean ignoreSetting, boolean isNextData) {
        if ((ActivitySetting.isForever() || ignoreSetting)) {
            ArrayList<VocabularyObj> vocabList = loadCurrentVocabList();
            if (vocabList != null) {
                int index;

                // isNextData true advances with the same book rollover as showNextVocabulary;
                // false shows the current word again.
                if (isNextData) {
                    index = advanceIndex(vocabList);
                    if (index == -1) {//nghĩa là đã lấy ở index lớn hơn list
                        Prefs.saveIntNow("CURRENT_BH", Prefs.getInt("CURRENT_BH", 0) + 1);
                        Prefs.saveIntNow("CURRENT_VOCA_INDEX", -1);
                        vocabList = loadCurrentVocabList();
                        index = advanceIndex(vocabList);
                    }
                } else {
                    index = getCurrentIndex(vocabList);
                }

                if (index >= 0) {

                    // The fixed id makes each post replace the ongoing notification, and it is the
                    // id cancelVocabNotification removes.
                    int id = 5328;
                    NotificationBuilder builder = buildVocabNotification(vocabList, id, index);

                    // Ongoing and not auto-cancelling, so it stays until cancelled; Change
                    // broadcasts to ChangeVocaBroatcastReceiver.
                    builder.addBroadcastAction(0, "Change",
                            ChangeVocaBroatcastReceiver.class, new Bundle())
                            .setAutoCancel(false)
                            .setPriority(NotificationCompat.PRIORITY_MAX)
                            .setOngoing(true).build().show();
                }
            }
        }
    }

    public static void cancelVocabNotification() {
        NotificationManager notificationManager =
                (NotificationManager) MyApplication.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(5328);
    }

    private static NotificationBuilder buildVocabNotification(ArrayList<VocabularyObj> vocabList, int id, int index) {

        // index must lie inside vocabList; callers pass only non-negative results of advanceIndex
        // or getCurrentIndex, which are bounded by the list size.
        VocabularyObj voca = vocabList.get(index);

        String shortText = Html.fromHtml(voca.word + " " + voca.transcript).toString();

        StringBuilder sb = new StringBuilder();
        // The expanded text is HTML: the meaning in bold, then "Example", then each sample
        // sentence with its translation in color on its own line.
        sb.append("<b>").append(voca.meaning).append("</b>").append("<br></br>");
        sb.append("Example");
        if (voca.samples != null) {
            for (VocaSample sample : voca.samples) {
                sb.append("<br></br>").append("- ").append(sample.sentence);
                sb.append("<br></br>").append("<font color=\"#a15600\">(").append(sample.translation).append(")</font>");
            }
        }

        Spanned longText = Html.fromHtml(sb.toString());

        //Khi nhấn vào noti vocab se push activity này
        Bundle activityData = new Bundle();
        Bundle dataAsArgument = new Bundle();
        // The whole list and the index go under the "CLAZZ" and "DATA" keys that
        // ActivityContainerWithLuyenNoiControl reads to build FgFlashcard with these arguments.
        dataAsArgument.putParcelableArrayList("DATA", vocabList);
        dataAsArgument.putInt("INDEX", index);
        activityData.putSerializable("CLAZZ", FgFlashcard.class);
        activityData.putBundle("DATA", dataAsArgument);

        //Khi nhấn icon audio sẽ gửi broadcast để phát audio
        Bundle audioData = new Bundle();
        // AudioBroatcastReceiver reads this word back from "DATA" to play its audio.
        audioData.putParcelable("DATA", voca);

        NotificationBuilder builder = NotificationFactory.getInstance(MyApplication.getAppContext()).newBuilder()
                .setId(id)
                .setTitle(shortText)
                .setContentText(voca.meaning)
                .setBigText(longText)
                .setSmallIcon(R.drawable.book)
                .setLargeIcon(R.mipmap.ic_launcher)
                .setContentActivity(ActivityContainerWithLuyenNoiControl.class, activityData)
                .addActivityAction(R.drawable.ic_seting, null,
                        ActivitySetting.class, null).addBroadcastAction(R.drawable.audio_large_ic_active, null, AudioBroatcastReceiver.class, audioData);

        return builder;
    }

    public static void setCurrentBook(int bh) {
        // advanceIndex increments before reading, so -1 makes word 0 the next one shown.
        Prefs.saveInt("CURRENT_VOCA_INDEX", -1);
        Prefs.saveInt("CURRENT_BH", bh);
    }
}
