/*
 * Example usage for a vocabulary word: a phrase and a sentence with its translation, each possibly
 * with audio, plus an image. play chains two steps on the given Handler, phrase audio first and
 * then sentence audio, and reports to the caller's listener after the sentence step. An audio step
 * with nothing to play completes at once without posting. prepareFiles downloads the image and
 * both audio files.
 */
package com.fendaria.ui.objects;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fendaria.utils.ContentUtils;
import com.fendaria.utils.audio.AudioPlayer;
import com.google.gson.annotations.SerializedName;

public class VocaSample implements Parcelable {



    @SerializedName("phrases")
    public String phrases;
    @SerializedName("ph_audio")
    public String phraseAudio;
    @SerializedName("sentence")
    public String sentence;
    @SerializedName("translate")
    public String translation;
    @SerializedName("img")
    public String image;
    @SerializedName("audio")
    public String audio;


    public void prepareFiles() throws Exception {
        ContentUtils.downloadResource(image);
        ContentUtils.downloadResource(audio);
        ContentUtils.downloadResource(phraseAudio);
    }

    /**
     * When both audio fields are empty, the listener fires immediately with a null player and
     * nothing is posted. The listener must be non-null on every path.
     */
    public void play(final Handler handler, final long delay, final MediaPlayer.OnCompletionListener listener) {
        if (TextUtils.isEmpty(audio) && TextUtils.isEmpty(phraseAudio)) {
            listener.onCompletion(null);
        } else {
            // The sentence step starts from the phrase step's completion, so each present clip
            // waits delay milliseconds after the previous step ends. With delay 500 and both
            // clips, the phrase starts 500 ms after play and the sentence 500 ms after the phrase
            // finishes.
            playPhrase(handler, delay, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playSentence(handler, delay, listener);
                }
            });
        }
    }

    /**
     * Posts playback after the delay when phraseAudio is set. Otherwise it completes synchronously
     * with a null player, so the sentence step begins without that wait.
     */
    private void playPhrase(Handler handler, final long delay, final MediaPlayer.OnCompletionListener listener) {
        if (!TextUtils.isEmpty(phraseAudio)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AudioPlayer.play(phraseAudio, null, listener);
                }
            }, delay);
        } else {
            listener.onCompletion(null);
        }
    }

    /**
     * Same pattern as playPhrase, applied to the sentence audio and ending at the caller's
     * listener.
     */
    private void playSentence(Handler handler, final long delay, final MediaPlayer.OnCompletionListener listener) {
        if (!TextUtils.isEmpty(audio)) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AudioPlayer.play(audio, null, listener);
                }
            }, delay);
        } else {
            listener.onCompletion(null);
        }
    }

    public VocaSample() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must mirror the Parcel constructor field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.phrases);
        dest.writeString(this.phraseAudio);
        dest.writeString(this.sentence);
        dest.writeString(this.translation);
        dest.writeString(this.image);
        dest.writeString(this.audio);
    }

    protected VocaSample(Parcel in) {
        this.phrases = in.readString();
        this.phraseAudio = in.readString();
        this.sentence = in.readString();
        this.translation = in.readString();
        this.image = in.readString();
        this.audio = in.readString();
    }

    public static final Creator<VocaSample> CREATOR = new Creator<VocaSample>() {

        @Override
        public VocaSample createFromParcel(Parcel source) {
            return new VocaSample(source);
        }

        @Override
        public VocaSample[] newArray(int size) {
            return new VocaSample[size];
        }
    };
}
