/*
 * Summary of a lesson or part parsed from JSON. It resolves image URLs, looks up download status
 * and stores a hide flag. Download checks go to DownloadUtils keyed by childId plus a
 * caller-supplied path key, such as the one from getPathKey. isHidden and setHidden keep their
 * state in Prefs under path + "HIDE", apart from the parceled hidden field.
 */
package com.fendaria.ui.objects;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.fendaria.utils.ContentUtils;
import com.fendaria.utils.download.DownloadUtils;
import com.google.gson.annotations.SerializedName;

import generalUtils.util.Prefs;

public class PartSumary extends BaseObject implements Parcelable {



    @SerializedName("title")
    public String title;
    @SerializedName("practice")
    public int practiceCount;
    @SerializedName("des")
    public String description;
    @SerializedName("img")
    public String imagePath;
    @SerializedName("pathBaiHoc")
    public String path;
    @SerializedName("childId")
    public int childId;
    @SerializedName("isShowHideBtn")
    public boolean showHideButton;
    @SerializedName("isOnePartLuyenTap")
    public boolean onePartPractice;
    /**
     * Has no Gson key and is only carried through the Parcel; isHidden reads Prefs instead of this
     * field.
     */
    public boolean hidden;

    @Override
    public String toString() {
        return title;
    }

    public boolean isDownloaded(String pathKey) {
        return DownloadUtils.isDownloaded(childId, pathKey);
    }

    public boolean isDownloading(String pathKey) {
        return DownloadUtils.isDownloading(childId, pathKey);
    }

    /**
     * When imagePath is empty, a childId of 0 yields null. Otherwise the id is reduced by 228 at
     * most twice; for example 500 becomes 272 and then 44, while 100 stays 100.
     */
    public String getImageUrl() {
        if (TextUtils.isEmpty(imagePath)) {
            if (childId == 0) {
                return null;
            }

            // ids past the first 228 reuse the same set of images
            int id = childId;
            if (id > 228) {
                id -= 228;
                if (id > 228) {
                    id -= 228;
                }
            }

            // The reduced id fills the %s slot, so 44 gives "dd44.jpg" appended to the
            // ContentUtils.server base.
            return String.format(ContentUtils.server("http://203.0.113.22") + "/6000tuvungtienganh/data/anh_dai_dien/dd%s.jpg", id);
        }

        // A non-empty imagePath is resolved by ContentUtils instead of the numbered fallback.
        return ContentUtils.resolveUrl(imagePath);
    }


    /**
     * The key is the path with "HIDE" appended; for example path "x" reads "xHIDE", and a null
     * path gives "nullHIDE". The result defaults to false.
     */
    public boolean isHidden() {
        return  Prefs.readBoolean(path + "HIDE", false);
    }

    public void setHidden(boolean hide){
         Prefs.saveBooleanNow(path + "HIDE",hide);
    }

    /**
     * Decimal text of path's hashCode, which can be negative, such as "-1234". path must be
     * non-null.
     */
    public String getPathKey() {
        return path.hashCode() + "";
    }

    public void prepareImage() throws Exception {
        ContentUtils.downloadResource(imagePath);
    }


    public PartSumary() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must mirror the Parcel constructor; the three booleans each take one byte.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeInt(this.practiceCount);
        dest.writeString(this.description);
        dest.writeString(this.imagePath);
        dest.writeString(this.path);
        dest.writeInt(this.childId);
        dest.writeByte(this.showHideButton ? (byte) 1 : (byte) 0);
        dest.writeByte(this.onePartPractice ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
    }

    protected PartSumary(Parcel in) {
        this.title = in.readString();
        this.practiceCount = in.readInt();
        this.description = in.readString();
        this.imagePath = in.readString();
        this.path = in.readString();
        this.childId = in.readInt();
        this.showHideButton = in.readByte() != 0;
        this.onePartPractice = in.readByte() != 0;
        this.hidden = in.readByte() != 0;
    }

    public static final Creator<PartSumary> CREATOR = new Creator<PartSumary>() {

        @Override
        public PartSumary createFromParcel(Parcel source) {
            return new PartSumary(source);
        }

        @Override
        public PartSumary[] newArray(int size) {
            return new PartSumary[size];
        }
    };
}
