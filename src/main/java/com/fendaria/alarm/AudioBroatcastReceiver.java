/*
 * Plays the audio of the word attached under "DATA" when the vocabulary notification's audio
 * action is tapped; a missing extra or a playback failure is printed and ignored.
 */
package com.fendaria.alarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.audio.AudioPlayer;

public class AudioBroatcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            VocabularyObj voca = intent.getParcelableExtra("DATA");
            AudioPlayer.play(voca.audio, null);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
