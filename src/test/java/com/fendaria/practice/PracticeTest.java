/*
 * Robolectric tests for the practice screen of the first lesson, reached from the launch screen
 * through the lesson screen: spelling questions answered by tapping or dragging letter tiles,
 * typed questions answered with the keyboard's Done, the question list opened for a result, and
 * the score the lesson's practice row and ProgressStore keep. Each test starts with openPractice,
 * which stores the lesson activity in the lesson field for closeToPartRow and trims the last part
 * to a given number of questions before pressing Start. Drawables are checked by the resource they
 * were created from, sounds by reading the practice activity's MediaPlayer fields.
 */
package com.fendaria.practice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.fendaria.AppRobot;
import com.fendaria.ui.objects.PartDetail;
import com.fendaria.utils.ProgressStore;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.adapters.ObjectListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

/**
 * The practice part of the first sample lesson ("Trái cây"): 4 xepchu words, then 2 listen-and-type
 * sentences, opened from the lesson screen's Start button.
 */
@RunWith(RobolectricTestRunner.class)
public class PracticeTest {
    /**
     * Toast text shown once the part's score passes.
     */
    private static final String PASSED = "Chúc mừng! Bạn đã vượt qua bài luyện tập";
    /**
     * Set by openPractice and read by closeToPartRow, so that must run before it in the same test.
     */
    private Activity lesson;

    @Test
    public void answersAreCheckedShownAndLocked() throws Exception {
        Activity practice = openPractice();
        // Six questions by default, the count openPractice() passes on.
        assertEquals("Câu 1/6", text(practice, R.id.tvCurrentQuestion));

        spell(practice, "APPLE");
        assertEquals("a p p l e", text(practice, R.id.tvUserAnswer));
        check(practice);
        assertEquals("1/1", text(practice, R.id.tvNoAnserStatus));
        assertEquals("Xuất sắc!", text(practice, R.id.tvMessage));
        assertEquals(R.drawable.status_good, imageOf(practice, R.id.imvStatusAnswer));
        assertTrue(playing(practice, "correctSound"));
        AppRobot.idle(1500); // a right answer moves on
        assertEquals("Câu 2/6", text(practice, R.id.tvCurrentQuestion));

        // Taps only the first "B" tile, a wrong and incomplete answer to "banana".
        spell(practice, "B");
        check(practice);
        assertEquals("0/1", text(practice, R.id.tvNoAnserStatus));
        assertEquals(R.drawable.status_poor, imageOf(practice, R.id.imvStatusAnswer));
        assertTrue(playing(practice, "wrongSound"));
        assertEquals(View.GONE, practice.findViewById(R.id.tvDapAn).getVisibility());
        // The answer stays hidden after the first wrong check.
        check(practice); // the second press shows the expected answer
        assertEquals(View.VISIBLE, practice.findViewById(R.id.tvDapAn).getVisibility());
        assertEquals("banana", text(practice, R.id.tvDapAn));
        // After a wrong answer the screen stays on question 2 even once the delay has passed.
        AppRobot.idle(1500);
        assertEquals("Câu 2/6", text(practice, R.id.tvCurrentQuestion));

        practice.findViewById(R.id.btnPrev).performClick();
        assertEquals("Câu 1/6", text(practice, R.id.tvCurrentQuestion));
        assertEquals("1/1", text(practice, R.id.tvNoAnserStatus));
        // An answered question's tiles are locked: a tap only toasts and the bank keeps all five
        // tiles.
        ViewGroup bank = practice.findViewById(R.id.layoutVocasBegin);
        bank.getChildAt(0).performClick();
        assertEquals("Bạn đã trả lời câu hỏi này", ShadowToast.getTextOfLatestToast());
        assertEquals(5, bank.getChildCount());

        // Next moves one question at a time whether or not the question is answered, so four
        // presses lead from question 1 to question 5, the first typed question.
        for (int i = 0; i < 4; i++) {
            practice.findViewById(R.id.btnNext).performClick();
        }
        assertEquals("Câu 5/6", text(practice, R.id.tvCurrentQuestion));
        // The typed answer is checked from the keyboard's Done alone, with no check press.
        type(practice, "Mangoes are popular in Vietnam");
        assertEquals("1/1", text(practice, R.id.tvNoAnserStatus));
    }

