/*
 * Receives the repeating vocabulary alarm set by AlarmReceiver.setVocabAlarm and starts
 * TuvungService under a wake lock, which that service releases with completeWakefulIntent.
 */
package com.fendaria.alarm;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import generalUtils.util.Logger;

/**
 * Receives the vocabulary alarm and starts {@link TuvungService}.
 */
public class AlarmTuVung extends WakefulBroadcastReceiver {


    @Override
    public void onReceive(Context context, Intent intent) {

        Logger.info("AlarmTuVung onReceive");
        Intent i = new Intent(context, TuvungService.class);
        startWakefulService(context, i);
    }

}
