/*
 * Plays one sound file bundled in the app's assets through one shared MediaPlayer. Each call
 * resets and reuses that player, so only the latest sound plays. The asset is opened as a file
 * descriptor and handed to the player, and playback starts once asynchronous preparation finishes.
 */
package com.fendaria.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnPreparedListener;

import generalUtils.util.Logger;

import java.io.IOException;

public class AssetSoundPlayer {
    /**
     * Created on the first call and kept afterwards; later calls reset it rather than making a new
     * one.
     */
    private static MediaPlayer player;

    public static void play(Context context, String path) {
        playAtVolume(context, path, 0);
    }

    public static void playAtVolume(Context context, String path, final float volume) {
        AssetFileDescriptor afd = null;
        try {
            afd = context.getAssets().openFd(path);

            Logger.info("play asset sound: " + path);

            if (player == null) {
                player = new MediaPlayer();
            } else {
                player.reset();
            }
            // A volume of 0 or less, which play passes, leaves the player's volume as the last
            // call set it.
            if (volume > 0) {
                player.setVolume(volume, volume);
            }
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);


            player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(),
                    afd.getLength());
            player.prepareAsync();
            player.setOnPreparedListener(new OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer player) {
                    player.start();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The player holds its own copy of the descriptor, so this one is closed on every path.
            try {
                if (afd != null) afd.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }
}
