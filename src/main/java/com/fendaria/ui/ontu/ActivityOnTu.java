/*
 * Runs a vocabulary review session from a list passed in the intent. onCreate loads the list, the
 * two feedback sounds and the questions on a worker thread, then shows the first question on the
 * main thread. Each answer callback hides an open keyboard, slides in the bottom bar and plays a
 * sound. The continue button then shows the next question, or finishes when none is returned. A
 * layout listener tracks soft-keyboard visibility, which is handed to each new question, and
 * native ads refresh no more than once per 30 seconds.
 */
package com.fendaria.ui.ontu;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.audio.AudioPlayer;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ads.banner.BannerAds;
import generalUtils.ads.nativeads.NativeAdsHelper;
import generalUtils.ui.GeneralActivity;
import generalUtils.ui.MyApplication;
import generalUtils.util.AppUtils;
import generalUtils.util.Logger;

import java.util.ArrayList;

public class ActivityOnTu extends GeneralActivity implements OnTuViewBaseQuestion.AnswerListener {
    @InjectView(R.id.layoutContent)
    FrameLayout layoutContent;
    @InjectView(R.id.root)
    FrameLayout layoutRoot;
    @InjectView(R.id.layoutBottom)
    FrameLayout layoutBottom;
    @InjectView(R.id.progress)
    View progress;
    /**
     * Both players are created in loadData off the main thread and released either in onDestroy or
     * after loading if the activity is already finishing.
     */
    private MediaPlayer correctPlayer;
    private MediaPlayer wrongPlayer;
    @InjectView(R.id.layoutAds)
    FrameLayout layoutAds;
    /**
     * Starts at 0, so the first showAds call always shows an ad.
     */
    private long lastAdTime;
    /**
     * Written by the global layout listener and passed to QuestionFactory.showQuestion; onAnswer
     * reads it to decide whether to hide the keyboard.
     */
    private boolean keyboardVisible;

    /**
     * The list is stored under "DATA", the same key loadData reads back.
     */
    public static void start(Activity activity, ArrayList<VocabularyObj> vocabularies) {
        Intent starter = new Intent(activity, ActivityOnTu.class);
        starter.putParcelableArrayListExtra("DATA", vocabularies);
        activity.startActivity(starter);

    }

    private ArrayList<VocabularyObj> vocabularies;
    private OnTuViewBaseQuestion currentQuestion;
    private ArrayList<QuestionItem> questions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_on_tu);
        ButterKnife.inject(this);
        // The bottom bar stays hidden until the first answer slides it in.
        layoutBottom.setVisibility(View.GONE);
        // Loading runs off the main thread. Only the posted runnable touches views, because
        // showQuestion changes the layout.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadData();
                MyApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        // Left while loading: onDestroy may have found no players to release.
                        if (isFinishing()) {
                            correctPlayer.release();
                            wrongPlayer.release();
                        } else {
                            showQuestion();
                        }
                    }
                });
            }
        }).start();
        listenKeyboard();
        showAds(layoutAds);
    }


    private void showQuestion() {
        progress.setVisibility(View.GONE);
        currentQuestion = QuestionFactory.showQuestion(layoutContent, questions, this, this, keyboardVisible);
    }

    private void loadData() {
        // Runs on the worker thread. Players are set to 20% volume on both channels before the
        // questions are built.
        vocabularies = getIntent().getParcelableArrayListExtra("DATA");
        correctPlayer = MediaPlayer.create(this, R.raw.click_correct);
        wrongPlayer = MediaPlayer.create(this, R.raw.clickfail);
        correctPlayer.setVolume(0.2f, 0.2f);
        wrongPlayer.setVolume(0.2f, 0.2f);
        questions = QuestionFactory.createQuestions(vocabularies);
    }


    @OnClick(R.id.btnHocTiep)
    public void btnHocTiepClick() {
        showAds(layoutAds);
        // A null result ends the activity; otherwise the bottom bar slides out for the new
        // question.
        currentQuestion = QuestionFactory.showQuestion(layoutContent, questions, this, this, keyboardVisible);
        if (currentQuestion == null) {
            finish();
        }else{
            QuestionFactory.slideOut(layoutBottom);
        }
    }

    @Override
    public void onAnswer(boolean isCorrect, QuestionItem item) {
        Logger.info("callbackAnswer: " + isCorrect);
        if (keyboardVisible) {
            AppUtils.hideKeyboard(this);
        }
        QuestionFactory.slideIn(layoutBottom);
        // Cleared so no question is held as current until the continue button asks for the next
        // one.
        currentQuestion = null;
        if (isCorrect) {
            correctPlayer.start();
        } else {
            wrongPlayer.start();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void listenKeyboard() {
        layoutRoot.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private final int baseThreshold = 100;
            // 148 dp on API 21 and later, 100 dp before.
            private final int threshold = (Build.VERSION.SDK_INT >= 21 ? 48 : 0) + baseThreshold;
            private boolean keyboardShown;
            private final Rect visibleFrame = new Rect();

            @Override
            public void onGlobalLayout() {
                // Converted to pixels on each layout pass; at density 2.0, 148 dp is 296 px.
                int thresholdSize = (int) TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        threshold,
                        layoutRoot.getResources().getDisplayMetrics()
                );
                layoutRoot.getWindowVisibleDisplayFrame(visibleFrame);
                // The root height minus the visible frame height is taken as the keyboard's
                // height. Example: 1920 minus a visible 1100 gives 820, which is at least 296, so
                // the keyboard counts as shown.
                int heightDiff = layoutRoot.getRootView().getHeight() - (visibleFrame.bottom - visibleFrame.top);
                final boolean isShown = heightDiff >= thresholdSize;

                // keyboardVisible is written only when the state flips, not on every layout pass.
                if (isShown != keyboardShown) {
                    keyboardShown = isShown;
                    setKeyboardVisible(isShown);
                }
            }
        });
    }

    private void setKeyboardVisible(boolean visible) {
        this.keyboardVisible = visible;
    }


    @Override
    protected void onResume() {
        super.onResume();
        MyApplication.getAdManager().tryShowAd();
        BannerAds.resumeBanner(layoutAds.getChildAt(0));
    }

    @Override
    protected void onPause() {
        BannerAds.pauseBanner(layoutAds.getChildAt(0));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // The exception handler prints teardown errors, so super.onDestroy is still reached if a
        // release fails.
        try {
            AudioPlayer.stop(false);

            BannerAds.destroyBanner(layoutAds.getChildAt(0));
            wrongPlayer.release();
            correctPlayer.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    private void showAds(FrameLayout layoutAds) {
        long now = System.currentTimeMillis();
        final long MILISECOND = 1000l;
        // The gap must exceed 30 000 ms: calls at t and t+20 s show one ad, and a call at t+31 s
        // shows another.
        if (now - lastAdTime > 30 * MILISECOND) {
            NativeAdsHelper.show(this, layoutAds, true, false);
            lastAdTime = now;
        }
    }
}
