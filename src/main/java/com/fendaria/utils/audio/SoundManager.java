/*
 * Plays one sound at a time from a URL or from a path relative to the audio directory, using a
 * single shared TrackingMediaPlayer. Playing a different source releases the old player and makes
 * a new one. Playing the source that is already playing pauses it instead, and playing it after it
 * stopped rewinds and restarts it. completionListener belongs to the sound now playing and is told
 * when it ends, is replaced or fails.
 */
package com.fendaria.utils.audio;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;

import com.tienganh.tu.vung.hinh.anh.R;
import com.fendaria.utils.ContentUtils;

import generalUtils.StorageUtils;
import generalUtils.util.AppUtils;
import generalUtils.util.FileCache;
import generalUtils.util.Logger;

class SoundManager {
    /**
     * Null until the first sound and again after stop.
     */
    private static TrackingMediaPlayer player;
    private static OnCompletionListener completionListener;

    public static void play(String url) {
        play(url, null);
    }
    public static void play(String url, OnCompletionListener listener) {
        // A null url does nothing and calls no listener; a relative path plays from the audio
        // directory when the file exists, else from the resource server, as
        // ContentUtils.resolveUrl resolves it.
        if (url != null) {
            if(url.startsWith("http")) {
                playSource(url, listener);
            } else {
                String filePath = StorageUtils.getAudioDirectory() + url;
                if (FileCache.fileExists(filePath)) {
                    playSource(filePath, listener);
                } else {
                    playSource(ContentUtils.server("http://203.0.113.10") + "/data/resource/" + url, listener);
                }
            }

        }
    }

    private static void playSource(String source, OnCompletionListener listener) {
        try {
            // A new player is made for a first sound, for a different source, or for one whose
            // last attempt failed (state 8); the old sound's listener hears the end only if that
            // player had prepared.
            if (player == null || !source.equals(player.getDataSource()) || player.getState() == 8) {
                Logger.info("play sound: " + source);
                if (player != null) {
                    if (player.isReady() && completionListener != null) {
                        completionListener.onCompletion(player);
                    }
                    player.release();
                }
                if (source.startsWith("http")) {
                    //show toast when play online sound
                    AppUtils.showToast(R.string.playing_online_sound);
                }
                player = new TrackingMediaPlayer();
            } else if (player.isPlaying()) {
                player.pause();
                if (completionListener != null) {
                    completionListener.onCompletion(player);
                }
                if (listener != null) {
                    listener.onCompletion(player);
                }
                return;
            } else if (player.isReady()) {
                player.seekTo(0);
                player.start();
            }
            completionListener = listener;
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // For an unchanged source, TrackingMediaPlayer only rewinds here; a prepared player
            // then skips prepareAsync and is started directly below.
            player.setDataSource(source);

            player.prepareAsync();
            if (player.isReady()) {
                player.start();
            } else {
                player.setOnPreparedListener(new OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer player) {
                        player.start();
                    }
                });
            }
            player.setOnCompletionListener(new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer player) {
                    // Cleared after it fires so a later stop or replacement does not call it a
                    // second time.
                    if (completionListener != null) {
                        completionListener.onCompletion(player);
                        completionListener = null;
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // The sound cannot play: its listener hears the end at once, and only once.
            completionListener = null;
            if (listener != null) {
                listener.onCompletion(player);
            }
        }
    }

    public static void stop(boolean callOnCompletion) {
        if (callOnCompletion) {
            if (player != null && player.isReady() && completionListener != null) {
                completionListener.onCompletion(player);
            }
        }
        if (player != null) {
            player.release();
            player = null;
        }
    }
}
