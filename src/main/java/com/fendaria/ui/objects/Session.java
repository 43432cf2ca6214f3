package com.fendaria.ui.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendaria.utils.ProgressStore;

/**
 * One game (or exercise button) in a list. key identifies it when its best score is saved and
 * matched against score events, so getId returns key.
 */
public class Session extends BaseObject implements Parcelable {

    public int type;
    public String title;
    public String name;
    public int icon;
    public float rating;
    public String key;
    public int score;

    public Session() {
    }

    public Session(int type, String title, int iconRes, String key) {
        this.type = type;
        this.title = title;
        this.icon = iconRes;
        this.key = key;
        // The list shows the best score saved for this key (built off the main thread).
        this.rating = this.score = ProgressStore.getBestScore(key);
    }

    public String getId() {
        return key;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must match the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        dest.writeString(this.title);
        dest.writeString(this.name);
        dest.writeInt(this.icon);
        dest.writeFloat(this.rating);
        dest.writeString(this.key);
        dest.writeInt(this.score);
    }

    protected Session(Parcel in) {
        this.type = in.readInt();
        this.title = in.readString();
        this.name = in.readString();
        this.icon = in.readInt();
        this.rating = in.readFloat();
        this.key = in.readString();
        this.score = in.readInt();
    }

    public static final Creator<Session> CREATOR = new Creator<Session>() {

        @Override
        public Session createFromParcel(Parcel source) {
            return new Session(source);
        }

        @Override
        public Session[] newArray(int size) {
            return new Session[size];
        }
    };
}
