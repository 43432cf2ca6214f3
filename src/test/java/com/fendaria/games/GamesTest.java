/*
 * Drives the vocabulary games as a user would: home screen, first lesson, its Games button, a row
 * of the games list, then the game activity and its result screen. Each game is checked through
 * what it shows: the n/total counter in tvNoCurrentQues, the hearts v1 to v5 that hide one per
 * mistake from v5 down, and the answer sounds. It also checks the result intent's BOOL extra (won)
 * and ID1 extra (4 after one mistake, 0 on a loss). Robolectric only records started activities,
 * so tap runs each recorded intent through AppRobot.start and idles to let background loading and
 * delayed steps finish. Private state such as the current question, the word text or the target
 * letters is read with ReflectionHelpers, and views walks the view tree to find widgets by type.
 */
package com.fendaria.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.speech.RecognizerIntent;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendaria.AppRobot;
import com.fendaria.ui.games.ActivityGame;
import com.fendaria.ui.games.GameLuyenPhatAmActivity;
import com.fendaria.ui.games.GameLuyenTuActivity;
import com.fendaria.ui.games.findImage.FgGameFindImage;
import com.fendaria.ui.games.findImage.VImageVoca;
import com.fendaria.ui.games.khopTu.VKhopTu;
import com.fendaria.ui.games.ngheVaViet.ListeningQuestion;
import com.fendaria.ui.objects.VocaSample;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.ontu.ActivityOnTu;
import com.fendaria.utils.audio.TrackingMediaPlayer;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.GeneralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

/** The Games button of the first lesson's word part, its games list, the games and the result screen. */
@RunWith(RobolectricTestRunner.class)
public class GamesTest {

    /** Job 1: five games with icon, name and best-score stars; a new best shows on return. */
    @Test
    public void listShowsTheGamesAndANewBestScore() throws Exception {
        // GeneralActivity.startedCount is a static counter, so the test compares it with its value
        // before opening the games list rather than with a fixed number.
        Activity lesson = openLesson();
        int started = GeneralActivity.startedCount;
        Activity games = openGames(lesson);
        assertEquals("a started screen counts once", started + 1, GeneralActivity.startedCount);
        // The row order fixes the positions the other tests tap: 0 find-image, 1 spelling by ear,
        // 2 word matching, 3 listen-and-write and 4 speaking.
        int[] names = {R.string.Tim_hinh_anh, R.string.LuyenNghe, R.string.KhopTu, R.string.Nghe_va_viet, R.string.LuyenNoi};
        int[] icons = {R.drawable.find_image, R.drawable.ic_play_audio1_normal, R.drawable.khop_tu,
                R.drawable.audio_and_write, R.drawable.micro};
        for (int i = 0; i < 5; i++) {
            assertEquals(games.getString(names[i]), text(row(games, i), R.id.tvTitle));
            assertEquals(icons[i], drawableOf(row(games, i).findViewById(R.id.imvIcon)));
            // A game never played has a best score of zero stars.
            assertEquals(0f, stars(row(games, i)), 0f);
        }
        // A round of find-image without mistakes ends with five stars. btnHome returns to the
        // list, and idle(500) lets the row refresh before its rating is read.
        Activity result = AppRobot.start(playFindImage(tap(games, row(games, 0)), 0));
        result.findViewById(R.id.btnHome).performClick();
        AppRobot.idle(500);
        assertEquals(5f, stars(row(games, 0)), 0f);
    }