    @Test
    public void scoreIsSavedAndThePassMarkPassesThePart() throws Exception {
        Activity practice = openPractice();
        spellAll(practice);
        // Four right of six: 4 * 100 / 6 shows as 66%, truncated rather than rounded, below the
        // pass mark, so no toast.
        assertEquals("66%", text(practice, R.id.tvComplete));
        assertFalse(ShadowToast.showedToast(PASSED));
        type(practice, "Mangoes are popular in Vietnam");
        // The fifth right answer gives 5 * 100 / 6 = 83.3, shown as 83%, above 80%, so the pass
        // toast appears.
        assertEquals("83%", text(practice, R.id.tvComplete));
        assertTrue(ShadowToast.showedToast(PASSED));

        List<String> row = closeToPartRow(practice);
        assertTrue(row.toString(), row.contains("Điểm hiện tại: 5") && row.contains("Đã qua"));
        // Stored under the category prefix and part index 0: the total is the part's six
        // questions, the score the five right answers.
        assertEquals(6, ProgressStore.getTotalScore("tuvung/tu_dien_hinh_anh/", 0));
        assertEquals(5, ProgressStore.getScore("tuvung/tu_dien_hinh_anh/", 0));
    }

    /** A part of five questions: four right is exactly 80 %, not above it, so neither the screen nor the row passes it. */
    @Test
    public void exactlyEightyPercentDoesNotPass() throws Exception {
        Activity practice = openPractice(5);
        spellAll(practice);
        // Four right of five is exactly 80%.
        assertEquals("80%", text(practice, R.id.tvComplete));
        assertFalse(ShadowToast.showedToast(PASSED));
        List<String> row = closeToPartRow(practice);
        assertTrue(row.toString(), row.contains("Điểm hiện tại: 4") && row.contains("Chưa đạt yêu cầu"));
    }

