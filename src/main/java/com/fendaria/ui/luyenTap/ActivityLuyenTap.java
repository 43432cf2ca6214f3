/*
 * Runs one practice session over a part's questions, showing one question view at a time inside a
 * content frame. onCreate reads the part from the intent and loads the questions and answer sounds
 * in a background task; when that task finishes, question zero is shown. The previous, next and
 * list buttons then move currentIndex and call showQuestion, which rebuilds the view and the
 * button visibility. Question views report back through QuestionProgressListener: onAnswerChanged
 * plays a sound, and onAnswerResult records scores either in ProgressStore or on the part.
 */
package com.fendaria.ui.luyenTap;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fendaria.ui.luyenTap.dialog.DialogListQuestion;
import com.fendaria.ui.luyenTap.question.BaseQuestionView;
import com.fendaria.ui.luyenTap.question.QuestionProgressListener;
import com.fendaria.ui.luyenTap.question.VQuestionListentAndType;
import com.fendaria.ui.objects.PartDetail;
import com.fendaria.ui.objects.question.BaseQuestion;
import com.fendaria.utils.ProgressStore;
import com.fendaria.utils.audio.AudioPlayer;
import com.tienganh.tu.vung.hinh.anh.R;

import de.greenrobot.event.EventBus;

import generalUtils.ads.banner.BannerAds;
import generalUtils.ads.nativeads.NativeAdsHelper;
import generalUtils.asynctask.BaseAsyncTask;
import generalUtils.asynctask.LoadingTask;
import generalUtils.asynctask.TaskCallback;
import generalUtils.events.TaggedValue;
import generalUtils.ui.GeneralActionBarActivity;
import generalUtils.util.AppUtils;

import java.util.ArrayList;

public class ActivityLuyenTap extends GeneralActionBarActivity implements QuestionProgressListener {
    private final int REQUEST_CODE = 888;

   @InjectView(R.id.tvCurrentQuestion)
   TextView tvCurrentQuestion;
    @InjectView(R.id.tvComplete)
    TextView tvComplete;
    @InjectView(R.id.adsLayout)
    FrameLayout adsLayout;
    @InjectView(R.id.layoutContent)
    FrameLayout layoutContent;
    @InjectView(R.id.layoutTop)
    LinearLayout layoutTop;
    @InjectView(R.id.btnClose)
    ImageView btnClose;
    @InjectView(R.id.btnPrev)
    Button btnPrev;
    @InjectView(R.id.btnNext)
    Button btnNext;
    private PartDetail partDetail;
    private ArrayList<BaseQuestion> questions;
    private BaseQuestionView currentQuestionView;
    private int currentIndex;
    private MediaPlayer correctSound, wrongSound;
    private long lastAdTime;
    private int lessonId;
    private String filePath;
    /**
     * Only the DATA extra is passed. A session opened this way has filePath null and lessonId 0,
     * which puts onAnswerResult on its in-memory branch.
     */
    public static void start(Activity activity, PartDetail partDetail){
        Intent intent = new Intent(activity, ActivityLuyenTap.class);
        intent.putExtra("DATA", partDetail);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.no_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The window flags are set before setContentView so the screen stays on and fullscreen
        // from the first frame.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_luyen_tap);

        ButterKnife.inject(this);

        partDetail = getIntent().getParcelableExtra("DATA");
        filePath = getIntent().getStringExtra("FILE_PATH");
        lessonId = getIntent().getIntExtra("ID", 0);
        // Questions and sounds are set up in the background task, and showQuestion runs only from
        // onFinished, so questions is assigned before the first view is built.
        LoadingTask loadingTask = new LoadingTask(this, new TaskCallback() {
            @Override
            public boolean runInBackground(LoadingTask loadingTask) throws Exception {

                questions = partDetail.getQuestions();


                currentIndex = 0;
                correctSound = MediaPlayer.create(ActivityLuyenTap.this, R.raw.click_correct);
                wrongSound = MediaPlayer.create(ActivityLuyenTap.this, R.raw.clickfail);
                correctSound.setVolume(0.2f, 0.2f);
                wrongSound.setVolume(0.2f, 0.2f);

                return true;
            }

            @Override
            public void onFinished(boolean result, BaseAsyncTask baseAsyncTask) throws Exception {
                showQuestion(true);
            }
        }, true);
        loadingTask.executeOnExecutor(BaseAsyncTask.DEFAULT_EXECUTOR);


    }



