/*
 * Runs a listen-and-type game. Questions are built from each vocabulary item through
 * ListeningQuestion.buildQuestions, shuffled, and shown one at a time with their audio played. The
 * player types the missing word and submits it with the Done button or the keyboard action.
 * loadNextQuestion advances currentIndex, and reaching the list size ends the game as a win. A
 * right answer moves on after 400 ms; a wrong one costs a life and either ends the game as a loss
 * or clears the input after 400 ms.
 */
package com.fendaria.ui.games.ngheVaViet;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fendaria.ui.games.FgBaseGame;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.views.CustomEditText;
import com.fendaria.utils.AssetSoundPlayer;
import com.fendaria.utils.audio.AudioPlayer;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ads.nativeads.NativeAdsHelper;
import generalUtils.util.AppUtils;
import generalUtils.util.StringMatcher;
import generalUtils.ui.MyApplication;

import java.util.ArrayList;
import java.util.Collections;

public class FgGameNgheVaViet extends FgBaseGame {


    @InjectView(R.id.tvNoCurrentQues)
    TextView tvNoCurrentQues;
    @InjectView(R.id.tvSentence)
    TextView tvSentence;
    @InjectView(R.id.btnAudio)
    ImageView btnAudio;
    @InjectView(R.id.tvResult)
    TextView tvResult;

    @InjectView(R.id.vCorrect)
    View vCorrect;

    @InjectView(R.id.btnDone)
    Button btnDone;
    @InjectView(R.id.layoutAds)
    FrameLayout layoutAds;
    @InjectView(R.id.edt)
    CustomEditText editText;

    ArrayList<ListeningQuestion> questions;

    /**
     * Index of the next question to show, not the one on screen: after the first load it is 1
     * while questions.get(0) is displayed.
     */
    public int currentIndex;
    /**
     * Starts at 0, so the first question always shows an ad, because the current time minus 0
     * exceeds 30000.
     */
    private long lastAdTime;

    ListeningQuestion currentQuestion;

    /**
     * Posted with a delay from btnDoneClick. The getView check skips the move if the view was
     * destroyed meanwhile, since loadNextQuestion touches injected fields that reset nulls.
     */
    private final Runnable nextQuestionTask = new Runnable() {
        @Override
        public void run() {
            if (getView() != null)
                loadNextQuestion();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fg_game_nghe_va_viet, container, false);
        ButterKnife.inject(this, view);
        editText.requestFocus();
        AppUtils.showKeyboard(editText);

        // If no vocabulary item yields a question, the list stays empty and the first
        // loadNextQuestion ends the game at once as a win.
        questions = new ArrayList<>();

        for (VocabularyObj object : getVocabularies()) {
            questions.addAll(ListeningQuestion.buildQuestions(object));
        }


        Collections.shuffle(questions);
        currentIndex = 0;

        // This must run before the text watcher is added: the watcher reads currentQuestion, which
        // is still null here, and the setText inside loadNextQuestion would reach it.
        loadNextQuestion();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Any editor action submits, whatever its actionId, and returning true consumes
                // it.
                btnDoneClick();
                return true;
            }
        });

        editText.addTextChangedListener(new TextWatcher() {
            // Holds the previous text so that growth can be told apart from deletion; a deletion
            // updates it without playing a sound.
            private String previousText = "";

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty input restores the blank pattern sized to the current answer; for example,
                // answer "cat" gives makeBlanks(3).
                if (s.toString().length() == 0) {
                    tvResult.setText(StringMatcher.makeBlanks(currentQuestion.answer.length()));
                    previousText = s.toString();
                } else {
                    tvResult.setText(s.toString());
                    // a character was added: play the sound of the last typed letter
                    if (previousText.length() < s.length()) {
                        // Typing "A" gives "amthanh/A.mp3", which is lowercased to
                        // "amthanh/a.mp3". A multi-character insert still plays only its final
                        // character.
                        String path = "amthanh/" + s.charAt(s.length() - 1) + ".mp3";
                        path = path.toLowerCase();
                        AssetSoundPlayer.playAtVolume(MyApplication.getAppContext(), path, 0.5f);
                    }
                    previousText = s.toString();
                }
            }
        });

        return view;
    }

    private void loadNextQuestion() {
        // Clearing comes first so the old answer does not stay on screen when the game ends here.
        tvResult.setText("");
        editText.setText("");

        vCorrect.setVisibility(View.GONE);
        if (this.currentIndex >= questions.size()) {
            this.endGame(true);
        } else {
            loadAd(layoutAds);
            currentQuestion = this.questions.get(this.currentIndex);

            tvResult.setText(StringMatcher.makeBlanks(currentQuestion.answer.length()));
            tvSentence.setText(currentQuestion.sentence);
            AudioPlayer.play(this.currentQuestion.audioPath, btnAudio, null);

            // Incremented after the question is read, so the counter reads 1/N for the first of N
            // questions.
            this.currentIndex++;
            this.tvNoCurrentQues.setText(String.format("%d/%d", this.currentIndex, this.questions.size()));
        }
    }


    @OnClick(R.id.vCorrect)
    void vCorrectClick() {
        // Tapping the result mark clears the input so the player can retry.
        this.editText.setText("");

    }

    @OnClick(R.id.btnDone)
    void btnDoneClick() {


        String result = editText.getText().toString();


        if (TextUtils.isEmpty(result)) {
            AppUtils.showToast(R.string.answer_not_empty);
        } else {
            // Both sides go through StringMatcher.normalize, so whatever it removes does not count
            // against the player; the stored answer is already lowercased.
            if (StringMatcher.normalize(result).equals(
                    StringMatcher.normalize(currentQuestion.answer))) {
                vCorrect.setVisibility(View.VISIBLE);
                vCorrect.setBackgroundResource(R.drawable.correct);
                playCorrectSound();
                // The 400 ms delay leaves the correct mark on screen; loadNextQuestion hides it
                // again. A second submit in that time replaces the pending move, so none is skipped.
                MyApplication.getMainHandler().removeCallbacks(nextQuestionTask);
                MyApplication.getMainHandler().postDelayed(nextQuestionTask, 400);

            } else {
                vCorrect.setVisibility(View.VISIBLE);
                vCorrect.setBackgroundResource(R.drawable.incorect);
                // When loseLife returns true, the game ends as a loss with the wrong mark left
                // showing.
                boolean end = loseLife();
                if (end) {
                    this.endGame(false);
                } else {
                    // The wrong mark stays visible; only the input is cleared after 400 ms, and
                    // the clear is skipped if the view is gone by then.
                    MyApplication.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (getView() != null)
                                editText.setText("");
                        }
                    }, 400);
                }
            }
        }

    }

    @OnClick(R.id.layoutContainerAudio)
    void layoutContainerAudioClick() {
        // Replays the current question's audio.
        AudioPlayer.play(currentQuestion.audioPath, btnAudio, null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the injected fields, after which getView is null, so the delayed tasks' guards
        // skip their work.
        ButterKnife.reset(this);
    }



    // shows a native ad at most once every 30 seconds
    private void loadAd(final FrameLayout layoutAds) {
        long currentTime = System.currentTimeMillis();
        // Strictly more than 30000 ms must pass. A question 29 s after the last ad shows none; one
        // at 31 s shows an ad and resets lastAdTime.
        if (currentTime - lastAdTime > 30000) {
            NativeAdsHelper.show(getActivity(), layoutAds, true, false);
            lastAdTime = currentTime;
        }
    }
}
