package com.fendaria;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.fendaria.ui.home.AppInitializer;

import generalUtils.ui.GeneralActivity;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** Drives the app as a person would under Robolectric: starts, waits, reads the screen. */
public final class AppRobot {
    private AppRobot() {
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the manifest's LAUNCHER activity and follows the activities it starts. */
    public static Activity launch() throws Exception {
        // A launch starts a new process: Robolectric keeps static fields from test to test.
        ReflectionHelpers.setStaticField(AppInitializer.class, "initialized", false);
        ReflectionHelpers.setStaticField(Class.forName("com.fendaria.utils.audio.SoundManager"), "player", null);
        GeneralActivity.startedCount = 0;
        // Media come from this machine, never from the addresses the code names.
        PreferenceManager.getDefaultSharedPreferences(context()).edit()
                .putString("RESOURCE_SERVER", resourceserver.ResourceServer.start()).commit();
        // The host plays every sound as a short clip (Robolectric needs media info per source).
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(200, 0));
        Intent launcher = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Activity activity = start(launcher);
        for (int i = 0; i < 5; i++) {
            idle(4000);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) {
                break;
            }
            activity = start(next);
        }
        return activity;
    }

    /** Builds and resumes the activity an intent names, then lets its work settle. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws Exception {
        ComponentName component = intent.getComponent();
        Class<T> type = (Class<T>) Class.forName(component.getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        idle(0);
        return controller.get();
    }

    /** Runs the main looper (and background tasks) until quiet, moving the clock by millis. */
    public static void idle(long millis) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        long step = Math.max(millis / 10, 1);
        for (int i = 0; i < 40; i++) {
            main.idle();
            if (i < 10 && millis > 0) {
                main.idleFor(step, TimeUnit.MILLISECONDS);
            }
            Thread.sleep(15);
        }
        main.idle();
    }

    /** The texts of the visible TextViews, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The first view of a type in a view tree, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Draws the window into a PNG file. */
    public static File screenshot(Activity activity, String path) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File(path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