    /**
     * Returns early on an empty list, leaving the frame, the counter and the buttons untouched.
     * Each call builds a fresh view for the question at currentIndex and replaces whatever
     * layoutContent held. The animLeftToRight flag is not read here.
     */
    private void showQuestion(boolean animLeftToRight) {
        if(questions.size()==0){
            return;
        }

        showAd(adsLayout);
        currentQuestionView = QuestionViewFactory.create(this, this, questions.get(currentIndex));


        layoutContent.removeAllViews();
        layoutContent.addView(currentQuestionView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        tvCurrentQuestion.setText(String.format("%s %d/%d", getString(R.string.cau), currentIndex + 1, questions.size()));

        // At either end the button is made INVISIBLE rather than GONE, so the bar keeps its
        // layout. With a single question, both buttons are hidden.
        if(currentIndex >= questions.size()-1){
            btnNext.setVisibility(View.INVISIBLE);
        }else{
            btnNext.setVisibility(View.VISIBLE);
        }

        if(currentIndex <= 0){
            btnPrev.setVisibility(View.INVISIBLE);
        }else{
            btnPrev.setVisibility(View.VISIBLE);
        }

        if(currentQuestionView instanceof VQuestionListentAndType){
            AppUtils.showKeyboard(((VQuestionListentAndType) currentQuestionView).editAnswer);
        }

    }

    /**
     * Sums score and max score over all questions, shows the integer percentage and stores the raw
     * score sum on the part. Example: scores 3 and 5 out of 4 and 5 give 8 of 9. 800/9 shows 88%,
     * and because 0.89 is above 0.8, a part not yet completed is marked completed.
     */
    private void updateProgress() {
        int totalProgress = 0;
        int maxProgress = 0;
        for (BaseQuestion bq : questions){
            totalProgress += bq.getScore();
            maxProgress += bq.getMaxScore();
        }
        int percentage = totalProgress * 100/ maxProgress;
        tvComplete.setText(percentage + "%");

        partDetail.setProgress(totalProgress);

        // Above 80% on a part not yet completed, the part is marked completed and the pass toast
        // is shown.
        if((float) totalProgress / maxProgress > 0.8f && !partDetail.isCompleted()){
            partDetail.markCompleted();
            AppUtils.showToast(R.string.pass_notifi);
        }
    }

    @Override
    public void onAnswerResult(VKetQua.ScoreResult result) {
        if(filePath != null){
            int totalProgress = 0;
            int maxProgress = 0;
            for (BaseQuestion bq : questions){
                totalProgress += bq.getScore();
                maxProgress += bq.getMaxScore();
            }
            ProgressStore.setTotalScore(filePath, lessonId, maxProgress);
            ProgressStore.updateScore(filePath, lessonId, totalProgress);
            EventBus.getDefault().post(new TaggedValue(24, lessonId));
        }else {
            // The percentage is recomputed only while the top bar is visible.
            if (layoutTop.getVisibility() == View.VISIBLE) {
                updateProgress();
            }
            // A non-null result is applied after updateProgress, so its correct count replaces the
            // score sum that method just stored.
            if (result != null) {
                partDetail.setProgress(result.correctCount);
            }
        }
    }

    @Override
    public void onAnswerChanged(boolean isCorrect) {
        // MediaPlayer.start can throw IllegalStateException in some player states. It is caught
        // and only logged, so a sound failure does not interrupt answering.
        try{
            if(isCorrect){
                correctSound.start();
            }else{
                wrongSound.start();
            }
        }catch (IllegalStateException e){
            e.printStackTrace();
        }
    }

    @OnClick({R.id.btnClose, R.id.btnList})
    public void onClick(View view) {
        // Close is handled as a back press. The list button opens the question list dialog, whose
        // result comes back under REQUEST_CODE.
        switch (view.getId()) {
            case R.id.btnList:
                DialogListQuestion.start(this, partDetail, questions, REQUEST_CODE);
                break;
            case R.id.btnClose:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode carries RESULT_FIRST_USER plus the question index picked in the list dialog;
        // other codes (closed without a pick) leave the current question unchanged.
        if(requestCode == REQUEST_CODE && resultCode >= RESULT_FIRST_USER){
            currentIndex = resultCode - RESULT_FIRST_USER;
            showQuestion(true);
        }
    }

    @OnClick(R.id.btnNext)
    public void btnNextClick(View v) {
        // With one question, index 0 already equals size-1, so the tap does nothing. The clamps
        // below keep the index in range after the increment.
        if(currentIndex == questions.size()-1){ //last question
            return;
        }
        currentIndex += 1;
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        if (currentIndex >= questions.size()) {
            currentIndex = questions.size() - 1;
        }
        showQuestion(true);
    }

    @OnClick(R.id.btnPrev)
    public void btnPrevClick(View v) {
        // At index 0 the decrement gives -1, which is clamped back to 0, so the first question is
        // rebuilt in place.
        currentIndex -= 1;
        if (currentIndex < 0) {
            currentIndex = 0;
        }
        if (currentIndex >= questions.size()) {
            currentIndex = questions.size() - 1;
        }
        showQuestion(true);
    }

    @Override
    public void finish() {
        // Audio is stopped and the part is posted before super.finish, so subscribers receive the
        // part with whatever progress this session set on it.
        AudioPlayer.stop(false);
        EventBus.getDefault().post(new TaggedValue(23, partDetail));
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right);
    }


    @Override
    protected void onDestroy() {
        BannerAds.destroyBanner(adsLayout.getChildAt(0));
        // Release is wrapped so that an exception from either player does not stop super.onDestroy
        // from running.
        try{
            wrongSound.release();
            correctSound.release();
        }catch (Exception e){
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Shows a native ad at most once per 30 seconds across question changes. lastAdTime starts at
     * 0, so the first question shows one. Example: after an ad at time t, a change at t+10s is
     * skipped and one at t+31s shows again.
     */
    private void showAd(FrameLayout adsLayout) {
        long now = System.currentTimeMillis();
        if(now - lastAdTime > 1000*30) {
            NativeAdsHelper.show(this, adsLayout, true,false);
            lastAdTime = now;
        }

    }
}
