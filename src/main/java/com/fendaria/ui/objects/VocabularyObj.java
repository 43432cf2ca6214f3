/*
 * A vocabulary entry parsed from JSON, with its audio, image, meaning and example samples. playAll
 * plays the word audio through AudioPlayer, then the first and second samples through
 * VocaSample.play with a 500 ms delay, and finally calls the caller's listener. Samples beyond the
 * second are not played. prepareFiles downloads the word's audio and image, then each sample's
 * files. Equality goes by word, or by image when the word is null, and ItemOfPartDetail.equals
 * delegates to it.
 */
package com.fendaria.ui.objects;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

import com.fendaria.utils.ContentUtils;
import com.fendaria.utils.audio.AudioPlayer;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VocabularyObj extends BaseObject implements Parcelable {



    @SerializedName("voca")
    public String word;
    @SerializedName("transcript")
    public String transcript;
    @SerializedName("type")
    public String type;
    @SerializedName("audio")
    public String audio;
    @SerializedName("img")
    public String image;
    @SerializedName("meaning")
    public String meaning;
    @SerializedName("vocalSample")
    public ArrayList<VocaSample> samples;

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public boolean isExpandable() {
        return false;
    }

    /**
     * Each stage starts from the previous stage's completion callback. A missing sample, from a
     * null list or an index past the end, passes straight to the next stage with a null player.
     * Only the final listener may be null. With one sample the sequence is: word audio, sample 0
     * after its delays, then the listener fires at once because sample 1 is absent.
     */
    public void playAll(final Handler handler, final MediaPlayer.OnCompletionListener listener) {
        AudioPlayer.play(audio, null, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playSample(handler, 500, getSample(0), new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        playSample(handler, 500, getSample(1), new MediaPlayer.OnCompletionListener() {
                            @Override
                            public void onCompletion(MediaPlayer mp) {
                                if (listener != null) {
                                    listener.onCompletion(mp);
                                }
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * A null sample completes synchronously with a null player; otherwise the sample handles its
     * own delays.
     */
    private void playSample(Handler handler, long delay, VocaSample sample, MediaPlayer.OnCompletionListener listener) {
        if (sample == null) {
            listener.onCompletion(null);
        } else {
            sample.play(handler, delay, listener);
        }
    }

    /**
     * Returns null for a null list or an index at or past the size; callers only pass 0 or 1.
     */
    private VocaSample getSample(int index) {
        return samples != null && index < samples.size() ? samples.get(index) : null;
    }

    public void prepareFiles() throws Exception {
        ContentUtils.downloadResource(audio);
        ContentUtils.downloadResource(image);

        if (samples != null) {
            for (VocaSample sample : samples) {
                sample.prepareFiles();
            }
        }
    }

    /**
     * With a word, compares it to the other entry's word. Without one, compares images. When word
     * and image are both null the result is false, even for the same instance.
     */
    @Override
    public boolean equals(Object obj) {
        boolean ret;
        if (obj instanceof VocabularyObj) {
            if (word == null) {
                if (image == null) {
                    ret = false;
                } else {
                    ret = image.equals(((VocabularyObj) obj).image);
                }
            } else {
                ret = word.equals(((VocabularyObj) obj).word);
            }
        } else {
            ret = false;
        }

        return ret;
    }


    public VocabularyObj() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must mirror the Parcel constructor; samples are written as a typed list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.word);
        dest.writeString(this.transcript);
        dest.writeString(this.type);
        dest.writeString(this.audio);
        dest.writeString(this.image);
        dest.writeString(this.meaning);
        dest.writeTypedList(samples);
    }

    protected VocabularyObj(Parcel in) {
        this.word = in.readString();
        this.transcript = in.readString();
        this.type = in.readString();
        this.audio = in.readString();
        this.image = in.readString();
        this.meaning = in.readString();
        // Samples are rebuilt with VocaSample's CREATOR, matching the writeTypedList call.
        this.samples = in.createTypedArrayList(VocaSample.CREATOR);
    }

    public static final Creator<VocabularyObj> CREATOR = new Creator<VocabularyObj>() {

        @Override
        public VocabularyObj createFromParcel(Parcel source) {
            return new VocabularyObj(source);
        }

        @Override
        public VocabularyObj[] newArray(int size) {
            return new VocabularyObj[size];
        }
    };
}
