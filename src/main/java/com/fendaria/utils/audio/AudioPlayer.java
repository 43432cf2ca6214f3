/*
 * Plays a sound through SoundManager while swapping an audio icon to its active image, and back
 * when SoundManager reports the end. SoundManager reports an end in several cases: when the sound
 * finishes, when the same sound is played again to pause it, when another sound replaces a
 * prepared one, on failure and on stop(true). The icon resets in each of those cases.
 */
package com.fendaria.utils.audio;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.widget.ImageView;

import com.tienganh.tu.vung.hinh.anh.R;

public class AudioPlayer {
    public static void play(String url, ImageView imgAudio) {
        play(url, imgAudio, null);
    }

    public static void play(String url, final ImageView imgAudio, final OnCompletionListener listener) {
        // A null url plays nothing and reports the end at once with a null player.
        if (url == null) {
            if (listener != null) {
                listener.onCompletion(null);
            }
        } else {
            if (imgAudio != null) {
                imgAudio.setImageResource(R.drawable.ic_play_audio_active);
            }
            SoundManager.play(url, new OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    if (imgAudio != null) {
                        imgAudio.setImageResource(R.drawable.ic_play_audio_normal);
                    }
                    if (listener != null) {
                        listener.onCompletion(mp);
                    }
                }
            });
        }
    }

	public static void playAlt(String url, final ImageView imgAudio) {
		// Unlike play, a null url here is ignored with no callback, and the icon is touched only
		// when one is given.
		if (url != null) {
			if (imgAudio == null) {
				SoundManager.play(url);
			} else {
				imgAudio.setImageResource(R.drawable.ic_play_audio1_active);
				SoundManager.play(url, new OnCompletionListener() {
					@Override
					public void onCompletion(MediaPlayer mp) {
						imgAudio.setImageResource(R.drawable.ic_play_audio1_normal);
					}
				});
			}
		}
	}

	public static void playLarge(String url, final ImageView imgAudio, final OnCompletionListener listener) {
		if (url == null) {
			if (listener != null) {
				listener.onCompletion(null);
			}
		} else {
			if (imgAudio != null) {
				imgAudio.setImageResource(R.drawable.audio_large_ic_active);
			}
			SoundManager.play(url, new OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (imgAudio != null) {
						imgAudio.setImageResource(R.drawable.audio_large_ic);
					}
					if (listener != null) {
						listener.onCompletion(mp);
					}
				}
			});
		}
	}

    public static void stop(boolean notifyListener) {
        // true lets the current listener hear the end before the player is released.
        SoundManager.stop(notifyListener);
    }
}
