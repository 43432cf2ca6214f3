/*
 * Keeps a learner's progress. The current and next lesson parts are stored per lesson path as JSON
 * strings in preferences, and the best score per key is kept in the Score database table. Per-item
 * scores, maxima and pass flags live in preferences. Best, item and maximum scores are replaced
 * only by a higher value, while the total score is written as given.
 */
package com.fendaria.utils;

import com.activeandroid.query.Select;
import com.fendaria.ui.objects.PartSumary;
import com.fendaria.ui.objects.Score;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import generalUtils.events.TaggedValue;
import generalUtils.util.Prefs;

public class ProgressStore {
    public static void saveLessonData(String lessonPath, PartSumary currentSumary, PartSumary nextSumary) {
        if (currentSumary != null) {
            // Gson parses leniently, so the unquoted childId key is still read back by
            // loadLessonData. The texts are written as JSON strings, quotes escaped.
            Prefs.saveString(lessonPath + "BH_CURRENT_DATA", String.format("{\"title\": %s,\"pathBaiHoc\": %s, childId: %d}", new Gson().toJson(currentSumary.title), new Gson().toJson(currentSumary.path), currentSumary.childId));
        } else {
            Prefs.saveString(lessonPath + "BH_CURRENT_DATA", null);
        }
        if (nextSumary != null) {
            Prefs.saveString(lessonPath + "BH_NEXT_DATA", String.format("{\"title\": %s,\"pathBaiHoc\": %s, childId: %d}", new Gson().toJson(nextSumary.title), new Gson().toJson(nextSumary.path), nextSumary.childId));
        } else {
            Prefs.saveString(lessonPath + "BH_NEXT_DATA", null);
        }
    }

    public static PartSumary[] loadLessonData(String lessonPath) {
        // Index 0 holds the current part and index 1 the next one; an entry stays null when
        // nothing was saved under its key, for example lessonPath plus "BH_NEXT_DATA".
        PartSumary[] data = new PartSumary[2];
        Gson gson = new Gson();
        String currentJson = Prefs.getString(lessonPath + "BH_CURRENT_DATA", null);
        String nextJson = Prefs.getString(lessonPath + "BH_NEXT_DATA", null);

        if (currentJson != null) {
            data[0] = gson.fromJson(currentJson, PartSumary.class);
        }
        if (nextJson != null) {
            data[1] = gson.fromJson(nextJson, PartSumary.class);
        }

        return data;
    }

    public static void saveBestScore(String path, int score) {
        Score sc = new Select().from(Score.class).where("KeySave = ?", path).executeSingle();

        // An equal or lower score changes nothing and posts no event; a first or higher score is
        // saved and posted on the default EventBus as a TaggedValue of 27 and the Score.
        if (sc != null) {

            if(score > sc.score) {
                sc.score = score;
                sc.save();
                EventBus.getDefault().post(new TaggedValue(27, sc));
            }
        } else {
            sc = new Score(path, score);
            sc.save();
            EventBus.getDefault().post(new TaggedValue(27, sc));
        }
    }

    public static void saveBestScoreAsync(final String path, final int score) {
        // Runs the query and save on a new thread, so the event from saveBestScore is posted from
        // that thread, not the caller's.
        new Thread(new Runnable() {
            @Override
            public void run() {
                saveBestScore(path,score);
            }
        }).start();
    }

    public static int getBestScore(String path) {
        Score sc = new Select().from(Score.class).where("KeySave = ?", path).executeSingle();
        // A path never saved reads as 0.
        return sc != null ? sc.score : 0;
    }

    public static int getTotalScore(String path, int id) {
        // Keys join the prefix, path and id with no separator: path "p" and id 2 read
        // "SCORE_TOTALp2".
        return Prefs.getIntOrZero("SCORE_TOTAL" + path + id);
    }

    public static void setTotalScore(String path, int id, int score) {
        Prefs.saveIntNow("SCORE_TOTAL" + path + id, score);
    }

    public static int getScore(String path, int id) {
        return Prefs.getIntOrZero("SCORE" + path + id);
    }

    /**
     * Returns true only when score is strictly above the stored one, which it then replaces; a
     * stored 5 and a new 5 return false.
     */
    public static boolean updateScore(String path, int id, int score) {
        boolean hasUpdated = false;
        if(score > getScore(path, id)) {
            Prefs.saveIntNow("SCORE" + path + id, score);
            hasUpdated = true;
        }

        return hasUpdated;
    }

    public static int getMaxScore(String path) {
        return Prefs.getIntOrZero("SCORE" + path);
    }

    public static void saveMaxScore(String path, int newScore) {
        // Same keep-the-higher rule as updateScore, under "SCORE" plus the path alone.
        if (newScore > getMaxScore(path)) {
            Prefs.saveInt("SCORE" + path, newScore);
        }
    }

    public static boolean isPassed(String path) {
        return Prefs.readBoolean("PASS" + path, false);
    }

    public static void setPassed(String path) {
        Prefs.saveBooleanNow("PASS" + path, true);
    }
}
