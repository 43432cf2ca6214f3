/*
 * Runs a pairing game: four left tiles show meanings, four right tiles show the matching word or
 * picture, and the player taps one tile on each side. onClick keeps one pending pick per side and,
 * once both exist, compares the vocabulary objects they hold. A right pair hides both tiles and a
 * full board calls loadNextRound, while a wrong pair costs a life. loadNextRound refills the tiles
 * from the shared vocabulary list and ends the game as won after twenty rounds.
 */
package com.fendaria.ui.games.khopTu;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fendaria.ui.games.FgBaseGame;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.ContentUtils;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ads.nativeads.NativeAdsHelper;

import java.util.ArrayList;
import java.util.Collections;

public class FgGameKhopTu extends FgBaseGame implements View.OnClickListener {

    private View container;
    ArrayList<VKhopTu> rightItems, leftItems;
    private TextView counterText;
    /**
     * Pending picks, one per side; null means nothing is picked on that side, and both are cleared
     * after every compared pair.
     */
    VKhopTu selectedLeft = null;
    VKhopTu selectedRight = null;
    /**
     * Rounds loaded so far; drives the counter text and the stop after twenty.
     */
    private int questionIndex = 0;
    /**
     * Pairs cleared this round, spare hidden pairs included; the board is full when it reaches
     * leftItems.size().
     */
    private int matchedCount = 0;
    private FrameLayout adsLayout;
    /**
     * Time of the last ad in milliseconds; starting at zero lets the first round show one.
     */
    private long lastAdTime;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fg_game_khop_tu, container, false);

        this.container = v.findViewById(R.id.container);
        counterText = (TextView) v.findViewById(R.id.tvNoCurrentQues);
        leftItems = new ArrayList<>();
        rightItems = new ArrayList<>();
        leftItems.add((VKhopTu) v.findViewById(R.id.l1));
        leftItems.add((VKhopTu) v.findViewById(R.id.l2));
        leftItems.add((VKhopTu) v.findViewById(R.id.l3));
        leftItems.add((VKhopTu) v.findViewById(R.id.l4));
        rightItems.add((VKhopTu) v.findViewById(R.id.r1));
        rightItems.add((VKhopTu) v.findViewById(R.id.r2));
        rightItems.add((VKhopTu) v.findViewById(R.id.r3));
        rightItems.add((VKhopTu) v.findViewById(R.id.r4));
        for (VKhopTu khopTu : leftItems) {
            khopTu.setOnClickListener(this);
            khopTu.isLeft = true;
        }
        for (VKhopTu khopTu : rightItems) {
            khopTu.setOnClickListener(this);
            khopTu.isLeft = false;
        }
        adsLayout = (FrameLayout) v.findViewById(R.id.layoutAds);
        playBgMusicIfEnabled();
        loadNextRound();


        return v;
    }


    @Override
    public void onClick(View v) {
        VKhopTu khopTu = (VKhopTu) v;
        if (khopTu.isLeft) {
            if (selectedLeft != null) {
                selectedLeft.setSelected(false);
            }
            selectedLeft = khopTu;
        } else {
            if (selectedRight != null) {
                selectedRight.setSelected(false);
            }

            selectedRight = khopTu;
        }
        v.setSelected(true);
        if (selectedLeft != null && selectedRight != null) {
            // Reference comparison works because loadNextRound hands the same VocabularyObj to
            // tile i of both lists.
            if (selectedLeft.vocab == selectedRight.vocab) {
                //correct
                playCorrectSound();
                matchedCount++;
                selectedLeft.setVisibility(View.GONE);
                selectedRight.setVisibility(View.GONE);
                if (matchedCount == leftItems.size()) {
                    loadNextRound();
                }
            } else {
                // wrong
                selectedRight.setSelected(false);
                selectedLeft.setSelected(false);
                // If loseLife() reports true the game ends as lost; otherwise play goes on with
                // both picks cleared below.
                if (loseLife()) {
                    endGame(false);
                }
            }
            selectedRight = null;
            selectedLeft = null;
        }
    }

    private void loadNextRound() {
        ContentUtils.slideIn(container);
        matchedCount=0;
        selectedRight = selectedLeft = null;
        // Example: after the twentieth round questionIndex is 20, so the next full board ends the
        // game as won instead of loading more words.
        if (questionIndex >= 20) {
            endGame(true);
            return;
        }
        counterText.setText(String.format("%d/20", questionIndex + 1));

        ArrayList<VocabularyObj> data = new ArrayList<>();
        for (VocabularyObj vocabularyObj : getVocabularies()) {
            // A usable entry needs a meaning for the left tile and either a word or an image for
            // the right tile.
            if ((!TextUtils.isEmpty(vocabularyObj.word) || !TextUtils.isEmpty(vocabularyObj.image)) && !TextUtils.isEmpty(vocabularyObj.meaning)) {
                data.add(vocabularyObj);
            }
        }
        // With no usable words the round stops here, after the counter was set and before
        // questionIndex advances.
        if (data.size() == 0) {
            return;
        }
        Collections.shuffle(data);
        // Shuffling the two tile lists separately keeps tile i on both sides paired while placing
        // the pair at different screen positions.
        Collections.shuffle(leftItems);
        Collections.shuffle(rightItems);
        // Pair i takes data entry i. With fewer than four usable words the spare pairs are hidden
        // and count as matched.
        for (int i = 0; i < leftItems.size(); i++) {
            if (i >= data.size()) {
                leftItems.get(i).setVisibility(View.GONE);
                rightItems.get(i).setVisibility(View.GONE);
                matchedCount++;
                continue;
            }
            leftItems.get(i).setVisibility(View.VISIBLE);
            rightItems.get(i).setVisibility(View.VISIBLE);
            VocabularyObj vocabularyObj = data.get(i);
            leftItems.get(i).setVoca(vocabularyObj, false);
            rightItems.get(i).setVoca(vocabularyObj, true);
        }
        questionIndex++;
        showAdIfDue(adsLayout);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    private void showAdIfDue(FrameLayout viewGroup) {
        long now = System.currentTimeMillis();
        // Shows an ad only when more than 30 seconds have passed since the last one; with rounds
        // ten seconds apart that is every fourth round.
        if(now - lastAdTime > 30000L) {
            NativeAdsHelper.show(getActivity(), viewGroup, true, false);
            lastAdTime = now;
        }
    }
}
