package com.fendaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.fendaria.ui.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

/**
 * The start: the manifest's LAUNCHER runs the app's initialisation and lands on the home screen
 * with the lessons of the default category. Also the README's start command: it prints what the
 * screen shows and writes target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launcherLandsOnHomeWithDefaultLessons() throws Exception {
        Activity home = AppRobot.launch();
        assertEquals(HomeActivity.class, home.getClass());
        List<String> shown = AppRobot.texts(home.getWindow().getDecorView());
        System.out.println("Screen of " + home.getClass().getSimpleName() + ":");
        for (String text : shown) {
            System.out.println("  " + text);
        }
        System.out.println("Picture: " + AppRobot.screenshot(home, "target/start.png").getAbsolutePath());
        for (String title : Lessons.titles("tuvung/tu_dien_hinh_anh/")) {
            assertTrue(title + " listed", shown.contains(title));
        }
    }
}