    /** Job 2, type 9: the word and its pictures, marks and sounds, a heart per mistake, a win at the end. */
    @Test
    public void findThePicture() throws Exception {
        Activity games = openGames(openLesson());
        ActivityGame game = tap(games, row(games, 0));
        // Find-image has six questions, each showing two picture tiles, one of which matches the
        // word in tvVoca.
        assertEquals("1/6", text(game, R.id.tvNoCurrentQues));
        List<VImageVoca> tiles = views(game.findViewById(R.id.vShowListVoca), VImageVoca.class);
        assertEquals(2, tiles.size());
        // Tiles are told apart by comparing their vocabulary word with the shown word, rather than
        // by position.
        int r = tiles.get(0).vocabulary.word.equals(text(game, R.id.tvVoca)) ? 0 : 1;
        VImageVoca right = tiles.get(r);
        VImageVoca wrong = tiles.get(1 - r);
        wrong.performClick();
        assertEquals(R.drawable.incorect, drawableOf(wrong.findViewById(R.id.vCorrectState)));
        assertTrue(played(game, "wrongSound"));
        // The first mistake hides v5, the last of the five hearts.
        assertEquals(View.GONE, game.findViewById(R.id.v5).getVisibility());
        right.performClick();
        assertEquals(R.drawable.corect, drawableOf(right.findViewById(R.id.vCorrectState)));
        assertTrue(played(game, "correctSound"));
        // The next question comes after a delay, so idle(1000) is needed before the counter reads
        // 2/6.
        AppRobot.idle(1000);
        assertEquals("2/6", text(game, R.id.tvNoCurrentQues));
        // The other five questions are finished without mistakes, and the game is won with ID1 4:
        // five hearts less the one lost above.
        Intent end = playFindImage(game, 0);
        assertTrue(end.getBooleanExtra("BOOL", false));
        assertEquals(4, end.getIntExtra("ID1", -9));
    }

    /** Job 2, type 5: pairs, hearts, a loss at no lives; the music switch is remembered; Back asks. */
    @Test
    public void wordMatching() throws Exception {
        Activity games = openGames(openLesson());
        ActivityGame game = tap(games, row(games, 2));
        // Word matching counts 20 rounds. The music switch toggles between the audio_white and
        // no_audio_white icons.
        assertEquals("1/20", text(game, R.id.tvNoCurrentQues));
        ImageView music = game.findViewById(R.id.imvPlayAudio);
        assertEquals(R.drawable.audio_white, drawableOf(music));
        music.performClick();
        assertEquals(R.drawable.no_audio_white, drawableOf(music));
        VKhopTu left = game.findViewById(R.id.l1);
        assertEquals(left.vocab.meaning, text(left, R.id.tvVoca));
        VKhopTu pair = null;
        VKhopTu other = null;
        // The right-hand tile paired with l1 is the one holding the same VocabularyObj instance.
        // The last non-matching tile is kept as other for wrong attempts.
        for (int id : new int[] {R.id.r1, R.id.r2, R.id.r3, R.id.r4}) {
            VKhopTu tile = game.findViewById(id);
            if (tile.vocab == left.vocab) {
                pair = tile;
            } else {
                other = tile;
            }
        }
        assertEquals(left.vocab.word, text(pair, R.id.tvVoca));
        left.performClick();
        pair.performClick();
        assertTrue(played(game, "correctSound"));
        // A right pair plays correctSound and hides both tiles.
        assertEquals(View.GONE, left.getVisibility());
        assertEquals(View.GONE, pair.getVisibility());
        VKhopTu wrong = game.findViewById(R.id.l2);
        // l2 might be the true partner of other, in which case l3 is used so each attempt is a
        // real mismatch.
        if (wrong.vocab == other.vocab) {
            wrong = game.findViewById(R.id.l3);
        }
        // Five wrong pairs cost five hearts. After the first, v4 is still shown, and from the
        // second on it is hidden. The fifth ends the game lost with ID1 0.
        for (int i = 0; i < 5; i++) {
            wrong.performClick();
            other.performClick();
            assertEquals(i == 0 ? View.VISIBLE : View.GONE, game.findViewById(R.id.v4).getVisibility());
        }
        assertTrue(played(game, "wrongSound"));
        Intent end = shadowOf(game).getNextStartedActivity();
        assertFalse(end.getBooleanExtra("BOOL", true));
        assertEquals(0, end.getIntExtra("ID1", -9));

        ActivityGame again = tap(games, row(games, 2));
        // The music switch turned off earlier is still off in a fresh game.
        assertEquals(R.drawable.no_audio_white, drawableOf(again.findViewById(R.id.imvPlayAudio)));
        again.onBackPressed();
        // Back shows a confirmation dialog instead of leaving, and only its positive button
        // finishes the game.
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(again.getString(R.string.confirm_quit_game), ask.getContentView().getText().toString());
        assertFalse(again.isFinishing());
        ask.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(again.isFinishing());
    }