    @Test
    public void questionListShowsStatesAndOpensThePickedQuestion() throws Exception {
        Activity practice = openPractice();
        // Question 1 right, then question 2 wrong and left unanswered again, so the list shows two
        // answered and one right.
        spell(practice, "APPLE");
        check(practice);
        AppRobot.idle(1500);
        spell(practice, "B");
        check(practice);

        Activity list = openList(practice);
        List<String> shown = AppRobot.texts(list.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("Luyện tập", "Câu đã trả lời: 2/6",
                "Câu trả lời đúng: 1", "Trạng thái: Chưa qua", "Câu 1", "Câu 3")));
        ListView lv = list.findViewById(R.id.lv);
        // List rows follow question order: the first right, the second wrong, the third unanswered
        // with its state view hidden.
        assertEquals(R.drawable.correct, backgroundOf(lv.getChildAt(0).findViewById(R.id.v_state)));
        assertEquals(R.drawable.incorect, backgroundOf(lv.getChildAt(1).findViewById(R.id.v_state)));
        assertEquals(View.GONE, lv.getChildAt(2).findViewById(R.id.v_state).getVisibility());
        // a touch outside the dialog closes it without a pick: the question stays
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, 0, 0, 0));
        returnResult(practice, list);
        assertEquals("Câu 2/6", text(practice, R.id.tvCurrentQuestion));

        list = openList(practice);
        lv = list.findViewById(R.id.lv);
        // Positions count from zero, so picking position 3 opens question 4.
        lv.performItemClick(lv.getChildAt(3), 3, 3);
        returnResult(practice, list);
        assertEquals("Câu 4/6", text(practice, R.id.tvCurrentQuestion));
    }

    @Test
    public void aDroppedTileTakesOnlyAnEmptySlot() throws Exception {
        Activity practice = openPractice();
        ViewGroup bank = practice.findViewById(R.id.layoutVocasBegin);
        // The first target slot of the answer row; one tile fills it.
        ViewGroup slot = (ViewGroup) ((ViewGroup) practice.findViewById(R.id.layoutVocasDes)).getChildAt(0);
        View first = bank.getChildAt(0);
        View second = bank.getChildAt(1);
        drag(first, slot);
        // The second drop on the filled slot is refused: that tile stays visible in the bank,
        // which went from five tiles to four.
        drag(second, slot);
        assertEquals(1, slot.getChildCount());
        assertEquals(first, slot.getChildAt(0));
        assertEquals(4, bank.getChildCount());
        assertEquals(View.VISIBLE, second.getVisibility());
    }

    /**
     * Presses the close button (back). Robolectric's back handling finishes the activity without
     * calling its own finish(), which the platform calls on a device for an activity that is not
     * its task's root.
     */
    private static void close(Activity practice) {
        practice.findViewById(R.id.btnClose).performClick();
        assertTrue(practice.isFinishing());
        practice.finish();
    }

    /** Closes the practice screen and returns what the lesson's practice row then shows. */
    private List<String> closeToPartRow(Activity practice) throws Exception {
        // The pause lets the lesson screen refresh its practice row; texts are read from the whole
        // window around the Start button.
        close(practice);
        AppRobot.idle(500);
        return AppRobot.texts(lesson.findViewById(R.id.btnStart).getRootView());
    }

    private static Activity openList(Activity practice) throws Exception {
        // Cleared before the click so an intent from an earlier list is never reused if the button
        // starts nothing.
        lastListIntent = null;
        practice.findViewById(R.id.btnList).performClick();
        // The intent is kept because receiveResult matches it to the request code the practice
        // screen used.
        lastListIntent = shadowOf(practice).getNextStartedActivityForResult().intent;
        return AppRobot.start(lastListIntent);
    }

    /**
     * Shared by openList and returnResult; returnResult must follow the openList call for the same
     * list.
     */
    private static Intent lastListIntent;

    /** Hands the finished list's result back to the practice screen. */
    private static void returnResult(Activity practice, Activity list) throws Exception {
        assertTrue(list.isFinishing());
        // Passes the list's result code and intent as the practice screen would receive them.
        shadowOf(practice).receiveResult(lastListIntent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        AppRobot.idle(100);
    }

    /** Long-presses a tile and drops it on a target, as the framework delivers a drag. */
    private static void drag(View tile, View target) {
        // The long press must be handled, which is what starts a drag; then the target gets drag
        // started, drop and drag ended in that order, each carrying the tile as local state.
        assertTrue(tile.performLongClick());
        for (int action : new int[] {DragEvent.ACTION_DRAG_STARTED, DragEvent.ACTION_DROP, DragEvent.ACTION_DRAG_ENDED}) {
            target.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(action).setLocalState(tile).build());
        }
    }

    private Activity openPractice() throws Exception {
        return openPractice(6);
    }

    /** Goes from the app's start to the practice screen of the first lesson, its part cut to this many questions. */
    private Activity openPractice(int questions) throws Exception {
        Activity home = AppRobot.launch();
        AppRobot.find(home.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        lesson = AppRobot.start(shadowOf(home).getNextStartedActivity());
        RecyclerView parts = AppRobot.find(lesson.getWindow().getDecorView(), RecyclerView.class);
        // The practice part is the last item of the lesson's part list.
        int last = parts.getAdapter().getItemCount() - 1;
        PartDetail part = (PartDetail) ((ObjectListAdapter<?>) parts.getAdapter()).getItem(last);
        // Both the items and the questions list are cut to the same length so the screen and the
        // score agree; a count above the part's size makes subList throw
        // IndexOutOfBoundsException.
        part.items.subList(questions, part.items.size()).clear();
        part.getQuestions().subList(questions, part.getQuestions().size()).clear();
        // Scrolling lays out the last row so its Start button exists before it is clicked.
        parts.scrollToPosition(last);
        AppRobot.idle(200);
        lesson.findViewById(R.id.btnStart).performClick();
        Activity practice = AppRobot.start(shadowOf(lesson).getNextStartedActivity());
        AppRobot.idle(200);
        return practice;
    }

    /** Answers the four xepchu questions right. */
    private static void spellAll(Activity practice) throws Exception {
        // The order matches the four spelling questions; the 1500 ms idle after each lets the move
        // to the next question happen.
        for (String word : new String[] {"APPLE", "BANANA", "ORANGE", "GRAPE"}) {
            spell(practice, word);
            check(practice);
            AppRobot.idle(1500);
        }
    }

    /** Taps the bank's tiles in the order of the letters. */
    private static void spell(Activity practice, String letters) {
        // For each letter the bank is scanned afresh and the first tile whose text equals it is
        // tapped, because a tap can move a tile out of the bank; the match is case-sensitive, and
        // a letter with no tile is skipped without failing.
        ViewGroup bank = practice.findViewById(R.id.layoutVocasBegin);
        for (char letter : letters.toCharArray()) {
            for (int i = 0; i < bank.getChildCount(); i++) {
                View tile = bank.getChildAt(i);
                if (((TextView) ((ViewGroup) tile).getChildAt(0)).getText().toString().equals("" + letter)) {
                    tile.performClick();
                    break;
                }
            }
        }
    }

    /** Types an answer and presses the keyboard's Done. */
    private static void type(Activity practice, String answer) {
        EditText edit = practice.findViewById(R.id.editAnswer);
        // Setting the text alone does not check the answer; the Done action triggers it.
        edit.setText(answer);
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    private static void check(Activity practice) {
        practice.findViewById(R.id.btnXemKetQua).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static int backgroundOf(View view) {
        // Compares by the resource id the background was created from, read through its shadow.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private static int imageOf(Activity activity, int id) {
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static boolean playing(Activity practice, String sound) {
        // The sound is read by reflection from the practice activity field with this name; only
        // the STARTED state counts as playing.
        MediaPlayer player = ReflectionHelpers.getField(practice, sound);
        return shadowOf(player).getState() == ShadowMediaPlayer.State.STARTED;
    }
}
