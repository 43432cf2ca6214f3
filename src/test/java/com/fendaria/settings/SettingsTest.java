/*
 * Robolectric tests that start the app through AppRobot and check how its settings screen, daily
 * reminder and word notifications behave. Each test first seeds the default SharedPreferences
 * where needed, using commit() so the values are written before launch. Then it drives the real
 * screens and services and inspects the shadowed AlarmManager, NotificationManager and toasts. The
 * helpers at the end locate a scheduled alarm or a notification action by the receiver class its
 * PendingIntent targets. fire() replays an alarm's broadcast and then runs the IntentService it
 * starts synchronously, because Robolectric records started services without running them.
 */
package com.fendaria.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ListFragment;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.fendaria.AppRobot;
import com.fendaria.alarm.AlarmReceiver;
import com.fendaria.alarm.AlarmTuVung;
import com.fendaria.alarm.AudioBroatcastReceiver;
import com.fendaria.alarm.ChangeVocaBroatcastReceiver;
import com.fendaria.alarm.SchedulingService;
import com.fendaria.alarm.TuvungService;
import com.fendaria.commons.ActivityContainerWithLuyenNoiControl;
import com.fendaria.ui.ActivitySetting;
import com.fendaria.ui.home.HomeActivity;
import com.fendaria.ui.objects.ItemRecord;
import com.fendaria.utils.DialogContainerActivity;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.GeneralActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

