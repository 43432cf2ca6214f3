/*
 * A row that shows one example for a word: an optional phrase, a sentence with its translation, a
 * picture and a separator line. bindSample stores the VocaSample and sets each part's text and
 * visibility from its data. The play listeners and the record handlers later read the stored
 * sample, so they assume bindSample has run. Record taps wrap the sentence or phrase text and
 * audio in a Sentence inside a TaggedValue and send it on as an event.
 */
package com.fendaria.ui.views;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fendaria.commons.ActivityContainerWithLuyenNoiControl;
import com.fendaria.ui.objects.Sentence;
import com.fendaria.ui.objects.VocaSample;
import com.fendaria.utils.audio.AudioPlayer;
import com.fendaria.utils.ContentUtils;
import com.tienganh.tu.vung.hinh.anh.R;

import de.greenrobot.event.EventBus;

import generalUtils.events.TaggedValue;
import generalUtils.ui.MyApplication;

public class ViewVocaSample extends RelativeLayout{

    @InjectView(R.id.imvIcon) ImageView imvIcon;
    @InjectView(R.id.tvPhrases) TextView tvPhrases;
    @InjectView(R.id.tvSentence) TextView tvSentence;
    @InjectView(R.id.tvTranslate) TextView tvTranslate;
    /**
     * Public so ViewVocaInfo can hide the separator of the last visible row.
     */
    @InjectView(R.id.vSeparate) public View vSeparate;
    @InjectView(R.id.imvPlayPharse) ImageView imvPlayPharse;
    @InjectView(R.id.imvPlayAudio) ImageView imvPlayAudio;
    @InjectView(R.id.imvRecordPharse) ImageView imvRecordPharse;
    @InjectView(R.id.imvRecordSentence) ImageView imvRecordSentence;

    /**
     * Null until bindSample; every click handler dereferences it.
     */
    public VocaSample sample;

    public ViewVocaSample(Context context, AttributeSet attrs){
        super(context, attrs);

        initView(context);
    }

    public ViewVocaSample(Context context){
        super(context);

        initView(context);
    }