    /** Job 2, type 7: the sentence or blanks, the typed answer marked, empty answers refused, a loss. */
    @Test
    public void listenAndWrite() throws Exception {
        Activity games = openGames(openLesson());
        ActivityGame game = tap(games, row(games, 3));
        // substring(1) drops the leading question number 1 and leaves /total. The counter can then
        // be checked as 2/total whatever the total is.
        String count = text(game, R.id.tvNoCurrentQues).substring(1);
        assertTrue(count.startsWith("/"));
        // The private currentQuestion field of the fragment in layoutContent gives the expected
        // sentence and answer.
        ListeningQuestion question = ReflectionHelpers.getField(
                game.getSupportFragmentManager().findFragmentById(R.id.layoutContent), "currentQuestion");
        assertEquals(question.sentence, text(game, R.id.tvSentence));
        // An empty answer is refused with the answer_not_empty toast.
        game.findViewById(R.id.btnDone).performClick();
        assertEquals(game.getString(R.string.answer_not_empty), ShadowToast.getTextOfLatestToast());
        TextView edit = game.findViewById(R.id.edt);
        edit.setText(question.answer);
        // tvResult mirrors the text typed into edt.
        assertEquals(question.answer, text(game, R.id.tvResult));
        game.findViewById(R.id.btnDone).performClick();
        game.findViewById(R.id.btnDone).performClick(); // a double tap moves on once
        assertEquals(R.drawable.correct, shadowOf(game.findViewById(R.id.vCorrect).getBackground()).getCreatedFromResId());
        assertTrue(played(game, "correctSound"));
        AppRobot.idle(1000);
        // After the double tap and the delay the counter reads 2, not 3, so the second tap skipped
        // no question.
        assertEquals("2" + count, text(game, R.id.tvNoCurrentQues));
        // Five wrong answers, each given its delay to move on, use up every heart and end the game
        // lost.
        for (int i = 0; i < 5; i++) {
            edit.setText("zzz");
            game.findViewById(R.id.btnDone).performClick();
            AppRobot.idle(1000);
        }
        assertEquals(View.GONE, game.findViewById(R.id.v1).getVisibility());
        Intent end = shadowOf(game).getNextStartedActivity();
        assertFalse(end.getBooleanExtra("BOOL", true));
        assertEquals(0, end.getIntExtra("ID1", -9));
    }

    /** Listen and write: the word is blanked as written, even with regex characters; a sample needs a word. */
    @Test
    public void listeningQuestionsBlankTheWordAsWritten() {
        // C++ contains regex metacharacters. The sample sentence's question is expected at index
        // 1, with the word replaced literally by three dots.
        List<ListeningQuestion> questions = ListeningQuestion.buildQuestions(vocabulary("C++", "I write C++ code"));
        assertEquals("I write ... code", questions.get(1).sentence);
        // An empty word produces no questions at all, not even from its sample.
        assertEquals(0, ListeningQuestion.buildQuestions(vocabulary("", "I write code")).size());
    }

    /** A right answer's next question is not shown once the player has left the game. */
    @Test
    public void leftGamesDoNotGoOn() throws Exception {
        // There is no assertion here: the test passes when the delayed next-question step after a
        // right answer runs without throwing once the game's fragment is removed.
        Activity games = openGames(openLesson());
        ActivityGame find = tap(games, row(games, 0));
        // Only the tile matching the word is clicked, so a correct answer's delayed step is
        // pending when leave runs.
        for (VImageVoca tile : views(find.findViewById(R.id.vShowListVoca), VImageVoca.class)) {
            if (tile.vocabulary.word.equals(text(find, R.id.tvVoca))) {
                tile.performClick();
            }
        }
        leave(find);
        ActivityGame write = tap(games, row(games, 3));
        ListeningQuestion question = ReflectionHelpers.getField(
                write.getSupportFragmentManager().findFragmentById(R.id.layoutContent), "currentQuestion");
        TextView edit = write.findViewById(R.id.edt);
        // One wrong answer and then the right one, so listen-and-write also has a pending next
        // question when it is left.
        edit.setText("zzz");
        write.findViewById(R.id.btnDone).performClick();
        edit.setText(question.answer);
        write.findViewById(R.id.btnDone).performClick();
        leave(write);
    }