/** Settings, the reminder and the word notifications, each driven from the app's start. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Notification id of the word notification; the daily reminder is looked up under id 100
     * instead.
     */
    private static final int FOREVER_ID = 5328;

    @Test
    public void settingsChangesDoWhatTheySay() throws Exception {
        Activity home = AppRobot.launch();
        assertNotNull("first start shows a word", posted(FOREVER_ID));
        ActivityController<ActivitySetting> settings = openSettings(home);
        ActivitySetting screen = settings.get();
        // While the word notification is shown permanently, the daily word count cannot be edited;
        // turning that mode off enables it.
        assertFalse(pref(screen, R.string.key_number_voca_daily).isEnabled());

        click(screen, R.string.key_hien_thi_forever);
        assertNull("word notification cancelled", posted(FOREVER_ID));
        assertTrue(pref(screen, R.string.key_number_voca_daily).isEnabled());
        click(screen, R.string.key_number_voca_daily);
        choose(3); // "3 từ"

        // The reminder time and message; a new time moves the reminder.
        click(screen, R.string.key_nhac_nho_time);
        // Robolectric only records the activity that the time preference starts for a result, so
        // the test builds DialogContainerActivity itself from that recorded intent.
        ActivityController<DialogContainerActivity> dialog = Robolectric.buildActivity(DialogContainerActivity.class,
                shadowOf(screen).getNextStartedActivityForResult().intent).setup();
        dialog.get().findViewById(R.id.btnSetTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 30);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ((EditText) dialog.get().findViewById(R.id.edtMessage)).setText(" Học từ nào! ");
        dialog.get().findViewById(R.id.btnClose).performClick();
        assertTrue(dialog.get().isFinishing());
        // The dialog activity is torn down, and the settings screen is then paused and resumed
        // like a screen that regains focus, before its summary is read.
        dialog.pause().stop().destroy();
        settings.pause().resume();
        assertEquals("Giờ nhắc: 7:30", pref(screen, R.string.key_nhac_nho_time).getSummary().toString());
        assertEquals("Học từ nào!", prefs().getString("MESSAGE_NOTIFY", null));
        assertAt(alarm(AlarmReceiver.class), 7, 30);

        // The reminder switch is toggled twice: turning it off removes the AlarmReceiver alarm,
        // and turning it on again reschedules it at the stored 7:30 and shows a toast.
        click(screen, R.string.key_nhac_nho);
        assertNull("reminder off", alarm(AlarmReceiver.class));
        click(screen, R.string.key_nhac_nho);
        assertEquals("Đã thiết lập vào: 7:30", ShadowToast.getTextOfLatestToast());
        assertAt(alarm(AlarmReceiver.class), 7, 30);

        // What the lesson screens read.
        click(screen, "HIDE_PASS_LESSON");
        click(screen, "loop_read_all");
        click(screen, "time_delay");
        choose(2); // "2 giây"
        assertTrue(prefs().getBoolean("HIDE_PASS_LESSON", false) && prefs().getBoolean("loop_read_all", false));
        assertNull("no checkbox that hides nothing", screen.findPreference("HIDE_LUYEN_NOI"));
        // The delay is stored as a string of milliseconds, so row 2 of the list gives "2000".
        assertEquals("2000", prefs().getString("time_delay", null));

        // Leaving sets the word alarm: 3 words a day.
        assertNull(alarm(AlarmTuVung.class));
        settings.pause().stop().destroy();
        assertEquals(AlarmManager.INTERVAL_DAY / 3, alarm(AlarmTuVung.class).getIntervalMs());
    }

    @Test
    public void startSetsAlarmsAsSettingsSay() throws Exception {
        prefs().edit().putBoolean("hien_thi_forever", false).putString("num_daily_vocabulary", "2")
                .putInt("HOUR", 8).putInt("MINUTE", 30).commit();
        AppRobot.launch();
        // With two words a day the interval is 86,400,000 / 2 = 43,200,000 ms; the reminder at
        // 8:30 repeats daily.
        assertEquals(AlarmManager.INTERVAL_DAY / 2, alarm(AlarmTuVung.class).getIntervalMs());
        assertAt(alarm(AlarmReceiver.class), 8, 30);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm(AlarmReceiver.class).getIntervalMs());
        // A time already come today (now's own hour and minute) is set for tomorrow.
        Calendar now = Calendar.getInstance();
        AlarmReceiver.setDailyAlarm(AppRobot.context(), now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true);
        // The current minute has at most a few seconds behind it, so a trigger for today would be
        // less than an hour away, while one for tomorrow is close to 24 hours ahead.
        assertTrue(alarm(AlarmReceiver.class).getTriggerAtMs() - now.getTimeInMillis() > AlarmManager.INTERVAL_HOUR);
        // The first start shows one word whatever the setting.
        assertEquals("apple /ˈæpl/", title(posted(FOREVER_ID)));
    }

    @Test
    public void dailyReminderShowsAtMostOnceIn12Hours() throws Exception {
        prefs().edit().putBoolean("hien_thi_forever", false).commit();
        AppRobot.launch();
        // The PendingIntent is kept so the same reminder broadcast can be fired several times.
        PendingIntent reminder = alarm(AlarmReceiver.class).operation;
        fire(reminder, SchedulingService.class);
        Notification n = posted(100);
        assertEquals("Nhắc nhở học từ vựng", title(n));
        assertEquals("Đã đến giờ học từ vựng rồi!", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("Setting or Disable", n.actions[0].title.toString());
        assertEquals(ActivitySetting.class.getName(), target(n.actions[0].actionIntent).getComponent().getClassName());
        assertEquals(HomeActivity.class.getName(), target(n.contentIntent).getComponent().getClassName());

        // The notification is cleared first so the null check after the next fire can only pass if
        // nothing new was posted.
        nm().cancelAll();
        fire(reminder, SchedulingService.class);
        assertNull("again within 12 hours", posted(100));
        // The last-shown time is moved back 13 × 3600 × 1000 = 46,800,000 ms, just past the
        // 12-hour gap, and a custom message is set, which then replaces the default text.
        prefs().edit().putLong("LAST_TIME_SHOW_NOTIFY", System.currentTimeMillis() - 13 * 3600 * 1000L)
                .putString("MESSAGE_NOTIFY", "Học từ nào!").commit();
        fire(reminder, SchedulingService.class);
        assertEquals("Học từ nào!", posted(100).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }

    @Test
    public void wordAlarmInBackgroundShowsTheNextWord() throws Exception {
        prefs().edit().putBoolean("hien_thi_forever", false).putString("num_daily_vocabulary", "2").commit();
        Activity home = AppRobot.launch();
        home.findViewById(R.id.layoutNextLesson).performClick(); // lesson 1, "Màu sắc"
        nm().cancelAll();
        PendingIntent wordAlarm = alarm(AlarmTuVung.class).operation;
        // The home activity is still in front, which the service sees through
        // GeneralActivity.startedCount, so it posts nothing.
        fire(wordAlarm, TuvungService.class);
        assertEquals("nothing while the app is in front", 0, shadowOf(nm()).size());

        // Resetting the static counter makes the service act as if no activity were started.
        GeneralActivity.startedCount = 0; // the user leaves the app
        fire(wordAlarm, TuvungService.class);
        // The notification is taken by position rather than by id, since only one is expected.
        Notification n = shadowOf(nm()).getAllNotifications().get(0);
        assertEquals("red /red/", title(n));
        assertEquals("màu đỏ", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertTrue(n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString().contains("Example"));
        assertEquals(ActivitySetting.class.getName(), target(n.actions[0].actionIntent).getComponent().getClassName());

        // Sending the action broadcasts to AudioBroatcastReceiver; idling the looper runs it, and
        // the toast it shows is then checked.
        action(n, AudioBroatcastReceiver.class).send();
        AppRobot.idle(0);
        assertEquals(home.getString(R.string.playing_online_sound), ShadowToast.getTextOfLatestToast());

        n.contentIntent.send();
        // Sending the content intent only records the start, so AppRobot.start launches the
        // recorded intent, which must open the cards on page 0 showing the word.
        Activity cards = AppRobot.start(shadowOf(app()).getNextStartedActivity());
        assertEquals(ActivityContainerWithLuyenNoiControl.class, cards.getClass());
        assertEquals(0, ((ViewPager) cards.findViewById(R.id.viewPager)).getCurrentItem());
        assertTrue(AppRobot.texts(cards.getWindow().getDecorView()).contains("red"));
    }

    @Test
    public void changeMovesToTheNextWordAndOnToTheNextLesson() throws Exception {
        AppRobot.launch();
        // Lesson 0 has six words and shows the first at start; then lesson 1 begins at its first.
        String[] next = {"banana", "orange", "grape", "mango", "watermelon", "red", "blue"};
        // Each round presses the change action of the notification currently posted, then reads
        // the first space-separated token of the new title; "apple" was shown at start, so after
        // "watermelon" the sequence moves on to lesson 1.
        for (String word : next) {
            // The action is looked up again each round because every change reposts the
            // notification under the same id.
            action(posted(FOREVER_ID), ChangeVocaBroatcastReceiver.class).send();
            AppRobot.idle(0);
            assertEquals(word, title(posted(FOREVER_ID)).split(" ")[0]);
        }
    }

    @Test
    public void foreverModeAndRemindersOffShowNoReminderNorWordAlarm() throws Exception {
        prefs().edit().putBoolean("hien_thi_forever", false).putString("num_daily_vocabulary", "3").commit();
        Activity home = AppRobot.launch();
        // The reminder's PendingIntent from launch is kept, so it can still be fired after the
        // settings change.
        PendingIntent reminder = alarm(AlarmReceiver.class).operation;
        assertNotNull(alarm(AlarmTuVung.class));
        nm().cancelAll();

        ActivityController<ActivitySetting> settings = openSettings(home);
        // Switching the forever mode on posts the word notification at once; destroying the screen
        // must then leave no word alarm.
        click(settings.get(), R.string.key_hien_thi_forever);
        assertNotNull("word notification shown", posted(FOREVER_ID));
        settings.pause().stop().destroy();
        assertNull("no word alarm in forever mode", alarm(AlarmTuVung.class));
        nm().cancelAll();
        fire(reminder, SchedulingService.class);
        assertNull("no reminder in forever mode", posted(100));

        // Forever mode is turned off again by preference, so that this last check covers only the
        // reminder switch being off.
        prefs().edit().putBoolean("hien_thi_forever", false).putBoolean("nhac_nho", false).commit();
        fire(reminder, SchedulingService.class);
        assertNull("no reminder when reminders are off", posted(100));
    }

    // --- helpers ---

    private static SharedPreferences prefs() {
        // Same default preferences file that the PreferenceActivity writes to, so values set by
        // clicks can be read back here.
        return PreferenceManager.getDefaultSharedPreferences(AppRobot.context());
    }

    private static Application app() {
        return (Application) AppRobot.context();
    }

    private static NotificationManager nm() {
        return (NotificationManager) AppRobot.context().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /**
     * Returns null when no notification with that id is currently posted, which the null
     * assertions rely on.
     */
    private static Notification posted(int id) {
        return shadowOf(nm()).getNotification(id);
    }

    private static String title(Notification n) {
        return n.extras.getCharSequence(Notification.EXTRA_TITLE).toString();
    }

    private static Intent target(PendingIntent pendingIntent) {
        return shadowOf(pendingIntent).getSavedIntent();
    }

    /**
     * Matches each action's saved intent by component class name; fails the test when no action
     * targets the receiver.
     */
    private static PendingIntent action(Notification n, Class<?> receiver) {
        for (Notification.Action a : n.actions) {
            if (target(a.actionIntent).getComponent().getClassName().equals(receiver.getName())) {
                return a.actionIntent;
            }
        }
        throw new AssertionError("no action to " + receiver.getSimpleName());
    }

    /**
     * Returns the first scheduled alarm whose PendingIntent targets the receiver class, or null
     * when none is scheduled.
     */
    private static ScheduledAlarm alarm(Class<?> receiver) {
        AlarmManager am = (AlarmManager) AppRobot.context().getSystemService(Context.ALARM_SERVICE);
        for (ScheduledAlarm a : shadowOf(am).getScheduledAlarms()) {
            if (target(a.operation).getComponent().getClassName().equals(receiver.getName())) {
                return a;
            }
        }
        return null;
    }

    private static void assertAt(ScheduledAlarm alarm, int hour, int minute) {
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.getTriggerAtMs());
        // Both sides are built without zero padding, so 8:05 is compared as "8:5" against "8:5";
        // the default time zone is used for the trigger time.
        assertEquals(hour + ":" + minute, at.get(Calendar.HOUR_OF_DAY) + ":" + at.get(Calendar.MINUTE));
    }

    /** Sends an alarm's broadcast and runs the service its receiver starts. */
    private static void fire(PendingIntent alarm, Class<? extends IntentService> service) throws Exception {
        alarm.send();
        // Idling runs the receiver, which starts the service; only that start is recorded.
        AppRobot.idle(0);
        Intent started = shadowOf(app()).getNextStartedService();
        // Checks that the receiver started the expected service before running it with that exact
        // intent.
        assertEquals(service.getName(), started.getComponent().getClassName());
        Robolectric.buildIntentService(service, started).create().handleIntent().destroy();
    }

    private static ActivityController<ActivitySetting> openSettings(Activity home) throws Exception {
        ListFragment menu = (ListFragment) ((FragmentActivity) home).getSupportFragmentManager()
                .findFragmentById(R.id.layoutMenu);
        ListView list = menu.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // The menu row is chosen by its label matching the "setting" string, not by its
            // position.
            if (item instanceof ItemRecord && home.getString(R.string.setting).equals(((ItemRecord) item).label)) {
                list.performItemClick(list.getChildAt(i), i, i);
            }
        }
        // The click only records the settings activity's start; setup() then runs it through
        // create, start and resume.
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<ActivitySetting> settings = Robolectric.buildActivity(ActivitySetting.class, intent).setup();
        AppRobot.idle(0);
        return settings;
    }

    private static Preference pref(PreferenceActivity screen, int keyRes) {
        return screen.findPreference(screen.getString(keyRes));
    }

    private static void click(PreferenceActivity screen, int keyRes) throws Exception {
        click(screen, screen.getString(keyRes));
    }

    /** Taps the preference's row in the settings list. */
    private static void click(PreferenceActivity screen, String key) throws Exception {
        ListView list = screen.getListView();
        ListAdapter rows = list.getAdapter();
        for (int i = 0; i < rows.getCount(); i++) {
            // Rows are matched by identity with the preference object, and clicking the row index
            // lets the PreferenceActivity dispatch the preference's own click handling.
            if (rows.getItem(i) == screen.findPreference(key)) {
                list.performItemClick(null, i, i);
            }
        }
        AppRobot.idle(0);
    }

    /** Picks a row of the list dialog a ListPreference opened. */
    private static void choose(int row) throws Exception {
        // The latest dialog is the list that the ListPreference just opened; the row index starts
        // at zero.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, row, row);
        AppRobot.idle(0);
    }
}
