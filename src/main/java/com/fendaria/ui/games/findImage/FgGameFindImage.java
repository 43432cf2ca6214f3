/*
 * Runs a round where a word is shown and the player taps its matching picture among several tiles.
 * onCreateView keeps only usable vocabularies, hands them to the tile grid and waits for the
 * grid's first layout before asking the first question. Each question sets currentVocabulary,
 * shows its word and plays its audio. A correct tap moves on after a short pause; a wrong tap
 * costs a life and may end the game. currentIndex counts the questions asked so far and drives
 * both the counter text and the number of tiles.
 */
package com.fendaria.ui.games.findImage;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fendaria.ui.games.FgBaseGame;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.audio.AudioPlayer;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ads.banner.BannerAds;
import generalUtils.speech.SpeechInput;
import generalUtils.ui.MyApplication;

import java.util.ArrayList;

public class FgGameFindImage extends FgBaseGame implements VImageVoca.OnVocaClickListener {
    @InjectView(R.id.layoutAds) FrameLayout layoutAds;
    @InjectView(R.id.tvNoCurrentQues) TextView tvNoCurrentQues;
    @InjectView(R.id.tvVoca) TextView tvVoca;
    @InjectView(R.id.vShowListVoca) VShowListImageVoca vShowListVoca;
    @InjectView(R.id.btnAudio) ImageView btnAudio;

    public int currentIndex;
    private VocabularyObj currentVocabulary;
    private boolean gameOver;

    public ArrayList<VocabularyObj> vocabularies;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fg_game_find_image, container, false);
        ButterKnife.inject(this, v);
        vocabularies = new ArrayList<VocabularyObj>();
        // Entries missing a word or an image are dropped, so each question has text to show and
        // each tile has a picture to load.
        for (VocabularyObj vo : getVocabularies()) {
            if (TextUtils.isEmpty(vo.word) == false && TextUtils.isEmpty(vo.image) == false)
                vocabularies.add(vo);
        }
        currentIndex = 0;
        showVocabularyList();

        BannerAds.showBanner(getActivity(), layoutAds);
        return v;
    }

    private void showVocabularyList() {
        vShowListVoca.setListVocabulary(vocabularies, this);
        // showOptions sizes tiles from the grid's own width and height, which are still zero
        // before the first layout pass. The listener removes itself on its first call, so the
        // first question is started only once.
        vShowListVoca.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // removeOnGlobalLayoutListener exists only from API 16; older versions need
                // removeGlobalOnLayoutListener.
                if (SpeechInput.isJellyBeanOrLater()) {
                    vShowListVoca.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    vShowListVoca.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                MyApplication.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        nextQuestion();
                    }
                }, 300);
            }
        });
    }

    @OnClick(R.id.layoutBtnAudio)
    void layoutBtnAudioClick() {
        if (currentVocabulary != null) {
            AudioPlayer.play(currentVocabulary.audio, btnAudio, null);
        }
    }

    private void nextQuestion() {
        // Answering every question ends the game as a win. Otherwise gameOver, set by a wrong tap,
        // ends it as a loss.
        if (currentIndex >= vocabularies.size()) {
            endGame(true);
        } else if (gameOver) {
            endGame(false);
        } else {
            prepareQuestion();
            tvVoca.setText(currentVocabulary.word);
            // The counter is incremented after the question is shown, so it is 1-based: the first
            // question reads "1/N".
            currentIndex ++;
            tvNoCurrentQues.setText(String.format("%d/%d", currentIndex, vocabularies.size()));
        }
    }

    void prepareQuestion() {
        currentVocabulary = vocabularies.get(currentIndex);
        vShowListVoca.showOptions(currentVocabulary, getOptionCount(currentIndex));
        // Plays the new word's audio right away.
        layoutBtnAudioClick();
    }

    // more images to choose from as the game goes on
    private int getOptionCount(int index) {
        // Indices 0–1 give 2 tiles, 2–5 give 4, 6–11 give 6, and 12 on give 9. showOptions then
        // caps this at the number of vocabularies.
        if (index < 2) {
            return 2;
        }
        if (index < 6) {
            return 4;
        }
        if (index < 12) {
            return 6;
        }
        return 9;
    }

    @Override
    public void onVocaClick(VImageVoca clickedVoca) {
        if (currentVocabulary.word.equals(clickedVoca.vocabulary.word)) {
            clickedVoca.showResult(true);
            playCorrectSound();
            // The next question waits 200 ms so the correct mark stays visible. It is skipped if
            // the fragment's view is gone by then.
            MyApplication.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getView() != null)
                        nextQuestion();
                }
            }, 200);

        } else {
            clickedVoca.showResult(false);
            // loseLife's result becomes gameOver; when it is true the game ends at once as a loss.
            gameOver = loseLife();
            if (gameOver) {
                endGame(false);
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }


}
