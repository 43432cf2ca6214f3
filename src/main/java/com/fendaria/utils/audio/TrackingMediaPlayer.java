/*
 * A MediaPlayer that remembers its data source and a state number set from its own callbacks. With
 * these, SoundManager can tell whether a sound is prepared, finished or failed, and can replay the
 * same source without loading it again. The constructor hooks the real prepared, completion and
 * error callbacks. The overridden setters only store the caller's listeners, which those hooks
 * call after updating the state.
 */
package com.fendaria.utils.audio;

import android.media.MediaPlayer;

import java.io.IOException;

public class TrackingMediaPlayer extends MediaPlayer {
    /**
     * 0 after construction, reset, release or a new source; 2 once prepared; 3 after start on a
     * ready player; 5 at completion; 8 after an error.
     */
    private int state = 0;

    public int getState() {
        return state;
    }

    private String dataSource;

    public String getDataSource() {
        return dataSource;
    }

    public TrackingMediaPlayer() {
        super();
        super.setOnCompletionListener(new OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                state = 5;
                if (completionListener != null) {
                    completionListener.onCompletion(mediaPlayer);
                }
            }
        });
        super.setOnPreparedListener(new OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                state = 2;
                if (preparedListener != null) {
                    preparedListener.onPrepared(mediaPlayer);
                }
            }
        });
        super.setOnErrorListener(new OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                state = 8;
                // With no error listener, the caller's completion listener hears the end, and
                // returning true keeps MediaPlayer from firing completion and leaving state 8.
                if (errorListener == null && completionListener != null) {
                    completionListener.onCompletion(mediaPlayer);
                }
                return errorListener != null ? errorListener.onError(mediaPlayer, what, extra) : true;
            }
        });
    }
    @Override
    public void prepareAsync() throws IllegalStateException {
        // A prepared player is not prepared again, so calling this after setDataSource with the
        // same source does nothing.
        if (!isReady()) {
            super.prepareAsync();
        }
    }

    @Override
    public void reset() {
        // Clearing the recorded source makes the next setDataSource load its string anew, even the
        // same one.
        super.reset();
        state = 0;
        dataSource = null;
    }

    @Override
    public void release() {
        super.release();
        state = 0;
        dataSource = null;
    }

    @Override
    public void start() throws IllegalStateException {
        super.start();
        // The state becomes 3 only if the player was already counted ready.
        if (isReady()) {
            state = 3;
        }
    }

    @Override
    public void setDataSource(String s) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException {
        // The same source, without a prior error, keeps the prepared data and only rewinds. s must
        // not be null. It is recorded only once set, so a source that threw is tried again.
        if (state == 8 || !s.equals(dataSource)) {
            super.setDataSource(s);
            this.dataSource = s;
            state = 0;
        } else {
            seekTo(0);
        }
    }

    public boolean isReady() {
        // Counts states 2, 3, 4 and 5 as ready, so a finished sound can be rewound and started
        // without preparing again.
        return state == 4 || state == 5 || state == 3 || state == 2;
    }

    private OnCompletionListener completionListener;
    private OnPreparedListener preparedListener;
    private OnErrorListener errorListener;

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        this.completionListener = listener;
    }

    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        this.errorListener = listener;
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }
}
