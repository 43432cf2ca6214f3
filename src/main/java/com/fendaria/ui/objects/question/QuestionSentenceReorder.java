/*
 * A question where the learner must produce a sentence that matches a stored correct text.
 * checkAnswer normalises that text and compares it with the given answer, setting the answered and
 * correct flags. The score methods then read those flags as 0 or 1 out of 1. loadAssets downloads
 * the audio and image it names. The question round-trips through a Parcel, with its fields written
 * and read back in one fixed order.
 */
package com.fendaria.ui.objects.question;

import android.os.Parcel;

import com.fendaria.utils.ContentUtils;
import com.google.gson.annotations.SerializedName;

public class QuestionSentenceReorder extends BaseQuestion {

    @SerializedName("correctText")
    public String correctText;
    @SerializedName("audio")
    public String audio;
    @SerializedName("img")
    public String image;

    public boolean checkAnswer(String ansStr){
        answered = true;
        String correctAnswer = correctText.trim().replace("  "," ").toLowerCase();
        correct = ansStr.equals(correctAnswer);
        return correct;
    }

    public String getAudio() {
        return audio;
    }

    public String getImageUrl() {
        return ContentUtils.resolveUrl(image);
    }

    @Override
    public int getScore() {
        return correct ? 1 :0;
    }

    @Override
    public int getMaxScore() {
        return 1;
    }

    @Override
    public int getAnsweredCount() {
        return answered ? 1 :0;
    }

    /**
     * Audio is fetched before the image; any exception from either download propagates to the
     * caller.
     */
    @Override
    public void loadAssets() throws Exception {
        ContentUtils.downloadResource(audio);
        ContentUtils.downloadResource(image);
    }

    public String getExpectedAnswer() {
        if(type.equals("xepchu")){
            return correctText.replace(" ","");
        }else{
            return correctText;
        }
    }


    public QuestionSentenceReorder() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here must match the Parcel constructor below: correctText, audio, image, type,
     * answered, correct. The two flags are stored as single bytes.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.correctText);
        dest.writeString(this.audio);
        dest.writeString(this.image);
        dest.writeString(this.type);
        dest.writeByte(answered ? (byte) 1 : (byte) 0);
        dest.writeByte(correct ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them; any nonzero byte restores a flag
     * as true.
     */
    protected QuestionSentenceReorder(Parcel in) {
        this.correctText = in.readString();
        this.audio = in.readString();
        this.image = in.readString();
        this.type = in.readString();
        this.answered = in.readByte() != 0;
        this.correct = in.readByte() != 0;
    }

    public static final Creator<QuestionSentenceReorder> CREATOR = new Creator<QuestionSentenceReorder>() {
        public QuestionSentenceReorder createFromParcel(Parcel source) {
            return new QuestionSentenceReorder(source);
        }

        public QuestionSentenceReorder[] newArray(int size) {
            return new QuestionSentenceReorder[size];
        }
    };
}
