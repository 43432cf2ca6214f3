/*
 * Robolectric tests that open the lesson "Trái cây" from the home screen and check its lesson
 * screen. They cover the word grid and later parts, read-all playback, hiding words, flashcards,
 * smart review, games, the speaking panel and a missing lesson file. Sound is checked through
 * ShadowMediaPlayer: openFromHome clears the players field and installs a create listener that
 * records each new player's shadow. played compares those players' data sources with lesson media
 * paths resolved by ContentUtils.resolveUrl. The home field keeps the launched home screen, so a
 * lesson can be reopened from it. rowWith walks only visible views, so tests scroll the list
 * before looking up a row that may be off screen.
 */
package com.fendaria.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.fendaria.AppRobot;
import com.fendaria.ui.bhDetail.ActivityBaiHocDetail;
import com.fendaria.ui.games.ActivityListGame;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.ontu.VQuestionChoTuDoanNghia;
import com.fendaria.utils.ContentUtils;
import com.fendaria.utils.ProgressStore;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.StorageUtils;
import generalUtils.ui.adapters.ObjectListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The lesson screen's jobs, each run from the app's start on the shipped lesson "Trái cây". */
@RunWith(RobolectricTestRunner.class)
public class LessonScreenTest {
    private static final String DICT = "tuvung/tu_dien_hinh_anh/";
    /**
     * The lesson's six words in list order; played results are compared with this order.
     */
    private static final List<String> WORDS = List.of("apple", "banana", "orange", "grape", "mango", "watermelon");

    /**
     * Set by openLesson and missingLessonShowsNoData, and reused by openFromHome to open the
     * lesson again.
     */
    private Activity home;
    /**
     * Shadows of the media players created since the last openFromHome, in creation order; each
     * test's create listener adds to it.
     */
    private final List<ShadowMediaPlayer> players = new ArrayList<>();

    // ---------------------------------------------------------------------------------- jobs

    @Test
    public void partsShowWordsHtmlAndPracticeAndSaveTotals() throws Exception {
        // The first part lists each word with its phonetics and meaning under the "Từ mới" header.
        ActivityBaiHocDetail lesson = openLesson();
        RecyclerView list = list(lesson);
        assertTrue(AppRobot.texts(list).containsAll(List.of("Từ mới: Trái cây", "apple", "/ˈæpl/", "quả táo", "banana")));
        View apple = rowWith(list, "apple"), banana = rowWith(list, "banana");
        // Apple and banana share a top edge, and banana sits to the right, so the words are laid
        // out in a grid of at least two columns.
        assertEquals(apple.getTop(), banana.getTop());
        assertTrue(banana.getLeft() > apple.getLeft());

        // Rows outside the laid-out window are not children, so each position is scrolled into
        // view and its texts are collected in turn.
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            AppRobot.idle(0);
            shown.addAll(AppRobot.texts(list));
        }
        // The later parts are a notes section and a practice section with 6 questions, a current
        // score of 0 and the failing text.
        assertTrue(shown.toString(), shown.containsAll(List.of("Ghi chú", "Bài luyện tập: Trái cây",
                "Tổng số câu hỏi: 6", "Điểm hiện tại: 0", lesson.getString(R.string.chua_dat_yeu_cau))));
        // Only the start of the text is matched because the grammar note continues after it.
        assertTrue(shown.stream().anyMatch(t -> t.startsWith("Mạo từ a / an: an apple")));

        // The total is stored and the home row of the lesson shows it (event 24).
        assertEquals(6, ProgressStore.getTotalScore(DICT, 0));
        assertTrue(AppRobot.texts(rowWith(home.getWindow().getDecorView(), "Trái cây")).contains("Score: 0 / 6"));

