/*
 * Lets the user choose the daily reminder time and edit the reminder text. The time is read from
 * Prefs when the view is built, defaulting to 21:15. Each pick from the time dialog saves the hour
 * and minute, reschedules the daily alarm and refreshes the label. The message is loaded in
 * onCreateView and saved, trimmed, in onDestroyView, before the bound views are reset.
 */
package com.fendaria.ui.fragment;

import android.app.TimePickerDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fendaria.alarm.AlarmReceiver;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.MyApplication;
import generalUtils.util.Prefs;

public class FgSettingNotification extends Fragment {

    @InjectView(R.id.tvTime)
    TextView tvTime;
    @InjectView(R.id.btnSetTime)
    Button btnSetTime;
    @InjectView(R.id.edtMessage)
    EditText edtMessage;

    private int hour;
    private int minute;
    /**
     * Runs when the user confirms a time. The hour parameter shadows the field, hence the
     * qualified assignment to the field.
     */
    private TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hour, int min) {
            FgSettingNotification.this.hour = hour;
            minute = min;
            Prefs.saveInt("HOUR", FgSettingNotification.this.hour);
            Prefs.saveInt("MINUTE", minute);
            AlarmReceiver.setDailyAlarm(MyApplication.getAppContext(), hour, min);
            updateTimeLabel();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_setting_notification, container, false);
        ButterKnife.inject(this, view);
        hour = Prefs.getInt("HOUR", 21);
        minute = Prefs.getInt("MINUTE", 15);
        updateTimeLabel();
        if (Prefs.getString("MESSAGE_NOTIFY", null) != null) {
            edtMessage.setText(Prefs.getString("MESSAGE_NOTIFY", null));
        }
        return view;
    }

    @OnClick(R.id.btnSetTime)
    protected void onClick() {
        // The false argument selects a 12-hour picker. The picker opens at the currently stored
        // time.
        new TimePickerDialog(getActivity(), timeSetListener, hour, minute, false).show();
    }

    /**
     * Pads the minute to two digits but not the hour: 9 and 5 give "9:05", while 21 and 15 give
     * "21:15".
     */
    private void updateTimeLabel() {
        if (minute < 10) {
            tvTime.setText(hour + ":0" + minute);
        } else {
            tvTime.setText(hour + ":" + minute);
        }
    }

    @Override
    public void onDestroyView() {
        // Saved before super and reset so edtMessage is still bound. An empty box is stored as an
        // empty string, not null, so the next onCreateView sets the text back to empty.
        Prefs.saveString("MESSAGE_NOTIFY", edtMessage.getText().toString().trim());
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
