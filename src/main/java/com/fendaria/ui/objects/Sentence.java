/*
 * Parcelable holder for one sentence, its translation and an audio reference, filled by Gson from
 * the keys s, sTranslate and audio.
 */
package com.fendaria.ui.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class Sentence extends BaseObject implements Parcelable {


    @SerializedName("s")
    public String sentence;
    @SerializedName("sTranslate")
    public String translation;
    @SerializedName("audio")
    public String audio;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the three strings in the same order the Parcel constructor reads them. Changing only
     * one side would shift the fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.sentence);
        dest.writeString(this.translation);
        dest.writeString(this.audio);
    }

    public Sentence() {
    }

    protected Sentence(Parcel in) {
        this.sentence = in.readString();
        this.translation = in.readString();
        this.audio = in.readString();
    }

    public static final Creator<Sentence> CREATOR = new Creator<Sentence>() {

        @Override
        public Sentence createFromParcel(Parcel source) {
            return new Sentence(source);
        }

        @Override
        public Sentence[] newArray(int size) {
            return new Sentence[size];
        }
    };
}
