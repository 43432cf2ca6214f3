/*
 * Runs a speaking drill over the vocabulary entries that have both a word and audio: each question
 * shows the word, plays its audio and, when the auto-open preference is on, starts speech
 * recognition. onActivityResult scores the spoken answer against the current word and shows it in
 * a dialog whose Next button calls loadNextQuestion and whose Try again button restarts
 * recognition. A score below 60 costs a life on the first attempt at a word only, and the
 * following question ends the game once lives run out or the list is used up.
 */
package com.fendaria.ui.games.luyenNoi;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendaria.ui.games.FgBaseGame;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.audio.AudioPlayer;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ads.nativeads.NativeAdsHelper;
import generalUtils.speech.SpeechInput;
import generalUtils.ui.dialogs.DialogUtils;
import generalUtils.util.Prefs;

import java.util.ArrayList;

public class FgGameLuyenNoi extends FgBaseGame {


    /**
     * Index of the next word to load; loadNextQuestion advances it after reading, so it doubles as
     * the 1-based number in the counter.
     */
    public int currentIndex;
    public ArrayList<VocabularyObj> vocabList;
    private VocabularyObj currentVocab;
    @InjectView(R.id.cbAutoOpen)
    CheckBox cbAutoOpen;
    @InjectView(R.id.layoutAds)
    FrameLayout layoutAds;
    @InjectView(R.id.tvNoCurrentQues)
    TextView tvNoCurrentQues;
    @InjectView(R.id.btnSpeak)
    ImageView btnSpeak;
    @InjectView(R.id.btnAudio)
    ImageView btnAudio;
    @InjectView(R.id.tvVoca)
    TextView tvVoca;
    private boolean outOfLives;
    private long lastAdTime;
    /**
     * Set by Try again and cleared for each new question, so only the first wrong attempt on a
     * word costs a life.
     */
    private boolean retryRequested = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view  = inflater.inflate(R.layout.fg_game_luyen_noi, container, false);
        ButterKnife.inject(this, view);
        vocabList = new ArrayList<>();
        // Filtering happens before the first question so the counter total and the end check count
        // only playable words.
        for (VocabularyObj vocabularyObj : getVocabularies()) {
            if(!TextUtils.isEmpty(vocabularyObj.word) && !TextUtils.isEmpty(vocabularyObj.audio)) {
                vocabList.add(vocabularyObj);
            }
        }
        currentIndex = 0;
        loadNextQuestion();
        // The checkbox is set before its listener is attached, so restoring it does not write the
        // preference back.
        cbAutoOpen.setChecked(Prefs.readBoolean("AUTO_OPEN_NOI", false));
        cbAutoOpen.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Saved at once because loadNextQuestion reads the preference itself rather than
                // the checkbox.
                Prefs.saveBooleanNow("AUTO_OPEN_NOI", isChecked);
            }
        });
        return view;
    }

    /**
     * outOfLives holds the last loseLife() result, so the question after that ends the game as
     * lost, also after the last word. An empty list ends the game as won at once.
     */
    private void loadNextQuestion() {
        if(outOfLives) {
            endGame(false);
        } else if(currentIndex >= vocabList.size()) {
            endGame(true);
        } else {
            showAdIfDue(layoutAds);
            retryRequested = false;
            currentVocab = vocabList.get(currentIndex);
            tvVoca.setText(currentVocab.word);
            AudioPlayer.play(currentVocab.audio, btnAudio, null);
            // Example: with ten words the first call shows word 0, moves currentIndex to 1 and
            // prints 1/10.
            currentIndex++;
            tvNoCurrentQues.setText(String.format("%d/%d", currentIndex, vocabList.size()));
            if(Prefs.readBoolean("AUTO_OPEN_NOI", false)) {
                SpeechInput.startSpeechRecognition(getActivity());
            }
        }
    }

    @OnClick({R.id.layoutVoca, R.id.btnSpeak})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSpeak:
                SpeechInput.startSpeechRecognition(getActivity());
                break;
            case R.id.layoutVoca:
                if(currentVocab != null) {
                    AudioPlayer.play(currentVocab.audio, btnAudio, null);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseSpeechResult matches the recognizer reply against the current word; when it returns
        // null no dialog appears and no life is lost.
        SpeechInput.SpeechResult result = SpeechInput.parseSpeechResult(requestCode, resultCode, data, currentVocab.word);
        if(result != null) {
            VLuyenNoiResult resultView = new VLuyenNoiResult(getActivity());
            resultView.setData(result.score, result.query, result.bestMatch);
            MaterialDialog.Builder builder = DialogUtils.createMaterialDialog(getActivity())
            .customView(resultView, false)
            .negativeText("Try again")
            .positiveText(R.string.Next)
            .onPositive(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    loadNextQuestion();
                }
            }).onNegative(new MaterialDialog.SingleButtonCallback() {
                @Override
                public void onClick(MaterialDialog dialog, DialogAction which) {
                    retryRequested = true;
                    SpeechInput.startSpeechRecognition(getActivity());
                }
            });
            // A score of 60 passes with the default title; 59 gets the red Incorrect title and,
            // unless this is a retry, costs a life.
            if(!(result.score >= 60)) {
                // a retry of the same word costs no further life
                if(!retryRequested) {
                    outOfLives = loseLife();
                }
                builder.title(R.string.Incorrect);
                builder.titleColor(Color.RED);
            }
            builder.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected views after the fragment's view is gone.
        ButterKnife.reset(this);
    }

    private void showAdIfDue(FrameLayout viewGroup) {
        long now = System.currentTimeMillis();
        // An ad appears at most once every 30 seconds; lastAdTime starting at zero lets the first
        // question show one.
        if(now - lastAdTime > 30000L) {
            NativeAdsHelper.show(getActivity(), viewGroup, true, false);
            lastAdTime = now;
        }
    }
}
