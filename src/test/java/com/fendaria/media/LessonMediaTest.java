/*
 * Robolectric tests that drive the app from its launch screen into lessons and check where lesson
 * pictures and sounds come from: the resource server while nothing is stored, then the audio
 * folder once a lesson's media is downloaded or copied there. Pictures are compared by look rather
 * than by resource: color draws any drawable into a small bitmap and reads its centre pixel, and
 * shippedColor does the same for the file the server sends. Downloads run as an AsyncTask, so
 * holdBackgroundWork must be called before the click that starts one and finish after the
 * mid-download checks. mediaPaths walks a lesson's JSON to list every media path it names.
 */
package com.fendaria.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fendaria.AppRobot;
import com.fendaria.Lessons;
import com.fendaria.utils.ContentUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Lesson media against the stand-in resource server (stubs/resourceserver), which AppRobot.launch()
 * starts and names in the RESOURCE_SERVER setting. The home list shows the default category,
 * tuvung/tu_dien_hinh_anh/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LessonMediaTest {
    /**
     * Category prefix used both for lesson files ("summary", "0", "1" appended) and for media
     * paths inside that category.
     */
    private static final String FOLDER = "tuvung/tu_dien_hinh_anh/";
    /**
     * Directory holding the files the server answers for under /data/resource/; appending a media
     * path gives the bytes and pictures the app should end up showing or storing.
     */
    private static final String SHIPPED = "stubs/resourceserver/data/resource/";

    /** Job 2: the home rows show the pictures the stand-in server sends for the lessons' paths. */
    @Test
    public void homeRowsShowPicturesFromTheServer() throws Exception {
        Activity home = AppRobot.launch();
        RecyclerView list = AppRobot.find(home.getWindow().getDecorView(), RecyclerView.class);
        // The summary is a JSON array with one object per home row; each title picks the row and
        // each img names the picture, so the loop fails at the first lesson whose row is not laid
        // out.
        for (JsonElement lesson : Lessons.read(FOLDER + "summary").getAsJsonArray()) {
            View row = row(list, lesson.getAsJsonObject().get("title").getAsString());
            assertEquals(shippedColor(lesson.getAsJsonObject().get("img").getAsString()),
                    color(((ImageView) row.findViewById(R.id.imvIcon)).getDrawable()));
        }
    }

    /**
     * Job 3: a row's download button fetches the lesson's media into the audio folder, the row shows
     * the spinner while it runs and the done mark after; then resolveUrl gives the local files.
     */
    @Test
    public void rowButtonDownloadsTheLesson() throws Exception {
        Activity home = AppRobot.launch();
        RecyclerView list = AppRobot.find(home.getWindow().getDecorView(), RecyclerView.class);
        // Must precede the click so the download task lands in the held list instead of running at
        // once; only then can the spinner and the progress text be seen.
        List<Runnable> download = holdBackgroundWork();
        row(list, "Màu sắc").findViewById(R.id.btnDownload).performClick();
        // Runs the main-looper work the click posted, so the row and the progress dialog are
        // updated before they are read.
        AppRobot.idle(0);
        // The row is looked up again by its title instead of reusing the earlier view, so the
        // checks read whichever child now shows this lesson.
        View row = row(list, "Màu sắc");
        assertEquals(View.VISIBLE, row.findViewById(R.id.progressBar).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.imvStatusDownload).getVisibility());
        assertEquals("Đang tải: Màu sắc", dialogText(home));

        // Runs the one held task on the test thread and idles, so its completion reaches both the
        // dialog and the row.
        finish(download);
        assertEquals("Đã tải xong", dialogText(home));
        row = row(list, "Màu sắc");
        assertEquals(View.GONE, row.findViewById(R.id.progressBar).getVisibility());
        assertEquals(color(home.getDrawable(R.drawable.done)),
                color(((ImageView) row.findViewById(R.id.imvStatusDownload)).getDrawable()));
        // A lesson that was not downloaded keeps the download icon, which shows the done mark is
        // set per lesson.
        assertEquals(color(home.getDrawable(R.drawable.download)),
                color(((ImageView) row(list, "Cơ thể người").findViewById(R.id.imvStatusDownload)).getDrawable()));
        for (String path : mediaPaths(FOLDER + "1")) {
            String local = StorageUtils.getAudioDirectory() + path;
            assertEquals("file://" + local, ContentUtils.resolveUrl(path));
            assertTrue(path, Arrays.equals(Files.readAllBytes(new File(SHIPPED + path).toPath()),
                    Files.readAllBytes(new File(local).toPath())));
        }
    }

    /**
     * Job 3 from the lesson screen's Download menu: without a network it says so and fetches
     * nothing; with one it names the lesson and marks the same lesson the home row shows.
     */
    @Test
    public void menuDownloadNeedsTheNetworkAndMarksTheHomeRow() throws Exception {
        Activity home = AppRobot.launch();
        RecyclerView list = AppRobot.find(home.getWindow().getDecorView(), RecyclerView.class);
        row(list, "Trái cây").performClick();
        AppCompatActivity lesson = AppRobot.start(shadowOf(home).getNextStartedActivity());
        ConnectivityManager network = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so the connection can be restored after the offline half of the test.
        NetworkInfo connected = network.getActiveNetworkInfo();

        // The menu item's icon is its left compound drawable; its centre colour must differ from
        // the header blue, from white and from the done mark, so it stays visible on the toolbar
        // and distinct from a finished row.
        int icon = color(((TextView) lesson.findViewById(R.id.menuDownload)).getCompoundDrawables()[0]);
        for (int around : new int[] {lesson.getColor(R.color.blue_header), Color.WHITE, color(home.getDrawable(R.drawable.done))}) {
            assertNotEquals("the Download item shows on the toolbar and the rows", around, icon);
        }
        // With no active network the app must only show the toast: no DialogLoading fragment and
        // no file written.
        shadowOf(network).setActiveNetworkInfo(null);
        shadowOf(lesson).clickMenuItem(R.id.menuDownload);
        AppRobot.idle(500);
        assertEquals("Không có kết nối mạng", ShadowToast.getTextOfLatestToast());
        assertNull(lesson.getSupportFragmentManager().findFragmentByTag("DialogLoading"));
        // The TreeSet is sorted, so first() picks the same picture path on each run, checked both
        // before and after the download.
        String picture = mediaPaths(FOLDER + "0").first();
        assertFalse(new File(StorageUtils.getAudioDirectory() + picture).exists());

        shadowOf(network).setActiveNetworkInfo(connected);
        List<Runnable> download = holdBackgroundWork();
        shadowOf(lesson).clickMenuItem(R.id.menuDownload);
        assertEquals("Đang tải: Trái cây", dialogText(lesson));
        finish(download);
        assertEquals("Đã tải xong", dialogText(lesson));
        assertEquals("file://" + StorageUtils.getAudioDirectory() + picture, ContentUtils.resolveUrl(picture));
        // Gives the home screen time to pick up the download started from the lesson screen before
        // its row is read.
        AppRobot.idle(500);
        assertEquals(color(home.getDrawable(R.drawable.done)),
                color(((ImageView) row(list, "Trái cây").findViewById(R.id.imvStatusDownload)).getDrawable()));
    }

    /**
     * Job 4: a word plays from the server with the "online" toast while nothing is local, then from
     * the audio folder; its button shows the active icon while it plays; the word's picture comes
     * from the server, then from the folder.
     */
    @Test
    public void wordPlaysAndShowsFromServerThenLocalFolder() throws Exception {
        Activity home = AppRobot.launch();
        AppRobot.find(home.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        Intent open = shadowOf(home).getNextStartedActivity();
        Activity lesson = AppRobot.start(open);
        List<DataSource> played = new ArrayList<>();
        // Records every source handed to a player and reports each sound as 200 ms long with no
        // preparation delay, so the last recorded source tells where the latest play came from.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            played.add(source);
            return new ShadowMediaPlayer.MediaInfo(200, 0);
        });
        // The first word of the first part of lesson file "0", the lesson opened from the first
        // home row; its voca text picks the word's row.
        JsonObject word = Lessons.read(FOLDER + "0").getAsJsonObject().getAsJsonArray("partOfBaiHocs")
                .get(0).getAsJsonObject().getAsJsonArray("list").get(0).getAsJsonObject()
                .getAsJsonObject("vocabularyObj");
        String audio = word.get("audio").getAsString();
        String img = word.get("img").getAsString();
        View row = row(AppRobot.find(lesson.getWindow().getDecorView(), RecyclerView.class), word.get("voca").getAsString());
        assertEquals(shippedColor(img), color(((ImageView) row.findViewById(R.id.imvIcon)).getDrawable()));

        ImageView play = row.findViewById(R.id.imvPlayVoca);
        play.performClick();
        AppRobot.idle(0);
        // server(null) returns the base URL the app fetches from; with no local copy the sound's
        // source is that URL + "/data/resource/" + the audio path.
        String server = ContentUtils.server(null);
        assertTrue(server.startsWith("http://127.0.0.1:"));
        assertEquals(DataSource.toDataSource(server + "/data/resource/" + audio), played.get(played.size() - 1));
        assertEquals(lesson.getString(R.string.playing_online_sound), ShadowToast.getTextOfLatestToast());
        assertEquals(color(lesson.getDrawable(R.drawable.ic_play_audio_active)), color(play.getDrawable()));
        // 1000 ms is past the 200 ms length the provider reports, so the sound has completed and
        // the button has returned to rest.
        AppRobot.idle(1000);
        assertEquals(color(lesson.getDrawable(R.drawable.ic_play_audio_normal)), color(play.getDrawable()));

        String folder = StorageUtils.getAudioDirectory();
        // The audio path can contain folders, which must exist before the copy.
        new File(folder + audio).getParentFile().mkdirs();
        Files.copy(new File(SHIPPED + audio).toPath(), new File(folder + audio).toPath());
        // A solid red picture at the word's img path makes the local copy recognisable by its
        // centre pixel.
        writePicture(folder + img, Color.RED);
        // Cleared so the assertNull below proves a local play shows no toast at all.
        ShadowToast.reset();
        play.performClick();
        AppRobot.idle(0);
        assertEquals(DataSource.toDataSource(folder + audio), played.get(played.size() - 1));
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals(color(lesson.getDrawable(R.drawable.ic_play_audio_active)), color(play.getDrawable()));

        // Starting the lesson again from the same intent binds the rows afresh, so the picture is
        // loaded again, now from the folder.
        Activity again = AppRobot.start(open);
        row = row(AppRobot.find(again.getWindow().getDecorView(), RecyclerView.class), word.get("voca").getAsString());
        assertEquals(Color.RED, color(((ImageView) row.findViewById(R.id.imvIcon)).getDrawable()));
    }

    /** A sound that cannot be set up, or fails while playing, ends with the icon at rest; set up again, it plays. */
    @Test
    public void failedSoundsEndAndPlayWhenTriedAgain() throws Exception {
        Activity home = AppRobot.launch();
        AppRobot.find(home.getWindow().getDecorView(), RecyclerView.class).getChildAt(0).performClick();
        Activity lesson = AppRobot.start(shadowOf(home).getNextStartedActivity());
        ImageView play = row(AppRobot.find(lesson.getWindow().getDecorView(), RecyclerView.class), "apple")
                .findViewById(R.id.imvPlayVoca);
        // The source the app uses for "apple" while nothing is local; registering an exception for
        // it makes setting up that sound fail with the IOException.
        DataSource sound = DataSource.toDataSource(ContentUtils.server(null) + "/data/resource/" + FOLDER + "apple.mp3");
        ShadowMediaPlayer.addException(sound, new IOException("unreadable"));
        play.performClick();
        AppRobot.idle(0);
        assertEquals(color(lesson.getDrawable(R.drawable.ic_play_audio_normal)), color(play.getDrawable()));

        // Removes this source's entry from the shadow's static exception map by reflection, so the
        // next set-up of the same source succeeds.
        ReflectionHelpers.<Map<DataSource, Exception>>getStaticField(ShadowMediaPlayer.class, "exceptions")
                .remove(sound);
        play.performClick();
        AppRobot.idle(0);
        assertEquals(color(lesson.getDrawable(R.drawable.ic_play_audio_active)), color(play.getDrawable()));
        // The player is read from SoundManager's static field by reflection; firing its error
        // listener stands for a failure mid-play, after which the icon must be back at rest.
        MediaPlayer player = ReflectionHelpers.getStaticField(
                Class.forName("com.fendaria.utils.audio.SoundManager"), "player");
        shadowOf(player).invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        assertEquals(color(lesson.getDrawable(R.drawable.ic_play_audio_normal)), color(play.getDrawable()));
    }

    /** Every img/audio/ph_audio path a lesson file names. */
    private static TreeSet<String> mediaPaths(String lessonFile) throws Exception {
        // A TreeSet drops paths named by several entries and keeps them sorted.
        TreeSet<String> paths = new TreeSet<>();
        collect(Lessons.read(lessonFile), paths);
        return paths;
    }

    /**
     * Recurses through arrays and objects; each field named img, audio or ph_audio with a
     * non-empty string adds that path, and every field value is walked in turn, so paths nested at
     * any depth are found. Strings and other primitives end the recursion.
     */
    private static void collect(JsonElement e, TreeSet<String> paths) {
        if (e.isJsonArray()) {
            for (JsonElement child : e.getAsJsonArray()) {
                collect(child, paths);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                if (Arrays.asList("img", "audio", "ph_audio").contains(field.getKey())
                        && !field.getValue().getAsString().isEmpty()) {
                    paths.add(field.getValue().getAsString());
                }
                collect(field.getValue(), paths);
            }
        }
    }

    /** Holds the background tasks started from now on, so the screen can be read while they wait. */
    private static List<Runnable> holdBackgroundWork() {
        List<Runnable> held = new ArrayList<>();
        // Every AsyncTask executed after this is added to the list instead of running; the
        // override stays until finish clears it.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        return held;
    }

    /** Runs the held tasks and lets their results reach the screen. */
    private static void finish(List<Runnable> held) throws Exception {
        // Clears the override first so work started by the held task runs normally, then requires
        // exactly one held task: none or a second download fails the test.
        ShadowPausedAsyncTask.overrideExecutor(null);
        assertEquals(1, held.size());
        held.get(0).run();
        AppRobot.idle(0);
    }

    /** The message of the download's progress dialog. */
    private static String dialogText(Activity activity) throws Exception {
        // Idles first so a pending dialog show or text change is applied; with no fragment tagged
        // DialogLoading the cast yields null and getDialog() throws a NullPointerException rather
        // than an assertion.
        AppRobot.idle(0);
        DialogFragment dialog = (DialogFragment) ((AppCompatActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("DialogLoading");
        return ((TextView) dialog.getDialog().findViewById(R.id.tvProgress)).getText().toString();
    }

    /** The list row showing a text. */
    private static View row(RecyclerView list, String text) {
        // Only rows the RecyclerView currently has as children are searched, so a row scrolled out
        // of view ends in the AssertionError.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRobot.texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    /** The colour in the middle of a drawable. */
    private static int color(Drawable drawable) {
        // Setting the bounds is needed because a drawable paints within its bounds; with 16x16
        // bounds the centre pixel is (8, 8), and the ARGB value returned includes alpha, so this
        // works the same for bitmap and vector drawables.
        Bitmap bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 16, 16);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(8, 8);
    }

    private static int shippedColor(String path) throws Exception {
        // Decodes the server's copy and reads its centre pixel, for example (50, 30) for a 100x60
        // picture, to compare with what color() reads from the shown drawable.
        byte[] bytes = Files.readAllBytes(new File(SHIPPED + path).toPath());
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static void writePicture(String path, int color) throws Exception {
        // An 8x8 bitmap filled with one colour, so any scaling keeps that colour at the centre;
        // the target directory must already exist, as FileOutputStream does not create it.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
