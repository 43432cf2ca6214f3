/*
 * A compound view that shows one vocabulary entry: the word, transcript, type, meaning, picture,
 * an audio button and up to two example rows held by ViewVocaSample children. setData fills the
 * texts, image and examples from a VocabularyObj and hides the parts that have no data. The show
 * and hide methods let callers reveal sections step by step afterwards. The vocabulary reference
 * stored by setData is shared by the click handlers and show methods, so setData must run before
 * any of them.
 */
package com.fendaria.ui.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.audio.AudioPlayer;
import com.fendaria.utils.ContentUtils;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.MyApplication;
import generalUtils.util.AppUtils;

public class ViewVocaInfo extends LinearLayout {

    @InjectView(R.id.btnAudio) ImageView btnAudio;
    @InjectView(R.id.imvIconVoca) ImageView imvIconVoca;
    @InjectView(R.id.tvVoca) TextView tvVoca;
    @InjectView(R.id.tvTranscript) TextView tvTranscript;
    @InjectView(R.id.layoutVoca) LinearLayout layoutVoca;
    @InjectView(R.id.tvType) TextView tvType;
    @InjectView(R.id.tvMean) TextView tvMean;
    @InjectView(R.id.layoutMean) LinearLayout layoutMean;
    @InjectView(R.id.tvVocaInfo) TextView tvVocaInfo;
    @InjectView(R.id.tvExampleTitle) TextView tvExampleTitle;
    @InjectView(R.id.vVocaExample1) ViewVocaSample vVocaExample1;
    @InjectView(R.id.vVocaExample2) ViewVocaSample vVocaExample2;

    private boolean translateShown;
    /**
     * Null until setData; showVocaIcon, showExamples and layoutVocaClick read it without a null
     * check.
     */
    private VocabularyObj vocabulary;

    //--------------------------------------------------------------------------------------------
    //                                      CONSTRUCTS
    //--------------------------------------------------------------------------------------------

    public ViewVocaInfo(Context context, AttributeSet attrs){
        super(context, attrs);
        initView(context);
    }

    public ViewVocaInfo(Context context){
        super(context);
        initView(context);
    }

    private void initView(Context context){
        // Inflating with this as parent adds the layout's children here, which must happen before
        // ButterKnife.inject looks them up by id.
        LayoutInflater.from(context).inflate(R.layout.v_voca_info, this);
        ButterKnife.inject(this);

        // The second example is the last row, so its separator line is never needed.
        vVocaExample2.vSeparate.setVisibility(GONE);
    }

    /**
     * Passing false leaves layoutVoca at whatever visibility it already has; it is not hidden.
     */
    public void setShowVocaInfobutton(boolean state) {
        tvVocaInfo.setVisibility(VISIBLE);
        if (state)
            layoutVoca.setVisibility(VISIBLE);
        tvTranscript.setVisibility(VISIBLE);
        tvVoca.setVisibility(VISIBLE);
    }

    @OnClick(R.id.tvVocaInfo)
    protected void tvVocaInfoClick() {
        // Hiding everything first resets the state left by setShowOnlyAudio or earlier calls. Each
        // section is then shown again with its own data checks.
        hideAllViews();

        showMeanAndType();
        showVocaAndTranscript();
        showAudioButton();
        showExamples(true);
        setShowTranslate(true);
        showVocaIcon();
    }

    @OnClick(R.id.layoutVoca)
    public void layoutVocaClick() {
        AudioPlayer.play(vocabulary.audio, btnAudio, null);
    }

    //set only show the btnAudio
    public void setShowOnlyAudio() {
        // btnAudio is left untouched, so its visibility still comes from the last showAudioButton
        // or hideAllViews call.
        tvTranscript.setVisibility(GONE);
        tvVoca.setVisibility(GONE);
        layoutVoca.setVisibility(VISIBLE);
        tvMean.setVisibility(GONE);
        tvType.setVisibility(GONE);
        vVocaExample1.setVisibility(GONE);
        vVocaExample2.setVisibility(GONE);
        imvIconVoca.setVisibility(GONE);
        tvVocaInfo.setVisibility(GONE);
        tvExampleTitle.setVisibility(GONE);
    }

    /**
     * layoutMean is not part of this reset and keeps its visibility.
     */
    public void hideAllViews() {
        tvTranscript.setVisibility(GONE);
        tvVoca.setVisibility(GONE);
        layoutVoca.setVisibility(GONE);
        tvMean.setVisibility(GONE);
        tvType.setVisibility(GONE);
        vVocaExample1.setVisibility(GONE);
        vVocaExample2.setVisibility(GONE);
        imvIconVoca.setVisibility(GONE);
        tvVocaInfo.setVisibility(GONE);
        tvExampleTitle.setVisibility(GONE);
        btnAudio.setVisibility(GONE);
    }

