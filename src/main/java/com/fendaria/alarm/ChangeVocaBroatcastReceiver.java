/*
 * Handles the Change action of the ongoing vocabulary notification by advancing to the next word
 * and reposting it; failures are printed and ignored.
 */
package com.fendaria.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChangeVocaBroatcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            TuvungService.showVocabNotification(false, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