    public ViewVocaSample(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        initView(context);
    }

    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.view_voca_sample, this);
        ButterKnife.inject(this);

        // Must run after inject, since the listeners attach to the injected views.
        setupClickListeners();
    }

    @OnClick(R.id.imvRecordSentence)
    void imvRecordSentenceClick() {
        // Pairs the sample's sentence text with its sentence audio.
        Sentence sentence = new Sentence();
        sentence.audio = sample.audio;
        sentence.sentence = sample.sentence;
        // The context gets the event directly when it is an ActivityContainerWithLuyenNoiControl,
        // otherwise it is posted on EventBus.
        TaggedValue event = new TaggedValue(TaggedValue.DEFAULT_VALUE, sentence);
        if (getContext() instanceof ActivityContainerWithLuyenNoiControl) {
            ((ActivityContainerWithLuyenNoiControl) getContext()).onEvent(event);
        } else
            EventBus.getDefault().post(event);
    }

    @OnClick(R.id.imvRecordPharse)
    void imvRecordPhaseClick() {
        Sentence phrase = new Sentence();
        phrase.audio = sample.phraseAudio;

        String allPhrase = sample.phrases;
        // Only the text before the first colon is sent; for example, "look up: search" gives "look
        // up". A phrase starting with a colon gives an empty string.
        if (allPhrase.contains(":")) {
            allPhrase = allPhrase.split(":")[0];
            phrase.sentence = allPhrase;
        } else
            phrase.sentence = sample.phrases;

        TaggedValue event = new TaggedValue(TaggedValue.DEFAULT_VALUE, phrase);
        if (getContext() instanceof ActivityContainerWithLuyenNoiControl) {
            ((ActivityContainerWithLuyenNoiControl) getContext()).onEvent(event);
        } else
            EventBus.getDefault().post(event);
    }

    private void setupClickListeners() {

        // consumes clicks on the whole view without doing anything
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // Tapping either the phrase text or its play icon plays the phrase audio, with the icon
        // passed to the player.
        OnClickListener phraseClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayer.play(sample.phraseAudio, imvPlayPharse);
            }
        };
        tvPhrases.setOnClickListener(phraseClick);
        imvPlayPharse.setOnClickListener(phraseClick);

        // Same pattern for the sentence: the text or the icon plays the sentence audio.
        OnClickListener mainTextClick = new OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioPlayer.play(sample.audio, imvPlayAudio);
            }
        };
        tvSentence.setOnClickListener(mainTextClick);
        imvPlayAudio.setOnClickListener(mainTextClick);
    }

    public void bindSample(VocaSample sample, boolean hideSeparate, boolean showTranslate) {
        this.sample = sample;

        // A phrase made only of whitespace counts as missing, which hides its text, play and
        // record icons together.
        if(sample.phrases != null && !TextUtils.isEmpty(sample.phrases.trim())){
            tvPhrases.setVisibility(View.VISIBLE);
            imvPlayPharse.setVisibility(View.VISIBLE);
            imvRecordPharse.setVisibility(VISIBLE);

            int charsIndex = sample.phrases.indexOf(":");
            // Text before the first colon is bolded; for example, "look up: search" becomes
            // <b>look up:</b> search. A colon at index 0, or no colon, shows the phrase unchanged
            // as plain text.
            if (charsIndex > 0) {
                String sen1 = sample.phrases.substring(0, charsIndex).trim();
                String sen2 = sample.phrases.substring(charsIndex + 1, sample.phrases.length()).trim();

                tvPhrases.setText(Html.fromHtml("<b>" + sen1 + ":</b> " + sen2));
            } else {
                tvPhrases.setText(sample.phrases);
            }
        }else{
            tvPhrases.setVisibility(View.GONE);
            imvPlayPharse.setVisibility(View.GONE);
            imvRecordPharse.setVisibility(View.GONE);
        }

        // Unlike phrases, sentence is trimmed without a null check, so a bound sample needs a
        // non-null sentence.
        if (TextUtils.isEmpty(sample.sentence.trim())) {
            tvSentence.setVisibility(View.GONE);
            imvPlayAudio.setVisibility(View.GONE);
            imvRecordSentence.setVisibility(View.GONE);
        } else {
            tvSentence.setVisibility(View.VISIBLE);
            tvSentence.setText(Html.fromHtml(sample.sentence));

            // The record icon follows the audio: with no sentence audio, both the play and record
            // icons hide.
            if (TextUtils.isEmpty(sample.audio)) {
                imvPlayAudio.setVisibility(View.GONE);
                imvRecordSentence.setVisibility(View.GONE);
            } else {
                imvPlayAudio.setVisibility(View.VISIBLE);
                imvRecordSentence.setVisibility(VISIBLE);
            }
        }

        if (showTranslate && !TextUtils.isEmpty(sample.translation)) {
            tvTranslate.setVisibility(View.VISIBLE);
            // Shown in parentheses; for example, a translation "hello" is displayed as (hello).
            tvTranslate.setText(Html.fromHtml("(" + sample.translation + ")"));
        }
        else{
            tvTranslate.setVisibility(View.GONE);
        }

        if(hideSeparate){
            vSeparate.setVisibility(View.GONE);
        }else{
            vSeparate.setVisibility(View.VISIBLE);
        }

        // A null resolved URL hides the icon; any non-null result is shown and loaded.
        String imageUrl = ContentUtils.resolveUrl(sample.image);
        if(imageUrl != null){
            imvIcon.setVisibility(VISIBLE);
            MyApplication.getImageLoader().displayImage(imageUrl, imvIcon);
        }else{
            imvIcon.setVisibility(View.GONE);
        }
    }

    public void setShowState(boolean state) {
        // Before any sample is bound this does nothing, so the translation visibility stays as the
        // layout set it.
        if (sample != null) {
            if (state && !TextUtils.isEmpty(sample.translation))
                tvTranslate.setVisibility(VISIBLE);
            else
                tvTranslate.setVisibility(GONE);
        }
    }

    public void setHideLuyenNoi(boolean hide) {
        if (hide) {
            imvRecordPharse.setVisibility(GONE);
            imvRecordSentence.setVisibility(GONE);
        }
        else {
            // Record icons come back only where bindSample left the matching play icon visible, so
            // a row without audio never gains a record button.
            if (imvPlayPharse.getVisibility() == VISIBLE)
                imvRecordPharse.setVisibility(VISIBLE);
            if (imvPlayAudio.getVisibility() == VISIBLE)
                imvRecordSentence.setVisibility(VISIBLE);
        }
    }
}
