/*
 * One part of a lesson parsed from JSON. It turns its raw items into question objects, tracks
 * per-part progress and downloads media. Questions are built lazily on the first getQuestions call
 * and cached in a field that is not parceled, so a copy restored from a Parcel rebuilds them on
 * demand. Progress and completion are kept in ProgressStore under this part's id rather than in
 * the object. loadResources fetches the summary image, the part audio, each question's assets and
 * every item's resources.
 */
package com.fendaria.ui.objects;

import android.os.Parcel;
import android.os.Parcelable;

import com.fendaria.ui.objects.question.BaseQuestion;
import com.fendaria.ui.objects.question.QuestionSentenceReorder;
import com.fendaria.utils.ContentUtils;
import com.fendaria.utils.ProgressStore;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class PartDetail extends BaseObject implements Parcelable {



    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public String type;
    @SerializedName("title")
    public String title;
    @SerializedName("lesson")
    public PartSumary summary;
    @SerializedName("list")
    public ArrayList<ItemOfPartDetail> items;
    @SerializedName("otherData")
    public String otherData;
    @SerializedName("des")
    public String description;
    @SerializedName("audio")
    public String audio;
    @SerializedName("isHide")
    public boolean hidden;//JsonField
    /**
     * Lazy cache filled by getQuestions; it is not written to the Parcel and has no Gson key.
     */
    private ArrayList<BaseQuestion> questions;

    /**
     * With no summary, builds one from title and description and stores it in summary, so later
     * calls return the same instance. If summary, title and description are all null, returns
     * null.
     */
    public PartSumary getSummary() {
        if (summary != null) {
            return summary;
        } else if (title != null || description != null) {
            summary = new PartSumary();
            summary.title = title;
            summary.description = description;
        }

        return summary;
    }

    /**
     * Sums getMaxScore over the built questions. A null items list gives 0, and items of other
     * types add nothing because buildQuestions skips them.
     */
    public int getQuestionTotal() {
        int ret = 0;
        if (items != null) {
            for (BaseQuestion question : getQuestions()) {
                ret += question.getMaxScore();
            }
        }

        return ret;
    }


    public ArrayList<BaseQuestion> getQuestions() {
        if (questions == null) {
            questions = buildQuestions();
        }

        return questions;
    }



    private ArrayList<BaseQuestion> buildQuestions() {
        ArrayList<BaseQuestion> ret;
        if (items == null) {
            ret = new ArrayList<>();
        } else {
            ret = new ArrayList<>();
            for (ItemOfPartDetail item : items) {

                String type = item.type;
                // Only xepchu and listenandtype items become questions. Any other or null type is
                // skipped, so the result can be shorter than items or empty.
                if (type != null && (type.equals("xepchu") || type.equals("listenandtype"))) {
                    QuestionSentenceReorder question = new QuestionSentenceReorder();
                    question.type = type;

                    if (type.equals("xepchu")) {
                        // For xepchu, every character of correctStr is preceded by a space and the
                        // result is trimmed; for example "abc" builds " a b c" and becomes "a b
                        // c". correctStr must be non-null for this type.
                        StringBuilder builder = new StringBuilder("");
                        for (int i = 0; i < item.correctStr.length(); i++) {
                            builder.append(" ").append(item.correctStr.charAt(i));
                        }
                        question.correctText = builder.toString().trim();
                    } else {
                        // For listenandtype, correctStr is used unchanged.
                        question.correctText = item.correctStr;
                    }

                    question.audio = item.audio;
                    question.image = item.img;

                    ret.add(question);
                }
            }
        }

        return ret;
    }



    /**
     * Reads and writes go straight to ProgressStore keyed by id, so two PartDetail objects with
     * the same id share progress and completion state.
     */
    public int getProgress() {
        return ProgressStore.getMaxScore(id);
    }

    public void setProgress(int progress) {
        ProgressStore.saveMaxScore(id, progress);
    }

    public boolean isCompleted() {
        return ProgressStore.isPassed(id);
    }

    public void markCompleted() {
        ProgressStore.setPassed(id);
    }

    /**
     * Compares by id only and ignores every other field.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PartDetail) {
            PartDetail detail = (PartDetail) obj;
            return detail.id.equals(id);
        }
        return false;
    }


    @Override
    public String toString() {
        // Uses the summary field directly, without the getSummary fallback, so a part without one
        // prints as null.
        return summary == null ? null : summary.toString();
    }

    /**
     * Steps run in order: summary image, part audio, question assets, then item resources. The
     * first exception stops the rest. getSummary is not used here, so a synthesized summary has no
     * image to fetch anyway.
     */
    public void loadResources() throws Exception {
        if (summary != null) {
            summary.prepareImage();
        }
        ContentUtils.downloadResource(audio);
        if (items != null) {
            for (BaseQuestion question : getQuestions()) {
                question.loadAssets();
            }

            for (ItemOfPartDetail itemOfPartDetail : items) {
                itemOfPartDetail.ensureResources();
            }
        }
    }


    public PartDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Order must mirror the Parcel constructor exactly. The questions cache is not written.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.title);
        dest.writeParcelable(this.summary, flags);
        dest.writeTypedList(items);
        dest.writeString(this.otherData);
        dest.writeString(this.description);
        dest.writeString(this.audio);
        // The boolean travels as a single byte, 1 or 0, and is read back as nonzero.
        dest.writeByte(this.hidden ? (byte) 1 : (byte) 0);
    }

    protected PartDetail(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.title = in.readString();
        this.summary = in.readParcelable(PartSumary.class.getClassLoader());
        this.items = in.createTypedArrayList(ItemOfPartDetail.CREATOR);
        this.otherData = in.readString();
        this.description = in.readString();
        this.audio = in.readString();
        this.hidden = in.readByte() != 0;
    }

    public static final Creator<PartDetail> CREATOR = new Creator<PartDetail>() {

        @Override
        public PartDetail createFromParcel(Parcel source) {
            return new PartDetail(source);
        }

        @Override
        public PartDetail[] newArray(int size) {
            return new PartDetail[size];
        }
    };
}
