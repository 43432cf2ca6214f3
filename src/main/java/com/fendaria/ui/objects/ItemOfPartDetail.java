/*
 * Holds one exercise item that Gson fills from the JSON keys shown. It travels between Android
 * components as a Parcelable and can download its own media. getContent, getImagePath and
 * getAudioPath turn stored paths into usable strings through ContentUtils. ensureResources
 * downloads this item's image and audio, then recurses into groupChild and the attached
 * VocabularyObj. Equality and text form defer to vocabularyObj when one is present.
 */
package com.fendaria.ui.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendaria.utils.ContentUtils;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ItemOfPartDetail extends BaseObject implements Parcelable {



    @SerializedName("type")
    public String type;
    @SerializedName("instruction")
    public String instruction;
    @SerializedName("translate")
    public String translate;
    @SerializedName("question")
    public String question;
    @SerializedName("m_instruction")
    public String mInstruction;
    @SerializedName("m_translate")
    public String mTranslate;
    @SerializedName("word")
    public ArrayList<String> words;
    @SerializedName("option")
    public ArrayList<String> options;
    @SerializedName("correctStr")
    public String correctStr;
    @SerializedName("correctData")
    public ArrayList<String> correctData;
    @SerializedName("right")
    public ArrayList<String> right;
    @SerializedName("left")
    public ArrayList<String> left;
    @SerializedName("explain")
    public String explain;
    @SerializedName("content")
    public String content;
    @SerializedName("audio")
    public String audio;
    @SerializedName("img")
    public String img;
    @SerializedName("groupChild")
    public ArrayList<ItemOfPartDetail> groupChild;
    @SerializedName("vocabularyObj")
    public VocabularyObj vocabularyObj;
    @SerializedName("dataJson")
    public String dataJson;

    /**
     * A reference match wins first. Otherwise two items are equal only when this one has a
     * vocabularyObj and it equals the other item's, so items without vocabulary compare by
     * reference alone.
     */
    @Override
    public boolean equals(Object obj) {
        boolean result = super.equals(obj);
        if (!result) {
            if (obj instanceof ItemOfPartDetail && vocabularyObj != null) {
                ItemOfPartDetail item = (ItemOfPartDetail) obj;
                result = vocabularyObj.equals(item.vocabularyObj);
            } else {
                result = false;
            }
        }
        return result;
    }

    @Override
    public String toString() {
        // Picks the first available of the vocabulary text, the type string, or Object's default
        // text.
        if (vocabularyObj != null) {
            return vocabularyObj.toString();
        } else if (type != null) {
            return type;
        } else {
            return super.toString();
        }
    }

    public String getContent() {
        if (type == null) {
            return content;
        }

        // Only writing and html content gets the [resource_server] placeholder rewritten. For
        // example "[resource_server]a.png" becomes the ContentUtils.server base plus
        // "/data/resource/a.png". Every other type, and a null type, returns content unchanged.
        if (type.equals("writing") || type.equals("html")) {
            return content.replace("[resource_server]", ContentUtils.server("http://203.0.113.22") + "/data/resource/");
        }
        return content;

    }

    public String getImagePath() {
        return ContentUtils.resolveUrl(img);
    }

    public String getAudioPath() {
        return ContentUtils.resolveUrl(audio);
    }

    /**
     * Downloads run one after another, and the first exception propagates, so nothing after the
     * failing download is fetched. Children are handled depth first before the vocabulary files.
     */
    public void ensureResources() throws Exception {
        ContentUtils.downloadResource(img);
        ContentUtils.downloadResource(audio);

        if (groupChild != null) {
            for (ItemOfPartDetail item : groupChild) {
                item.ensureResources();
            }
        }

        if (vocabularyObj != null) {
            vocabularyObj.prepareFiles();
        }
    }


    public ItemOfPartDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor's read order field for field. A field added on
     * one side only would shift every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.instruction);
        dest.writeString(this.translate);
        dest.writeString(this.question);
        dest.writeString(this.mInstruction);
        dest.writeString(this.mTranslate);
        dest.writeStringList(this.words);
        dest.writeStringList(this.options);
        dest.writeString(this.correctStr);
        dest.writeStringList(this.correctData);
        dest.writeStringList(this.right);
        dest.writeStringList(this.left);
        dest.writeString(this.explain);
        dest.writeString(this.content);
        dest.writeString(this.audio);
        dest.writeString(this.img);
        dest.writeTypedList(groupChild);
        dest.writeParcelable(this.vocabularyObj, flags);
        dest.writeString(this.dataJson);
    }

    protected ItemOfPartDetail(Parcel in) {
        this.type = in.readString();
        this.instruction = in.readString();
        this.translate = in.readString();
        this.question = in.readString();
        this.mInstruction = in.readString();
        this.mTranslate = in.readString();
        this.words = in.createStringArrayList();
        this.options = in.createStringArrayList();
        this.correctStr = in.readString();
        this.correctData = in.createStringArrayList();
        this.right = in.createStringArrayList();
        this.left = in.createStringArrayList();
        this.explain = in.readString();
        this.content = in.readString();
        this.audio = in.readString();
        this.img = in.readString();
        // Children are rebuilt with this class's own CREATOR, so the nested tree written by
        // writeTypedList is restored recursively.
        this.groupChild = in.createTypedArrayList(CREATOR);
        // VocabularyObj's class loader is passed so the nested Parcelable can be instantiated when
        // read.
        this.vocabularyObj = in.readParcelable(VocabularyObj.class.getClassLoader());
        this.dataJson = in.readString();
    }

    /**
     * Required by the Parcelable contract and also reused above to read the nested groupChild
     * list.
     */
    public static final Creator<ItemOfPartDetail> CREATOR = new Creator<ItemOfPartDetail>() {

        @Override
        public ItemOfPartDetail createFromParcel(Parcel source) {
            return new ItemOfPartDetail(source);
        }

        @Override
        public ItemOfPartDetail[] newArray(int size) {
            return new ItemOfPartDetail[size];
        }
    };
}