    /** A game turned sideways goes on with its hearts and question. */
    @Test
    public void turnedGameKeepsItsProgress() throws Exception {
        Activity games = openGames(openLesson());
        row(games, 0).performClick();
        // Built through an ActivityController so configurationChange can be applied to the running
        // activity.
        ActivityController<ActivityGame> controller = Robolectric.buildActivity(ActivityGame.class,
                shadowOf(games).getNextStartedActivity()).setup();
        AppRobot.idle(2000);
        ActivityGame game = controller.get();
        // With two tiles this clicks the one wrong picture, costing one heart.
        for (VImageVoca tile : views(game.findViewById(R.id.vShowListVoca), VImageVoca.class)) {
            if (!tile.vocabulary.word.equals(text(game, R.id.tvVoca))) {
                tile.performClick();
            }
        }
        Configuration turned = new Configuration(game.getResources().getConfiguration());
        turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(turned);
        AppRobot.idle(0);
        // controller.get() stays the same instance only if the activity is not recreated for the
        // change. The lost heart and the 1/6 counter must survive the turn.
        assertSame(game, controller.get());
        assertEquals(View.GONE, game.findViewById(R.id.v5).getVisibility());
        assertEquals("1/6", text(game, R.id.tvNoCurrentQues));
    }

    /** Job 2, type 4: the recognizer's answer scored, a wrong word costs one heart even when retried, a win. */
    @Test
    public void speaking() throws Exception {
        Activity games = openGames(openLesson());
        ActivityGame game = tap(games, row(games, 4));
        assertEquals("1/6", text(game, R.id.tvNoCurrentQues));
        // Speaking has six words. A misheard word shows the Incorrect dialog and costs v5.
        speak(game, "xylophone");
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(game.getString(R.string.Incorrect), dialog.getTitleView().getText().toString());
        assertEquals(View.GONE, game.findViewById(R.id.v5).getVisibility());
        // The negative button retries the same word. A second wrong try leaves v4 shown, so a word
        // costs at most one heart.
        dialog.getActionButton(DialogAction.NEGATIVE).performClick();
        speak(game, "xylophone");
        assertEquals(View.VISIBLE, game.findViewById(R.id.v4).getVisibility());
        // Each round speaks the shown word, confirms with the positive button and waits for the
        // next word, until the game finishes. With one heart lost, the result carries ID1 4.
        while (!game.isFinishing()) {
            speak(game, text(game, R.id.tvVoca));
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            AppRobot.idle(500);
        }
        Intent end = shadowOf(game).getNextStartedActivity();
        assertTrue(end.getBooleanExtra("BOOL", false));
        assertEquals(4, end.getIntExtra("ID1", -9));
    }

    /** Job 2, type 4: the last life lost on the last word ends the game as lost. */
    @Test
    public void speakingLostOnTheLastWord() throws Exception {
        Activity games = openGames(openLesson());
        ActivityGame game = tap(games, row(games, 4));
        // Word 1 is right. Each pass confirms the open dialog and moves on, then passes 0 to 4
        // answer words 2 to 6 wrong. Pass 5 only confirms the dialog of the fifth wrong word,
        // which empties the hearts at 6/6.
        speak(game, text(game, R.id.tvVoca)); // one right, then five words wrong for five hearts
        for (int word = 0; word <= 5; word++) {
            ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
            AppRobot.idle(500);
            if (word < 5) {
                speak(game, "xylophone");
            }
        }
        assertEquals("6/6", text(game, R.id.tvNoCurrentQues));
        assertTrue(game.isFinishing());
        assertFalse(shadowOf(game).getNextStartedActivity().getBooleanExtra("BOOL", true));
    }

