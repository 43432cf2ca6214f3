/*
 * Gson target pairing a lesson's summary with its ordered list of parts, mapped from the JSON keys
 * given.
 */
package com.fendaria.ui.objects;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Lesson extends BaseObject {

    @SerializedName("lessonSumary")
    public PartSumary lessonSummary;
    @SerializedName("partOfBaiHocs")
    public ArrayList<PartDetail> parts;

}