        // Scrolls back to the top so banana's row is laid out again before it is looked up.
        list.scrollToPosition(0);
        AppRobot.idle(0);
        rowWith(list, "banana").findViewById(R.id.tvVoca).performClick();
        AppRobot.idle(100);
        // Tapping the word's text plays that word's sound and no other.
        assertEquals(List.of("banana"), played(WORDS));
    }

    @Test
    public void readAllPlaysEachWordInTurnLoopsAndStopsOnPause() throws Exception {
        // time_delay is stored as a string of milliseconds; loop_read_all makes reading restart
        // after the last word.
        prefs().putString("time_delay", "2000").putBoolean("loop_read_all", true).commit();
        ActivityBaiHocDetail lesson = openLesson();
        RecyclerView list = list(lesson);
        View pause = lesson.findViewById(R.id.btnPauseReading);
        TextView readAll = rowWith(list, "Từ mới: Trái cây").findViewById(R.id.btnReadAll);
        // Watermelon starts off screen, so a non-null row for it later shows that reading scrolled
        // the list.
        assertNull(rowWith(list, "watermelon"));
        // The last word's row as each sound is handed to the player: a picture fading in moves
        // the host's clock on by its 300 ms, past the loop's restart, so it is looked up then.
        List<View> lastWordRows = new ArrayList<>();
        // This replaces openFromHome's listener, so it must add to players itself as well.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            players.add(shadow);
            lastWordRows.add(rowWith(list, "watermelon"));
        });

        readAll.performClick();
        assertEquals(View.VISIBLE, pause.getVisibility());
        assertEquals(lesson.getString(R.string.StopReading), readAll.getText().toString());
        // No sound plays in the first 1900 ms, because the first word waits for the 2000 ms delay.
        AppRobot.idle(1900);
        assertEquals(List.of(), played(WORDS));
        // After 11200 ms more, 13100 ms in all, every word has played once in order, which fits a
        // first word near 2000 ms and the rest about 2200 ms apart.
        AppRobot.idle(5 * 2200 + 200);
        assertEquals(WORDS, played(WORDS));
        // Entry 5 is recorded when the sixth player, the one for watermelon, is created.
        assertNotNull("scrolled to the word read", lastWordRows.get(5));

        // At the end it starts again from the first word and is still reading.
        AppRobot.idle(2300);
        // A seventh sound, apple again, shows that the loop restarted from the first word.
        assertEquals(7, played(WORDS).size());
        assertEquals("apple", played(WORDS).get(6));
        list.scrollToPosition(0);
        AppRobot.idle(0);
        // The header row is looked up again after scrolling, because the old view may have been
        // recycled.
        readAll = rowWith(list, "Từ mới: Trái cây").findViewById(R.id.btnReadAll);
        assertEquals(lesson.getString(R.string.StopReading), readAll.getText().toString());

        // Pausing hides the pause button, resets the header button to ReadAll, and no sound plays
        // in the next 6000 ms.
        pause.performClick();
        list.scrollToPosition(0);
        AppRobot.idle(0);
        assertEquals(View.GONE, pause.getVisibility());
        readAll = rowWith(list, "Từ mới: Trái cây").findViewById(R.id.btnReadAll);
        assertEquals(lesson.getString(R.string.ReadAll), readAll.getText().toString());
        AppRobot.idle(6000);
        assertEquals(7, played(WORDS).size());
    }

    @Test
    public void readAllPassesOverAWordWithoutSound() throws Exception {
        prefs().putString("time_delay", "100").commit();
        ActivityBaiHocDetail lesson = openLesson();
        RecyclerView list = list(lesson);
        ((VocabularyObj) ((ObjectListAdapter<?>) list.getAdapter()).getItem(2)).audio = null;
        list.getAdapter().notifyItemChanged(2);
        AppRobot.idle(0);
        TextView readAll = rowWith(list, "Từ mới: Trái cây").findViewById(R.id.btnReadAll);
        readAll.performClick();
        // With a 100 ms delay, 3000 ms is enough for the five remaining words.
        AppRobot.idle(3000);
        // Banana is passed over and reading goes on with the next word instead of stopping.
        assertEquals(List.of("apple", "orange", "grape", "mango", "watermelon"), played(WORDS));
        list.scrollToPosition(0);
        AppRobot.idle(0);
        readAll = rowWith(list, "Từ mới: Trái cây").findViewById(R.id.btnReadAll);
        // With looping not set, the button returns to ReadAll once the last word has been read.
        assertEquals(lesson.getString(R.string.ReadAll), readAll.getText().toString());
    }

    @Test
    public void hideAndShowWordsIsKept() throws Exception {
        ActivityBaiHocDetail lesson = openLesson();
        TextView hide = rowWith(list(lesson), "Từ mới: Trái cây").findViewById(R.id.btnHide);
        assertEquals(lesson.getString(R.string.HIDE), hide.getText().toString());
        hide.performClick();
        // Hiding removes the word texts from the list and turns the button into SHOW.
        AppRobot.idle(500);
        assertFalse(AppRobot.texts(list(lesson)).contains("apple"));
        assertEquals(lesson.getString(R.string.SHOW), hide.getText().toString());

        // Opened again, the lesson keeps its words hidden until they are shown.
        lesson.finish();
        // The lesson is opened again from the same home screen, and its words are still hidden, so
        // the setting is stored.
        lesson = openFromHome();
        assertFalse(AppRobot.texts(list(lesson)).contains("apple"));
        list(lesson).scrollToPosition(0); // as a user scrolls back up to the header
        AppRobot.idle(200);
        // The header row is looked up again because the new screen has its own views.
        hide = rowWith(list(lesson), "Từ mới: Trái cây").findViewById(R.id.btnHide);
        assertEquals(lesson.getString(R.string.SHOW), hide.getText().toString());
        hide.performClick();
        AppRobot.idle(500);
        assertTrue(AppRobot.texts(list(lesson)).containsAll(List.of("apple", "quả táo")));
        assertEquals(lesson.getString(R.string.HIDE), hide.getText().toString());
    }

    @Test
    public void flashcardsShowACardPerWordPlayingItAndItsExamples() throws Exception {
        ActivityBaiHocDetail lesson = openLesson();
        rowWith(list(lesson), "Từ mới: Trái cây").findViewById(R.id.btnFlashCard).performClick();
        // The flashcard screen is started from the intent that the lesson screen recorded.
        Activity cards = AppRobot.start(shadowOf(lesson).getNextStartedActivity());
        AppRobot.idle(500);
        TabLayout tabs = cards.findViewById(R.id.tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // There is one tab per word, titled with the word and in lesson order.
        assertEquals(WORDS, titles);
        // Opening the cards plays the first card's word.
        assertEquals(List.of("apple"), played(WORDS));

        // Selecting tab 1 moves the pager to it and plays banana.
        tabs.getTabAt(1).select();
        AppRobot.idle(500);
        assertEquals(1, ((ViewPager) cards.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(List.of("apple", "banana"), played(WORDS));
        // card searches only the pages the pager has created, and returns null when none matches.
        View card = card(cards, "banana");
        assertTrue(AppRobot.texts(card).containsAll(List.of("banana", "quả chuối", "Monkeys love bananas.",
                "(Khỉ rất thích chuối.)")));

        // The example's play button plays banana_s1.mp3 from the lesson path.
        View example = rowWith(card, "Monkeys love bananas.");
        example.findViewById(R.id.imvPlayAudio).performClick();
        AppRobot.idle(100);
        assertTrue(played(DICT + "banana_s1.mp3"));
        // The record button of an example opens the speaking panel with that sentence.
        example.findViewById(R.id.imvRecordSentence).performClick();
        View panel = cards.findViewById(R.id.vLuyenNoi);
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals("Monkeys love bananas.", ((TextView) panel.findViewById(R.id.tvSentence)).getText().toString());
    }

    @Test
    public void smartReviewAsksMarksAndEnds() throws Exception {
        ActivityBaiHocDetail lesson = openLesson();
        rowWith(list(lesson), "Từ mới: Trái cây").findViewById(R.id.btnOnTuThongMinh).performClick();
        AppRobot.idle(500);
        Intent intent = shadowOf(lesson).getNextStartedActivity();
        // The review receives all six words under the key "DATA".
        ArrayList<VocabularyObj> words = intent.getParcelableArrayListExtra("DATA");
        assertEquals(6, words.size());
        Activity review = AppRobot.start(intent);
        AppRobot.idle(500);
        View bottom = review.findViewById(R.id.layoutBottom);
        ShadowChoreographer.setPaused(true); // frames move the clock only when the test does

        int answers = 0;
        while (!review.isFinishing()) {
            // Thirty-one is 6 words × 5 questions plus one repeat for the single missed answer.
            assertTrue("at most 5 questions per word, and the missed one again", answers <= 31);
            // The current question is the first child of layoutContent.
            ViewGroup question = (ViewGroup) ((ViewGroup) review.findViewById(R.id.layoutContent)).getChildAt(0);
            String word = ((TextView) question.findViewById(R.id.tvVoca)).getText().toString();
            String meaning = ((TextView) question.findViewById(R.id.tvMean)).getText().toString();
            // Only the first answer is wrong, so exactly one question is missed.
            boolean right = answers > 0;
            if (question instanceof VQuestionChoTuDoanNghia) {
                RadioButton chosen = null;
                boolean byWord = false;
                // Picks a shown option that is the word or its meaning when answering right, or
                // one that is neither when answering wrong; the last such option wins. byWord
                // records whether the options are words or meanings.
                for (int id : new int[]{R.id.answers01, R.id.answers02, R.id.answers03, R.id.answers04, R.id.answers05}) {
                    RadioButton radio = question.findViewById(id);
                    String text = radio.getText().toString();
                    byWord |= text.equals(word);
                    if ((text.equals(word) || text.equals(meaning)) == right && radio.isShown()) {
                        chosen = radio;
                    }
                }
                chosen.performClick();
                String marked = chosen.getText().toString();
                if (right) {
                    assertEquals(byWord ? word : meaning, marked);
                } else {
                    // A wrong choice is marked with a correction phrase, whose wording depends on
                    // whether the options were words or meanings.
                    assertTrue(marked, marked.contains(byWord ? " có nghĩa là: " : " là nghĩa của từ "));
                }
            } else {
                ((EditText) question.findViewById(R.id.edtAnswer)).setText(right ? " " + word.toUpperCase() : "xyz");
                question.findViewById(R.id.btnKiemtra).performClick();
                TextView correction = question.findViewById(R.id.tvDapAn);
                assertEquals(right ? View.GONE : View.VISIBLE, correction.getVisibility());
                // A wrong answer shows the correct word in tvDapAn.
                assertTrue(right || correction.getText().toString().equals(word));
            }
            answers++;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the last slide-out
            // The bottom bar with the next button appears after every answer.
            assertEquals(View.VISIBLE, bottom.getVisibility());
            review.findViewById(R.id.btnHocTiep).performClick();
            // Runs the tasks queued by the next button before the loop checks whether the review
            // is finishing.
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(31, answers);
    }

    @Test
    public void gamesButtonOpensTheGameListWithTheLessonWords() throws Exception {
        ActivityBaiHocDetail lesson = openLesson();
        // The games button sends the lesson words in order under "DATA" and the lesson name under
        // "TITLE".
        rowWith(list(lesson), "Từ mới: Trái cây").findViewById(R.id.btnGame).performClick();
        Intent intent = shadowOf(lesson).getNextStartedActivity();
        assertEquals(ActivityListGame.class.getName(), intent.getComponent().getClassName());
        ArrayList<VocabularyObj> words = intent.getParcelableArrayListExtra("DATA");
        List<String> names = new ArrayList<>();
        for (VocabularyObj word : words) {
            names.add(word.word);
        }
        assertEquals(WORDS, names);
        assertEquals("Trái cây", intent.getStringExtra("TITLE"));
    }

    @Test
    public void speakingPracticePlaysRecordsRecognizesAndCloses() throws Exception {
        ActivityBaiHocDetail lesson = openLesson();
        View panel = lesson.findViewById(R.id.vLuyenNoi);
        View ads = lesson.findViewById(R.id.layoutAds);
        // Opening the panel for a word hides the ads area and shows the word as the sentence.
        rowWith(list(lesson), "apple").findViewById(R.id.imvRecord).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertEquals(View.GONE, ads.getVisibility());
        assertEquals("apple", ((TextView) panel.findViewById(R.id.tvSentence)).getText().toString());

        panel.findViewById(R.id.imvPlayAudio).performClick();
        AppRobot.idle(100);
        assertEquals(List.of("apple"), played(WORDS));

        TextView record = panel.findViewById(R.id.tvRecord);
        View playRecord = panel.findViewById(R.id.btnPlayRecord);
        // Replay stays disabled until a recording exists: the first tap starts recording (Dung),
        // and the second stops it (Ghi_am) and enables replay.
        assertFalse(playRecord.isEnabled());
        panel.findViewById(R.id.btnRecord).performClick();
        assertEquals(lesson.getString(R.string.Dung), record.getText().toString());
        panel.findViewById(R.id.btnRecord).performClick();
        assertEquals(lesson.getString(R.string.Ghi_am), record.getText().toString());
        assertTrue(playRecord.isEnabled());
        playRecord.performClick();
        // The recording is tmp.mp3 in the audio directory, matched as a plain file path without
        // resolveUrl.
        assertTrue(playedFile(StorageUtils.getAudioDirectory() + "tmp.mp3"));
        AppRobot.idle(500); // the recording plays to its end

        panel.findViewById(R.id.btnSpeak).performClick();
        // Speech is asked for through startActivityForResult, in US English.
        Intent speech = shadowOf(lesson).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        assertEquals("en-US", speech.getStringExtra(RecognizerIntent.EXTRA_LANGUAGE));
        // Returns two heard texts as if recognition had succeeded.
        Intent heard = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(List.of("happle", "an apple")));
        shadowOf(lesson).receiveResult(speech, Activity.RESULT_OK, heard);
        // The recognition result leads the lesson screen to start a result screen, which is
        // started here.
        Activity result = AppRobot.start(shadowOf(lesson).getNextStartedActivity());
        List<String> shown = AppRobot.texts(result.getWindow().getDecorView());
        // The result screen shows the word, the heard text "happle" and the "Correct 83%" line.
        assertTrue(shown.toString(), shown.containsAll(List.of(lesson.getString(R.string.ket_qua), "Correct 83%", "apple", "happle")));

        // Closing the panel hides it and shows the ads again; another word then has no recording
        // to replay.
        panel.findViewById(R.id.btnCloseView).performClick();
        AppRobot.idle(1000);
        assertEquals(View.GONE, panel.getVisibility());
        assertEquals(View.VISIBLE, ads.getVisibility());
        rowWith(list(lesson), "banana").findViewById(R.id.imvRecord).performClick();
        assertFalse("no recording of this sentence to replay", playRecord.isEnabled());
    }

    /** A lesson whose file is missing shows the empty text. */
    @Test
    public void missingLessonShowsNoData() throws Exception {
        home = AppRobot.launch();
        rowWith(home.getWindow().getDecorView(), "Trái cây").performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        // The lesson index is changed to 99 inside the intent's bundle before the lesson is
        // started, so no lesson file exists for it.
        open.getBundleExtra("DATA").putInt("ID1", 99);
        Activity lesson = AppRobot.start(open);
        AppRobot.idle(500);
        assertTrue(AppRobot.texts(lesson.getWindow().getDecorView()).contains(lesson.getString(R.string.empty)));
    }

    /** The speaking panel stops its recording or replay on close, a replay when recording again, and says when a replay fails. */
    @Test
    public void speakingPanelStopsWhatItStarted() throws Exception {
        ActivityBaiHocDetail lesson = openLesson();
        View panel = lesson.findViewById(R.id.vLuyenNoi);
        TextView record = panel.findViewById(R.id.tvRecord);
        View recordButton = panel.findViewById(R.id.btnRecord), playRecord = panel.findViewById(R.id.btnPlayRecord);
        // Closing during a recording stops it: reopened for another word, the panel's button reads
        // Ghi_am again.
        rowWith(list(lesson), "apple").findViewById(R.id.imvRecord).performClick();
        recordButton.performClick();
        panel.findViewById(R.id.btnCloseView).performClick();
        AppRobot.idle(1000);
        rowWith(list(lesson), "banana").findViewById(R.id.imvRecord).performClick();
        assertEquals("closing stopped the recording", lesson.getString(R.string.Ghi_am), record.getText().toString());

        // Record, stop and replay; starting a new recording ends the replay's player, as its END
        // state shows.
        recordButton.performClick();
        recordButton.performClick();
        playRecord.performClick();
        // players ends with the replay's player, because openFromHome's listener appends each new
        // player.
        ShadowMediaPlayer replay = players.get(players.size() - 1);
        recordButton.performClick();
        assertEquals(ShadowMediaPlayer.State.END, replay.getState());
        // A second replay is ended in the same way by closing the panel.
        recordButton.performClick();
        playRecord.performClick();
        replay = players.get(players.size() - 1);
        panel.findViewById(R.id.btnCloseView).performClick();
        assertEquals(ShadowMediaPlayer.State.END, replay.getState());

        AppRobot.idle(1000);
        rowWith(list(lesson), "apple").findViewById(R.id.imvRecord).performClick();
        recordButton.performClick();
        recordButton.performClick();
        // Makes a player given tmp.mp3 throw IOException, so replay fails and an Error toast
        // appears.
        ShadowMediaPlayer.addException(DataSource.toDataSource(StorageUtils.getAudioDirectory() + "tmp.mp3"),
                new IOException("unreadable"));
        playRecord.performClick();
        assertEquals(lesson.getString(R.string.Error), ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------------------ helpers

    /** Starts the app, taps the home row of "Trái cây" and returns the lesson screen it opens. */
    private ActivityBaiHocDetail openLesson() throws Exception {
        home = AppRobot.launch();
        return openFromHome();
    }

    private ActivityBaiHocDetail openFromHome() throws Exception {
        // Taps the home row, starts the lesson from the recorded intent and idles 500 ms so it can
        // load.
        rowWith(home.getWindow().getDecorView(), "Trái cây").performClick();
        ActivityBaiHocDetail lesson = AppRobot.start(shadowOf(home).getNextStartedActivity());
        AppRobot.idle(500);
        // Players created while the lesson was opening are dropped, and the listener is installed
        // only afterwards.
        players.clear();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        return lesson;
    }

    private static android.content.SharedPreferences.Editor prefs() {
        // Returns a fresh editor; callers must call commit() for the values to take effect.
        return PreferenceManager.getDefaultSharedPreferences(AppRobot.context()).edit();
    }

    private static RecyclerView list(Activity activity) {
        // Takes the first RecyclerView under the decor view as the lesson list.
        return AppRobot.find(activity.getWindow().getDecorView(), RecyclerView.class);
    }

    /** The innermost shown list row, or compound view of the app (View*), that shows this text. */
    private static View rowWith(View root, String text) {
        // Invisible views and plain leaf views return null, so hidden subtrees are skipped.
        if (root.getVisibility() != View.VISIBLE || !(root instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) root;
        // Children are searched before their parent, so the innermost matching row is returned.
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = rowWith(group.getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        // A group counts as a row only when its parent is a RecyclerView or its class name starts
        // with "View".
        if (group.getParent() instanceof RecyclerView || group.getClass().getSimpleName().startsWith("View")) {
            return AppRobot.texts(group).contains(text) ? group : null;
        }
        return null;
    }

    /** The flashcard page (a ViewVocaInfo) of this word. */
    private static View card(Activity cards, String word) {
        ViewPager pager = cards.findViewById(R.id.viewPager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Each page is searched for its viewVocaInfo, which is matched on the word in tvVoca.
            View info = pager.getChildAt(i).findViewById(R.id.viewVocaInfo);
            if (((TextView) info.findViewById(R.id.tvVoca)).getText().toString().equals(word)) {
                return info;
            }
        }
        return null;
    }

    /** Which of these words had their sound handed to a player, in the order played. */
    private List<String> played(List<String> words) {
        List<String> out = new ArrayList<>();
        // Goes through players in creation order, so repeated plays of a word appear once per
        // player.
        for (ShadowMediaPlayer player : players) {
            for (String word : words) {
                // Each word's path under DICT is resolved and compared with the player's data
                // source.
                if (sourceOf(DICT + word + ".mp3").equals(player.getDataSource())) {
                    out.add(word);
                }
            }
        }
        return out;
    }

    private boolean played(String mediaPath) {
        // Resolves a lesson media path through ContentUtils.resolveUrl first.
        return playedFile(ContentUtils.resolveUrl(mediaPath));
    }

    private boolean playedFile(String source) {
        // Compares a file path as given with each player's data source.
        return players.stream().anyMatch(p -> DataSource.toDataSource(source).equals(p.getDataSource()));
    }

    private static DataSource sourceOf(String mediaPath) {
        return DataSource.toDataSource(ContentUtils.resolveUrl(mediaPath));
    }
}