    /** Job 3: the word plays and is masked, letters are checked, five mistakes lose, the tutorial can go for good. */
    @Test
    public void spellingByEar() throws Exception {
        Activity games = openGames(openLesson());
        Activity game = tap(games, row(games, 1));
        // A tutorial alert opens with the game. Its neutral button dismisses it so it does not
        // show again, as checked at the end.
        AlertDialog tutorial = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.luyentu_tutorial), shadowOf(tutorial).getMessage().toString());
        tutorial.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        AppRobot.idle(0);
        game.findViewById(R.id.btn_start).performClick();
        // wordText is a private TextView. Right after start it shows the word in plain text, and
        // the word's audio is loaded into the shared player.
        TextView shown = ReflectionHelpers.getField(game, "wordText");
        String word = shown.getText().toString();
        assertTrue(playing().endsWith("/" + word + ".mp3"));
        AppRobot.idle(1000);
        // After 1000 ms every character is masked, since replacing each match of . turns cat into
        // ***.
        assertEquals(word.replaceAll(".", "*"), shown.getText().toString());
        TextView edit = game.findViewById(R.id.edt);
        edit.append(word.substring(0, 1));
        // A right first letter is revealed in place; cat becomes c**.
        assertEquals(word.charAt(0) + word.substring(1).replaceAll(".", "*"), shown.getText().toString());
        // The wrong letter must differ from the next expected one, word.charAt(1), so q is used
        // when that letter is z.
        String bad = word.charAt(1) == 'z' ? "q" : "z";
        for (int i = 0; i < 5; i++) {
            edit.append(bad);
        }
        // Five wrong letters hide the last heart, v1, and start the result screen as a loss.
        assertEquals(View.GONE, game.findViewById(R.id.v1).getVisibility());
        Intent end = shadowOf(game).getNextStartedActivity();
        assertFalse(end.getBooleanExtra("BOOL", true));
        assertEquals(0, end.getIntExtra("ID1", -9));

        tap(games, row(games, 1));
        // No new alert dialog appears when the game is reopened, so the latest is still the
        // dismissed tutorial.
        assertSame(tutorial, ShadowAlertDialog.getLatestAlertDialog());
    }

    /** Job 4: started with its DATA extra; its own game over, then every word spelled ends the game. */
    @Test
    @Config(qualifiers = "xhdpi")
    public void spellingOnTheKeyboard() throws Exception {
        // The keyboard game is started directly, with the lesson's word list taken from the games
        // screen's DATA extra.
        ArrayList<VocabularyObj> words = openGames(openLesson()).getIntent().getParcelableArrayListExtra("DATA");
        Activity game = AppRobot.start(new Intent(AppRobot.context(), GameLuyenPhatAmActivity.class)
                .putParcelableArrayListExtra("DATA", words));
        // The first alert is dismissed with its positive button before play starts.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        View start = game.findViewById(R.id.btn_start);
        start.performClick();
        TextView word = ReflectionHelpers.getField(game, "wordText");
        // Under the xhdpi qualifier, the word's text size must equal fontSize_semismall within one
        // pixel.
        assertEquals(game.getResources().getDimensionPixelSize(R.dimen.fontSize_semismall), word.getTextSize(), 1f);
        // targetChars holds the letters to type. A key other than the first letter is pressed four
        // times, which is enough for Game Over here.
        char first = ((char[]) ReflectionHelpers.getField(game, "targetChars"))[0];
        for (int i = 0; i < 4; i++) {
            key(game, first == 'z' ? 'q' : 'z').performClick();
        }
        AlertDialog over = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Game Over", shadowOf(over).getTitle().toString());
        over.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRobot.idle(0);
        // Closing an end dialog brings the start button back.
        assertEquals(View.VISIBLE, start.getVisibility());
        start.performClick();
        // targetChars is read again for each word. Each word is spelled with its on-screen keys,
        // and idle(4000) covers the pause before the next one; after the last word the
        // CONGRATULATIONS dialog shows.
        for (int w = 0; w < words.size(); w++) {
            for (char c : (char[]) ReflectionHelpers.getField(game, "targetChars")) {
                key(game, c).performClick();
            }
            AppRobot.idle(4000);
        }
        AlertDialog won = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(game.getString(R.string.CONGRATULATIONS), shadowOf(won).getTitle().toString());
        won.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRobot.idle(0);
        assertEquals(View.VISIBLE, start.getVisibility());
    }

    /** Both spelling games left in the pause after a solved word start no next word. */
    @Test
    public void spellingGamesLeftAfterAWordStayQuiet() throws Exception {
        Activity games = openGames(openLesson());
        row(games, 1).performClick();
        // Built through a controller so the activity can be paused, stopped and destroyed
        // mid-game.
        ActivityController<GameLuyenTuActivity> byEar = Robolectric.buildActivity(GameLuyenTuActivity.class,
                shadowOf(games).getNextStartedActivity()).setup();
        AppRobot.idle(2000);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        byEar.get().findViewById(R.id.btn_start).performClick();
        // The word is read before the 1000 ms mask turns it into stars.
        String word = ((TextView) ReflectionHelpers.getField(byEar.get(), "wordText")).getText().toString();
        for (char c : word.toCharArray()) {
            ((TextView) byEar.get().findViewById(R.id.edt)).append(String.valueOf(c));
        }
        // This is the shared player's source after the solved word. A next word started after
        // destroy would replace it during the idle.
        String played = playing();
        byEar.pause().stop().destroy();
        AppRobot.idle(3000);
        assertEquals(played, playing());

        ActivityController<GameLuyenPhatAmActivity> keyboard = Robolectric.buildActivity(GameLuyenPhatAmActivity.class,
                new Intent(AppRobot.context(), GameLuyenPhatAmActivity.class).putExtras(byEar.getIntent())).setup();
        AppRobot.idle(0);
        keyboard.get().findViewById(R.id.btn_start).performClick();
        for (char c : (char[]) ReflectionHelpers.getField(keyboard.get(), "targetChars")) {
            key(keyboard.get(), c).performClick();
        }
        played = playing();
        keyboard.pause().stop().destroy();
        AppRobot.idle(4000);
        assertEquals(played, playing());
    }

    /** Job 5: stars for the lives left, the texts, the best score read back on the next visit, the buttons. */
    @Test
    public void resultScreen() throws Exception {
        Activity lesson = openLesson();
        Activity games = openGames(lesson);
        // One wrong picture leaves four hearts, so the result shows four stars, and the reopened
        // games list reads back four as the best score.
        Activity result = AppRobot.start(playFindImage(tap(games, row(games, 0)), 1));
        assertEquals(4f, ((RatingBar) result.findViewById(R.id.ratingBar)).getRating(), 0f);
        assertEquals(result.getString(R.string.CONGRATULATIONS), text(result, R.id.tvStatusGame));
        assertEquals(result.getString(R.string.nen_On_tap_lai), text(result, R.id.tvNenOntap));
        AppRobot.idle(500);
        assertEquals(4f, stars(row(openGames(lesson), 0)), 0f);

        // The leaderboard button only shows the beta_feature dialog.
        result.findViewById(R.id.btnLeaderBoard).performClick();
        assertEquals(result.getString(R.string.beta_feature),
                ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        result.findViewById(R.id.btnLuyenTap).performClick();
        Intent review = shadowOf(result).getNextStartedActivity();
        assertEquals(ActivityOnTu.class.getName(), review.getComponent().getClassName());
        // The review button opens ActivityOnTu with the round's six words.
        assertEquals(6, review.getParcelableArrayListExtra("DATA").size());
        result.findViewById(R.id.btnHocLai).performClick();
        // btnHocLai and btnReplay start screens named by the class in the CLAZZ extra, FgFlashcard
        // and FgGameFindImage. Replay also finishes the result screen.
        assertEquals("FgFlashcard", ((Class<?>) shadowOf(result).getNextStartedActivity().getSerializableExtra("CLAZZ"))
                .getSimpleName());
        result.findViewById(R.id.btnReplay).performClick();
        assertEquals(FgGameFindImage.class, shadowOf(result).getNextStartedActivity().getSerializableExtra("CLAZZ"));
        assertTrue(result.isFinishing());
    }

    /** Word matching with fewer than four usable words: the spare tiles stay hidden and the round can end. */
    @Test
    public void wordMatchingWithTwoWords() throws Exception {
        Activity games = openGames(openLesson());
        row(games, 2).performClick();
        Intent intent = shadowOf(games).getNextStartedActivity();
        ArrayList<VocabularyObj> words = intent.getParcelableArrayListExtra("DATA");
        // putParcelableArrayListExtra takes an ArrayList, so the two-word subList is copied into
        // one.
        ActivityGame game = AppRobot.start(intent.putParcelableArrayListExtra("DATA", new ArrayList<>(words.subList(0, 2))));
        List<VKhopTu> shown = new ArrayList<>();
        for (VKhopTu tile : views(game.getWindow().getDecorView(), VKhopTu.class)) {
            if (tile.getVisibility() == View.VISIBLE) {
                shown.add(tile);
            }
        }
        // Two words give four visible tiles, two per side, and the spare ones stay hidden.
        assertEquals(4, shown.size());
        // Each left tile is matched with the right tile sharing its VocabularyObj, which clears
        // the round so the counter reaches 2/20.
        for (VKhopTu tile : shown) {
            if (tile.isLeft) {
                tile.performClick();
                for (VKhopTu pair : shown) {
                    if (!pair.isLeft && pair.vocab == tile.vocab) {
                        pair.performClick();
                    }
                }
            }
        }
        assertEquals("2/20", text(game, R.id.tvNoCurrentQues));
    }

    // ---- the app as a person drives it ----

    /** The home screen's first lesson. */
    static Activity openLesson() throws Exception {
        Activity home = AppRobot.launch();
        // The first RecyclerView in tree order is the home screen's lesson list, and its first
        // child is the first lesson.
        RecyclerView lessons = views(home.getWindow().getDecorView(), RecyclerView.class).get(0);
        return tap(home, lessons.getChildAt(0));
    }

    /** The Games button of the lesson's word part. */
    static Activity openGames(Activity lesson) throws Exception {
        return tap(lesson, lesson.findViewById(R.id.btnGame));
    }

    /** Clicks a view and returns the activity that the click starts, settled. */
    static <T extends Activity> T tap(Activity from, View view) throws Exception {
        // idle(0) lets the click's posted work record the start. The recorded intent is then run
        // as a real activity and given 2000 ms for background loading. T is unchecked, so a wrong
        // type fails at the caller's assignment.
        view.performClick();
        AppRobot.idle(0);
        T next = AppRobot.start(shadowOf(from).getNextStartedActivity());
        AppRobot.idle(2000);
        return next;
    }

    /** Taps the shown word's picture, after as many wrong pictures as mistakes asks; returns the result intent. */
    static Intent playFindImage(ActivityGame game, int mistakes) throws Exception {
        // Each round clicks wrong tiles while mistakes remain, spending one per click, so mistakes
        // can spread over rounds. It then clicks the right tile and waits 1000 ms for the next
        // question; with two tiles, mistakes 1 costs one heart in the first round.
        while (!game.isFinishing()) {
            VImageVoca right = null;
            for (VImageVoca tile : views(game.findViewById(R.id.vShowListVoca), VImageVoca.class)) {
                if (tile.vocabulary.word.equals(text(game, R.id.tvVoca))) {
                    right = tile;
                } else if (mistakes > 0) {
                    mistakes--;
                    tile.performClick();
                }
            }
            right.performClick();
            AppRobot.idle(1000);
        }
        // By the time the game is finishing it has started the result screen, and that intent is
        // returned.
        return shadowOf(game).getNextStartedActivity();
    }

    /** Takes the game's view away, as leaving the screen does, and lets pending work run. */
    static void leave(ActivityGame game) throws Exception {
        FragmentManager fragments = game.getSupportFragmentManager();
        // commitNow removes the game fragment at once, so the idle that follows runs pending
        // delayed work against a game with no view.
        fragments.beginTransaction().remove(fragments.findFragmentById(R.id.layoutContent)).commitNow();
        AppRobot.idle(1000);
    }

    static VocabularyObj vocabulary(String word, String sentence) {
        VocabularyObj vocabulary = new VocabularyObj();
        vocabulary.word = word;
        // The audio names are fixed, because the tests using this depend only on the word and the
        // sentence.
        vocabulary.audio = "w.mp3";
        VocaSample sample = new VocaSample();
        sample.sentence = sentence;
        sample.audio = "s.mp3";
        vocabulary.samples = new ArrayList<>(List.of(sample));
        return vocabulary;
    }

    /** Opens the recognizer with the speak button and answers it with these words. */
    static void speak(Activity game, String heard) throws Exception {
        game.findViewById(R.id.btnSpeak).performClick();
        // The speak button starts the speech recognizer for a result. The reply is built by hand
        // as RESULT_OK, with the heard text as the only entry of EXTRA_RESULTS.
        Intent asked = shadowOf(game).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, asked.getAction());
        ArrayList<String> results = new ArrayList<>();
        results.add(heard);
        shadowOf(game).receiveResult(asked, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, results));
        AppRobot.idle(0);
    }

    static View row(Activity games, int position) {
        // Only a row that is laid out has a view holder; findViewHolderForAdapterPosition returns
        // null for the others.
        return views(games.getWindow().getDecorView(), RecyclerView.class).get(0)
                .findViewHolderForAdapterPosition(position).itemView;
    }

    static float stars(View row) {
        return ((RatingBar) row.findViewById(R.id.ratingBar)).getRating();
    }

    static Button key(Activity game, char letter) {
        for (Button b : views(game.getWindow().getDecorView(), Button.class)) {
            // Keys show uppercase letters, so the letter is uppercased before comparing, and the
            // first matching button in tree order is returned.
            if (b.getText().toString().equals(String.valueOf(letter).toUpperCase())) {
                return b;
            }
        }
        throw new AssertionError("no key " + letter);
    }

    static String text(Activity a, int id) {
        // Searches the whole decor view, so views inside fragments are found too.
        return text(a.getWindow().getDecorView(), id);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int drawableOf(View image) {
        // Robolectric's drawable shadow records the resource id the drawable was created from, and
        // that id is compared with R.drawable ids.
        return shadowOf(((ImageView) image).getDrawable()).getCreatedFromResId();
    }

    /** Whether the game's answer sound (correctSound or wrongSound) has been started. */
    static boolean played(ActivityGame game, String sound) {
        MediaPlayer player = ReflectionHelpers.getField(game, sound);
        // A sound player still PREPARED has not been started, and any other state counts as
        // played.
        return shadowOf(player).getState() != ShadowMediaPlayer.State.PREPARED;
    }

    /** The source of the app's shared sound player. */
    static String playing() throws Exception {
        // SoundManager is loaded by name and its static player field is read, to get the data
        // source last given to the app's shared player.
        TrackingMediaPlayer player = ReflectionHelpers.getStaticField(Class.forName("com.fendaria.utils.audio.SoundManager"), "player");
        return player.getDataSource();
    }

    @SuppressWarnings("unchecked")
    static <T extends View> List<T> views(View root, Class<T> type) {
        // Depth-first, with each parent added before its children, so get(0) is the outermost
        // match.
        List<T> out = new ArrayList<>();
        if (type.isInstance(root)) {
            out.add((T) root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(views(((ViewGroup) root).getChildAt(i), type));
            }
        }
        return out;
    }
}
