/*
 * Robolectric tests that start the app's home screen through AppRobot and drive its drawer menu,
 * lesson list and header, checking what they show and which activities they start. Each test
 * stores ProgressStore scores or shared preferences before AppRobot.launch(), because the screen
 * reads them as it builds. Later changes reach a running screen through an EventBus post or a
 * fresh launch. The helpers find views by the text they show: clickMenu and menuTexts build every
 * adapter row, so they reach rows off screen. menuRow and row search only rows already laid out as
 * children. settle steps the drawer's slide by hand between opening it and asserting.
 */
package com.fendaria.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.fendaria.AppRobot;
import com.fendaria.Lessons;
import com.fendaria.ui.bhDetail.ActivityBaiHocDetail;
import com.fendaria.ui.objects.PartSumary;
import com.fendaria.utils.ProgressStore;
import com.tienganh.tu.vung.hinh.anh.R;

import de.greenrobot.event.EventBus;
import generalUtils.StorageUtils;
import generalUtils.events.TaggedValue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The home screen's jobs, each run from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {
    /**
     * The category path the screen opens on a fresh launch; the lesson tap below expects it as the
     * "ID" it sends.
     */
    private static final String DICT = "tuvung/tu_dien_hinh_anh/";

    @Test
    public void drawerCategoryOpensItsLessons() throws Exception {
        Activity home = AppRobot.launch();
        DrawerLayout drawer = home.findViewById(R.id.drawerLayout);
        // Each pair is a drawer label and the content path that choosing it stores in
        // CURRENT_BH_PATH_VOCA_ROOT; Lessons.titles of that path gives the expected list.
        String[][] categories = {{"Động vật", "tuvung/dong_vat/"}, {"Vật dụng trong nhà", "tuvung/vat_dung_trong_nha/"},
                {"Từ vựng hình ảnh", "tuvung/tu_vung_hinh_anh/"}, {"Từ điển bằng hình ảnh", DICT}};
        for (String[] category : categories) {
            // Choosing a category closes the drawer, as asserted below, so each round must open it
            // and let it settle again.
            drawer.openDrawer(GravityCompat.START);
            settle(drawer);
            assertTrue(drawer.isDrawerOpen(GravityCompat.START));
            clickMenu(home, category[0]);
            settle(drawer);
            // Gives the list time to load the new category before its texts are read.
            AppRobot.idle(1000);
            List<String> shown = AppRobot.texts(home.findViewById(R.id.layoutContent));
            // The first shown text must be the category's first lesson title, which checks that
            // the list starts there; containsAll then allows the rows' other texts, such as
            // scores, in between.
            assertEquals(Lessons.titles(category[1]).get(0), shown.get(0));
            assertTrue(shown.containsAll(Lessons.titles(category[1])));
            assertFalse(drawer.isDrawerOpen(GravityCompat.START));
            assertEquals(category[1], pref("CURRENT_BH_PATH_VOCA_ROOT"));
            int blue = home.getResources().getColor(R.color.blue_header);
            // Exactly the chosen row is tinted blue_header: other == category compares the array
            // rows by reference, so it is true only for the current loop entry. menuRow looks only
            // at laid-out rows, so all four labels must be on screen.
            for (String[] other : categories) {
                TextView name = menuRow(home, other[0]).findViewById(R.id.tvName);
                assertEquals(other[0] + " marked", other == category, name.getCurrentTextColor() == blue);
            }
        }
    }

    @Test
    public void lessonRowsShowScoresAndRedrawOnEvents() throws Exception {
        // Lesson 0 gets 9 of 10 (a pass, bar at 90), lesson 1 gets 8 of 10 (no pass), and lesson 2
        // gets no total and so reads "Chưa học".
        ProgressStore.setTotalScore(DICT, 0, 10);
        ProgressStore.updateScore(DICT, 0, 9);
        ProgressStore.setTotalScore(DICT, 1, 10);
        ProgressStore.updateScore(DICT, 1, 8);
        // The first lesson's picture (img in the summary), kept on the device as a 7x5 image.
        File icon = new File(StorageUtils.getAudioDirectory() + DICT + "apple.jpg");
        // Creates the category folder so the stream below can open the file.
        icon.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(icon)) {
            // The 7 px width is what the row's image is checked against, so a drawable of that
            // width can only have come from this file.
            Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Activity home = AppRobot.launch();
        // row searches only laid-out children, so all three rows must fit on the default screen.
        View row0 = row(home, "Trái cây"), row1 = row(home, "Màu sắc"), row2 = row(home, "Cơ thể người");
        assertTrue(AppRobot.texts(row0).containsAll(List.of("Tên các loại quả quen thuộc", "Score: 9 / 10", "Đạt")));
        assertEquals(90, ((ProgressBar) row0.findViewById(R.id.progressBarPercent)).getProgress());
        assertEquals(7, ((ImageView) row0.findViewById(R.id.imvIcon)).getDrawable().getIntrinsicWidth());
        assertFalse(AppRobot.texts(row1).contains("Đạt"));
        assertTrue(AppRobot.texts(row1).contains("Score: 8 / 10"));
        assertTrue(AppRobot.texts(row2).contains("Chưa học"));

        // The lesson screen stores a new score and names the lesson (24); a download names it (16).
        ProgressStore.updateScore(DICT, 1, 10);
        // Index 1 is the lesson whose score just became 10 of 10; the rows are looked up again
        // below because the redraw may rebind them.
        EventBus.getDefault().post(new TaggedValue(24, 1));
        ProgressStore.setTotalScore(DICT, 2, 4);
        EventBus.getDefault().post(new TaggedValue(16, 2));
        // Lets the redraws that the two posted events trigger run before the rows are read.
        AppRobot.idle(500);
        assertTrue(AppRobot.texts(row(home, "Màu sắc")).containsAll(List.of("Score: 10 / 10", "Đạt")));
        assertTrue(AppRobot.texts(row(home, "Cơ thể người")).contains("Score: 0 / 4"));
    }

    @Test
    public void passedLessonsHiddenByTheSetting() throws Exception {
        // With nothing stored, the header names the first lesson as current and the second as
        // next; this launch comes before the setting is turned on.
        assertEquals(List.of("Trái cây", "Màu sắc"), header(AppRobot.launch()));
        // commit() writes at once, so the launch below already sees the setting.
        PreferenceManager.getDefaultSharedPreferences(AppRobot.context()).edit()
                .putBoolean("HIDE_PASS_LESSON", true).commit();
        // 9 of 10 is above the 80% mark, 8 of 10 is not.
        ProgressStore.setTotalScore(DICT, 0, 10);
        ProgressStore.updateScore(DICT, 0, 9);
        ProgressStore.setTotalScore(DICT, 1, 10);
        ProgressStore.updateScore(DICT, 1, 8);
        // A fresh launch reads the setting and the scores just stored.
        Activity home = AppRobot.launch();
        List<String> shown = AppRobot.texts(home.findViewById(R.id.layoutContent));
        assertFalse(shown.contains("Trái cây"));
        assertTrue(shown.containsAll(List.of("Màu sắc", "Cơ thể người")));
        // The next lesson, now the first row, opens with the one after it as next.
        assertEquals(List.of("Trái cây", "Màu sắc"), header(home));
        // Tapping the next-lesson area moves the header on by one, giving "Màu sắc" as current and
        // "Cơ thể người" as next.
        home.findViewById(R.id.layoutNextLesson).performClick();
        AppRobot.idle(0);
        assertEquals(List.of("Màu sắc", "Cơ thể người"), header(home));
    }

    @Test
    @Config(qualifiers = "w320dp-h240dp")
    public void scrollPositionKeptPerCategory() throws Exception {
        Activity home = AppRobot.launch();
        // The 2000 ms idle that follows lets the smooth scroll finish.
        lessons(home).smoothScrollToPosition(2);
        AppRobot.idle(2000);
        // Another category opens at its top, and switching back restores position 2, so the
        // position is kept per category.
        clickMenu(home, "Động vật");
        AppRobot.idle(1000);
        assertEquals(0, firstVisible(home));
        clickMenu(home, "Từ điển bằng hình ảnh");
        AppRobot.idle(1000);
        assertEquals(2, firstVisible(home));
    }

    @Test
    public void lessonTapOpensItAndBecomesCurrent() throws Exception {
        Activity home = AppRobot.launch();
        assertEquals(List.of("Trái cây", "Màu sắc"), header(home));
        // Taps the second row, lesson index 1.
        row(home, "Màu sắc").performClick();
        // getNextStartedActivity removes the intent it returns, so each such call reads the next
        // start in order.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(ActivityBaiHocDetail.class.getName(), next.getComponent().getClassName());
        // The "DATA" bundle carries the category path as "ID" and the lesson index as "ID1".
        Bundle data = next.getBundleExtra("DATA");
        assertEquals(DICT, data.getString("ID"));
        assertEquals(1, data.getInt("ID1"));
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(AppRobot.context()).getInt("CURRENT_BH", -1));
        // After the queued work runs, the tapped lesson becomes current and the one after it
        // becomes next.
        AppRobot.idle(0);
        assertEquals(List.of("Màu sắc", "Cơ thể người"), header(home));

        // A new launch shows the same header, so the current lesson is read back from storage and
        // not only kept on screen.
        assertEquals(List.of("Màu sắc", "Cơ thể người"), header(AppRobot.launch()));

        // A title with double quotes and a backslash must come back unchanged as element 0 of what
        // loadLessonData returns.
        PartSumary quoted = new PartSumary();
        quoted.title = "Say \"hi\" \\ wave";
        ProgressStore.saveLessonData(DICT, quoted, null);
        assertEquals(quoted.title, ProgressStore.loadLessonData(DICT)[0].title);
    }

    @Test
    public void drawerActionsSendTheirIntents() throws Exception {
        // Each tap below is followed by one getNextStartedActivity call, so every assertion reads
        // the intent from the tap just before it.
        Activity home = AppRobot.launch();
        String pkg = home.getPackageName();
        clickMenu(home, "Cài đặt");
        assertEquals("com.fendaria.ui.ActivitySetting", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        clickMenu(home, "Chia sẻ Facebook");
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals("generalUtils.ui.ActivityShareFbManager", share.getComponent().getClassName());
        // The share screen receives the app's Play Store page, built from its own package name.
        assertEquals("https://play.google.com/store/apps/details?id=" + pkg, share.getStringExtra("FILE_PATH"));
        clickMenu(home, "Ứng dụng miễn phí");
        // Only the store-search prefix is checked, not the publisher name that follows it.
        assertTrue(shadowOf(home).getNextStartedActivity().getDataString().startsWith("market://search?q=pub:"));
        clickMenu(home, "Đánh giá ứng dụng");
        assertEquals("market://details?id=" + pkg, shadowOf(home).getNextStartedActivity().getDataString());
        clickMenu(home, "Chính sách bảo mật");
        Intent policy = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        // Only the policy link's scheme is checked.
        assertTrue(policy.getDataString().startsWith("http"));
        clickMenu(home, "Xóa quảng cáo");
        Intent bill = shadowOf(home).getNextStartedActivity();
        assertEquals("generalUtils.ads.ActivityBill", bill.getComponent().getClassName());
        assertEquals("removeads", bill.getStringExtra("SKU"));
        // Null here shows that the six taps started no extra activities.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void otherEnglishAppsListedUnderTheirHeader() throws Exception {
        // The app's own package is listed in the preference so the test can check that it is left
        // out of the menu.
        String own = AppRobot.context().getPackageName();
        // The stored value is the text "apps=" followed by a JSON array of id and title objects
        // and a closing ";".
        PreferenceManager.getDefaultSharedPreferences(AppRobot.context()).edit().putString("TIENG_ANH",
                "apps=[{\"id\":\"" + own + "\",\"title\":\"Chính nó\"},{\"id\":\"com.example.grammar\",\"title\":\"Ngữ pháp\"},"
                        + "{\"id\":\"com.example.listen\",\"title\":\"Luyện nghe\"}];").commit();
        // Only "com.example.grammar" is installed and resolvable for a launcher intent;
        // "com.example.listen" is neither.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.example.grammar");
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.example.grammar";
        info.activityInfo.name = "com.example.grammar.Main";
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.grammar";
        shadowOf(AppRobot.context().getPackageManager()).installPackage(installed);
        shadowOf(AppRobot.context().getPackageManager()).addResolveInfoForIntent(launch, info);
        Activity home = AppRobot.launch();
        List<String> menu = menuTexts(home);
        // The first app kept, grammar, comes right after the "Học tiếng Anh" header, because the
        // own-package entry ahead of it is dropped.
        assertEquals(menu.indexOf("Học tiếng Anh") + 1, menu.indexOf("Ngữ pháp"));
        assertFalse(menu.contains("Chính nó"));

        // An installed app is opened through its launcher component with IS_FROM_OTHER_APP set to
        // true.
        clickMenu(home, "Ngữ pháp");
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals("com.example.grammar", opened.getComponent().getPackageName());
        assertTrue(opened.getBooleanExtra("IS_FROM_OTHER_APP", false));
        // An app that is not installed opens its store page and shows a toast.
        clickMenu(home, "Luyện nghe");
        assertEquals("market://details?id=com.example.listen", shadowOf(home).getNextStartedActivity().getDataString());
        assertEquals("Bạn cần cài thêm ứng dụng này", ShadowToast.getTextOfLatestToast());

        // With an empty value, the header itself is not listed.
        PreferenceManager.getDefaultSharedPreferences(AppRobot.context()).edit().putString("TIENG_ANH", "").commit();
        assertFalse(menuTexts(AppRobot.launch()).contains("Học tiếng Anh"));
    }

    /**
     * Builds each row fresh with getView(i, null, menu), so rows that are off screen are included.
     */
    private static List<String> menuTexts(Activity home) {
        ListView menu = home.findViewById(android.R.id.list);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            texts.addAll(AppRobot.texts(menu.getAdapter().getView(i, null, menu)));
        }
        return texts;
    }

    /** The drawer's visible row that shows this label. */
    private static View menuRow(Activity home, String label) {
        ListView menu = home.findViewById(android.R.id.list);
        // Only laid-out children are searched, because the text colour must be read from the row
        // actually shown; a fresh getView would return a new view.
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (AppRobot.texts(menu.getChildAt(i)).contains(label)) {
                return menu.getChildAt(i);
            }
        }
        throw new AssertionError("no visible menu row " + label);
    }

    /** Runs the drawer's slide as frames would (Robolectric draws none). */
    private static void settle(DrawerLayout drawer) {
        // Thirty steps of 20 ms move the main looper on by 600 ms in all, and each computeScroll
        // call advances the slide by one step.
        for (int i = 0; i < 30; i++) {
            drawer.computeScroll();
            shadowOf(Looper.getMainLooper()).idleFor(20, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Returns null when the key was never stored.
     */
    private static String pref(String key) {
        return PreferenceManager.getDefaultSharedPreferences(AppRobot.context()).getString(key, null);
    }

    /** Taps the drawer row that shows this label. */
    private static void clickMenu(Activity home, String label) {
        ListView menu = home.findViewById(android.R.id.list);
        // Only the first row whose texts contain the label is clicked, and i is passed as both the
        // position and the id.
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            View view = menu.getAdapter().getView(i, null, menu);
            if (AppRobot.texts(view).contains(label)) {
                menu.performItemClick(view, i, i);
                return;
            }
        }
        throw new AssertionError("no menu row " + label);
    }

    private static RecyclerView lessons(Activity home) {
        // Takes the first RecyclerView found under layoutContent as the lesson list.
        return AppRobot.find(home.findViewById(R.id.layoutContent), RecyclerView.class);
    }

    private static int firstVisible(Activity home) {
        // Assumes that the list uses a LinearLayoutManager.
        return ((LinearLayoutManager) lessons(home).getLayoutManager()).findFirstVisibleItemPosition();
    }

    /** The lesson list's row whose title is this. */
    private static View row(Activity home, String title) {
        RecyclerView list = lessons(home);
        // Only rows already laid out are searched, so a row that is off screen fails here.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppRobot.texts(list.getChildAt(i)).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no lesson row " + title);
    }

    private static List<String> header(Activity home) {
        // Returns the current lesson title first and the next lesson title second.
        return List.of(((TextView) home.findViewById(R.id.tvCurrentLesson)).getText().toString(),
                ((TextView) home.findViewById(R.id.tvNextLesson)).getText().toString());
    }
}
