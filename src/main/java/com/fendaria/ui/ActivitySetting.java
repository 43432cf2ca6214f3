/*
 * Builds the settings screen from R.xml.setting and links its checkboxes to scheduling. The
 * forever checkbox disables the daily-count and reminder preferences and shows or cancels the
 * vocabulary notification through TuvungService. The reminder checkbox sets or cancels a daily
 * alarm at the stored HOUR and MINUTE, which default to 21:15. Static helpers read the same stored
 * keys, so other code can query the reminder state and daily count without opening the screen.
 * onStart and onStop adjust GeneralActivity.startedCount, and onStop also reschedules the
 * vocabulary alarm from getDailyCount.
 */
package com.fendaria.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.fendaria.alarm.AlarmReceiver;
import com.fendaria.alarm.TuvungService;
import com.fendaria.ui.fragment.FgSettingNotification;
import com.fendaria.utils.DialogContainerActivity;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.notification.NotificationHelper;
import generalUtils.ui.GeneralActivity;
import generalUtils.ui.MyApplication;
import generalUtils.ui.dialogs.DialogUtils;
import generalUtils.util.AppUtils;
import generalUtils.util.Prefs;

public class ActivitySetting extends PreferenceActivity {
    private Preference autoSelectPref;
    private Preference vocaCountPref;
    private Preference remindTimePref;
    private CheckBoxPreference remindCheckbox;
    private CheckBoxPreference foreverCheckbox;

    /**
     * The reminder is active only when forever mode is off and the reminder key is on. Both keys
     * default to true when unset, so on a fresh install this returns false.
     */
    public static boolean shouldRemind() {
        final boolean forever = Prefs.readBoolean(MyApplication.getStringById(R.string.key_hien_thi_forever), true);
        final boolean checked = Prefs.readBoolean(MyApplication.getStringById(R.string.key_nhac_nho), true);
        return !forever && checked;
    }

    public static boolean isForever() {
        return Prefs.readBoolean(MyApplication.getStringById(R.string.key_hien_thi_forever), true);
    }

    /**
     * Returns 0 in forever mode. Otherwise it parses the stored text value, defaulting to "0". A
     * non-numeric stored value would throw NumberFormatException.
     */
    public static int getDailyCount() {
        return isForever() ? 0 :
                Integer.parseInt(Prefs.getString(MyApplication.getStringById(R.string.key_number_voca_daily), "0"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.setting);

        vocaCountPref = findPreference(getString(R.string.key_number_voca_daily));
        autoSelectPref = findPreference(getString(R.string.key_nhom_tu));
        remindTimePref = findPreference(getString(R.string.key_nhac_nho_time));
        foreverCheckbox = (CheckBoxPreference) findPreference(getString(R.string.key_hien_thi_forever));
        remindCheckbox = (CheckBoxPreference) findPreference(getString(R.string.key_nhac_nho));
        // The enabled state is taken from the stored value here, and the forever listener keeps it
        // in sync after that.
        final boolean forever = isForever();
        vocaCountPref.setEnabled(!forever);
        remindCheckbox.setEnabled(!forever);

        remindTimePref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                // The reminder time is edited in FgSettingNotification inside
                // DialogContainerActivity. onResume refreshes this preference's summary when the
                // screen comes back.
                DialogContainerActivity.launch(ActivitySetting.this, getString(R.string.setting), null, FgSettingNotification.class);
                return true;
            }
        });

        autoSelectPref.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
            @Override
            public boolean onPreferenceClick(Preference preference) {
                DialogUtils.showMessageDialog(ActivitySetting.this, "Tự động chọn bài học gần nhất", null);
                return true;
            }
        });

        remindCheckbox.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // Turning the reminder on schedules the daily alarm at the stored time, defaulting
                // to 21:15. Turning it off cancels the alarm. The toast prints minutes without
                // padding, so 21:05 shows as 21:5.
                if (newValue == Boolean.TRUE) {
                    int hour = Prefs.getInt("HOUR", 21);
                    int minute = Prefs.getInt("MINUTE", 15);
                    AlarmReceiver.setDailyAlarm(getApplicationContext(), hour, minute, true);
                    AppUtils.showToast(String.format("Đã thiết lập vào: %s:%s", hour, minute));
                } else {
                    AlarmReceiver.cancelDailyAlarm(getApplicationContext());
                }
                // Returning true lets the checkbox save the new value.
                return true;
            }
        });

        foreverCheckbox.setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
            @Override
            public boolean onPreferenceChange(Preference preference, Object newValue) {
                // newValue is the checkbox's new state. Turning forever on disables the count and
                // reminder preferences, and turning it off enables them.
                vocaCountPref.setEnabled(!(Boolean) newValue);
                remindCheckbox.setEnabled(!(Boolean) newValue);
                if (newValue == Boolean.TRUE) {
                    TuvungService.showVocabNotification(true, false);
                } else {
                    TuvungService.cancelVocabNotification();
                }
                return true;
            }
        });
        NotificationHelper.getInstance(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        int hour = Prefs.getInt("HOUR", 21);
        int minute = Prefs.getInt("MINUTE", 15);
        String time;
        // Minutes below 10 get a leading zero, so 21:5 shows as 21:05. Hours are not padded, so
        // 9:30 stays 9:30.
        if (minute < 10) {
            time = hour + ":0" + minute;
        } else {
            time = hour + ":" + minute;
        }
        remindTimePref.setSummary(String.format(getString(R.string.tuy_chinh_time), time));
    }

    public static void launch(Activity activity) {
        Intent intent = new Intent(activity, ActivitySetting.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This counter is shared with GeneralActivity. onStop decrements it, so the two calls must
        // stay paired.
        GeneralActivity.startedCount++;
    }

    @Override
    protected void onStop() {
        super.onStop();
        GeneralActivity.startedCount--;
        // Reschedules the vocabulary alarm each time the screen stops (none in "forever" mode).
        int number = getDailyCount();
        AlarmReceiver.setVocabAlarm(MyApplication.getAppContext(), number);
    }
}
