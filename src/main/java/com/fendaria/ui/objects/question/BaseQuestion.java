/*
 * Common contract for quiz questions: a Gson-mapped type tag, answered and correct flags, score
 * and answered counts, and asset loading.
 */
package com.fendaria.ui.objects.question;

import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public abstract class BaseQuestion  implements Parcelable {

    @SerializedName("type")
    public String type;
    public boolean answered;
    public boolean correct;
    public abstract int getScore();
    public abstract int getMaxScore();
    public abstract int getAnsweredCount();

    public abstract void loadAssets() throws Exception;
}