    public void showVocaInfoButton() {
        tvVocaInfo.setVisibility(VISIBLE);
    }

    public void showMeanAndType() {
        tvMean.setVisibility(VISIBLE);
        tvType.setVisibility(VISIBLE);
    }

    public void showAudioButton() {
        layoutVoca.setVisibility(VISIBLE);
        // The play icon is shown only when there is audio to play, although the row itself is
        // always made visible.
        if (vocabulary != null && !TextUtils.isEmpty(vocabulary.audio))
            btnAudio.setVisibility(VISIBLE);
        else
            btnAudio.setVisibility(GONE);
    }

    public void showVocaAndTranscript() {
        layoutVoca.setVisibility(VISIBLE);
        tvVoca.setVisibility(VISIBLE);
        tvTranscript.setVisibility(VISIBLE);
    }

    public void showVocaIcon() {
        // Only ever shows the icon; an entry with no image leaves the icon's current visibility
        // unchanged.
        if (!TextUtils.isEmpty(vocabulary.image))
            imvIconVoca.setVisibility(VISIBLE);
    }

    /**
     * With null samples nothing changes. With 1 sample, the title and first row show, while the
     * second row and the first row's separator hide. With 2 or more samples, both rows show. With
     * 0 samples, all three hide.
     */
    public void showExamples(boolean animate) {
        if (vocabulary.samples != null) {
            int sampleCount = vocabulary.samples.size();
            if (sampleCount >= 1) {
                tvExampleTitle.setVisibility(VISIBLE);
                vVocaExample1.setVisibility(VISIBLE);
                if (sampleCount >= 2)
                    vVocaExample2.setVisibility(VISIBLE);
                else {
                    vVocaExample2.setVisibility(GONE);
                    vVocaExample1.vSeparate.setVisibility(GONE);
                }
            }
            else {
                tvExampleTitle.setVisibility(GONE);
                vVocaExample1.setVisibility(GONE);
                vVocaExample2.setVisibility(GONE);
            }
        }

    }

    public void setShowTranslate(boolean show) {
        vVocaExample1.setShowState(show);
        vVocaExample2.setShowState(show);

    }


    /**
     * Text fields with no data are hidden, but fields with data are not made visible again, so a
     * view hidden by an earlier entry stays hidden until a show method runs.
     */
    public void setData(VocabularyObj voca) {
        vocabulary = voca;

        tvVocaInfo.setVisibility(GONE);

        // The word is hidden when null or empty, while type, transcript and meaning are hidden
        // only when null, so an empty string shows an empty line.
        if (!TextUtils.isEmpty(voca.word))
            tvVoca.setText(Html.fromHtml(voca.word));
        else
            tvVoca.setVisibility(GONE);

        if (voca.type != null)
            tvType.setText(Html.fromHtml(voca.type));
        else
            tvType.setVisibility(GONE);

        if (voca.transcript != null)
            tvTranscript.setText(Html.fromHtml(voca.transcript));
        else
            tvTranscript.setVisibility(GONE);

        if (voca.meaning != null)
            tvMean.setText(Html.fromHtml(voca.meaning));
        else
            tvMean.setVisibility(GONE);

        if (!TextUtils.isEmpty(voca.image)) {
            String imageUrl = ContentUtils.resolveUrl(voca.image);
            MyApplication.getImageLoader().displayImage(imageUrl, imvIconVoca);
            imvIconVoca.setVisibility(VISIBLE);
        } else
            imvIconVoca.setVisibility(GONE);

        // For 2 or more samples, the first row keeps its separator and the second hides it. With
        // one sample, the second row and the first separator are hidden, matching showExamples.
        if (voca.samples != null && voca.samples.size() > 0) {

            int sampleCount = voca.samples.size();
            if (sampleCount >= 1) {
                vVocaExample1.bindSample(voca.samples.get(0), false, true);
                if (sampleCount >= 2) {
                    vVocaExample2.bindSample(voca.samples.get(1), true, true);
                } else {
                    vVocaExample2.setVisibility(GONE);
                    vVocaExample1.vSeparate.setVisibility(GONE);
                }
            }
        } else {
            tvExampleTitle.setVisibility(GONE);
            vVocaExample1.setVisibility(GONE);
            vVocaExample2.setVisibility(GONE);
        }
    }
    public void setSmallStyle() {
        // 30 dp converted to pixels for the current density, used for both width and height.
        int size = AppUtils.dpToPx(30.0F);
        btnAudio.getLayoutParams().width = size;
        btnAudio.getLayoutParams().height = size;
    }

    public void resetTranslateShown() {
        translateShown = false;
    }

    /**
     * Passed to both example rows, which hide or restore their record buttons.
     */
    public void setHideLuyenNoi(boolean hide) {
        vVocaExample1.setHideLuyenNoi(hide);
        vVocaExample2.setHideLuyenNoi(hide);
    }
}
