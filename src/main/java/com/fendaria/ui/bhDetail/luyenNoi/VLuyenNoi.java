/*
 * Provides a slide-in practice panel for one sentence: the user can play reference audio, launch
 * the system speech recognizer to get a scored result screen, or record their own voice and play
 * it back. An AudioRecorder and a MediaPlayer hold the shared state, and updateViews redraws the
 * record and playback buttons from them after each change. The host must call setSentenceAndAudio
 * first and forward activity results to handleActivityResult, and the view's context must be an
 * Activity.
 */
package com.fendaria.ui.bhDetail.luyenNoi;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.speech.RecognizerIntent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fendaria.utils.ContentUtils;
import com.fendaria.utils.audio.AudioPlayer;

import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.StorageUtils;
import generalUtils.audio.AudioRecorder;
import generalUtils.speech.SpeechInput;
import generalUtils.util.AppUtils;
import generalUtils.ui.dialogs.DialogUtils;

public class VLuyenNoi extends LinearLayout {
    /**
     * Request code sent with the speech recognizer launch.
     */
    private final int requestCode = 100;
    @InjectView(R.id.imvPlayRecord)
    ImageView imvPlayRecord;
    @InjectView(R.id.tvPlayRecord)
    TextView tvPlayRecord;
    @InjectView(R.id.imvRecord)
    ImageView imvRecord;
    @InjectView(R.id.tvRecord)
    TextView tvRecord;
    @InjectView(R.id.imvSpeak)
    ImageView imvSpeak;
    @InjectView(R.id.btnPlayRecord)
    LinearLayout btnPlayRecord;
    @InjectView(R.id.btnSpeak)
    View btnSpeak;
    @InjectView(R.id.tvSentence)
    TextView tvSentence;
    @InjectView(R.id.imvPlayAudio)
    ImageView imvPlayAudio;
    /**
     * Optional; close calls it last, and a null listener is skipped.
     */
    public OnCloseListener listener;
    private String sentence;
    private String audioPath;
    private AudioRecorder recorder;
    /**
     * Null when nothing is loaded; after a clip completes it stays non-null but not playing until
     * the next toggle or recording start releases it.
     */
    private MediaPlayer mediaPlayer;

    public VLuyenNoi(Context context) {
        super(context);

        init(context, null);
    }

    public VLuyenNoi(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.v_luyen_noi, this);
        // Fields are injected from the just-inflated layout, so this must follow inflate and
        // precede updateViews.
        ButterKnife.inject(this);

        recorder = new AudioRecorder();

        updateViews();

        //click background
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });
        //click nothing
        findViewById(R.id.layoutTouch).setOnClickListener(new OnClickListener() {
            // Because it is clickable, the inner area swallows taps, so only taps outside it reach
            // the background listener that closes the panel.
            @Override
            public void onClick(View v) {

            }
        });
    }

    @OnClick(R.id.imvPlayAudio)
    public void imvPlayAudioClick() {
        // Plays the reference audio given in setSentenceAndAudio, passing the icon along.
        AudioPlayer.play(audioPath, imvPlayAudio);
    }

    @OnClick({R.id.btnSpeak, R.id.btnRecord, R.id.btnPlayRecord, R.id.btnCloseView})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSpeak:
                startSpeechRecognition();
                break;
            case R.id.btnPlayRecord:
                togglePlayback();
                break;
            case R.id.btnRecord:
                // The record button toggles. Before a start, any playback player is released so no
                // playback runs while recording, and every start writes to the same temporary
                // path.
                if (recorder.isRecording()) {
                    recorder.stopRecording();
                } else {
                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                        mediaPlayer = null;
                    }
                    recorder.startRecording(getTempFilePath());
                }

                updateViews();
                break;
            case R.id.btnCloseView:
                close();
                break;
        }
    }

    private void startSpeechRecognition() {
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        // the recognizer reads the language as a language tag string
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, "en-US");
        intent.putExtra(RecognizerIntent.EXTRA_PROMPT, getContext().getString(R.string.speech_prompt));

        // A context that is not an Activity throws ClassCastException here; if no app handles
        // speech recognition, a dialog reports it instead of crashing.
        try {
            ((Activity) getContext()).startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException ex) {
            DialogUtils.showCancelableDialog(getContext(), R.string.speech_not_supported, false, null);
        }

    }

    /**
     * The host activity must forward its onActivityResult here. The parser also receives the
     * stored sentence, and a non-null result opens the score screen with the recognized text and
     * that sentence.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        SpeechInput.SpeechResult result = SpeechInput.parseSpeechResult(requestCode, resultCode, data, sentence);
        if (result != null) {
            FgDialogResultLuyenNoi.showResult((Activity) getContext(), result.score, result.bestMatch, sentence);
        }

        return false;
    }

    /**
     * While recording, playback is disabled. When idle with no output path, it stays disabled.
     * With an output path, it is enabled and shows stop while the player is playing, replay
     * otherwise.
     */
    private void updateViews() {
        if (recorder.isRecording()) {
            imvRecord.setImageResource(R.drawable.app_pause_record_btn);
            tvRecord.setText(R.string.Dung);
            imvPlayRecord.setImageResource(R.drawable.app_replay_invi_btn);
            tvPlayRecord.setText(R.string.nghe_lai);
            btnPlayRecord.setEnabled(false);
        } else {
            imvRecord.setImageResource(R.drawable.app_record_btn);
            tvRecord.setText(R.string.Ghi_am);

            if (recorder.outputPath == null) {
                imvPlayRecord.setImageResource(R.drawable.app_replay_invi_btn);
                tvPlayRecord.setText(R.string.nghe_lai);
                btnPlayRecord.setEnabled(false);
            } else {
                btnPlayRecord.setEnabled(true);

                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    imvPlayRecord.setImageResource(R.drawable.app_pause_play_btn);
                    tvPlayRecord.setText(R.string.Dung);
                } else {
                    imvPlayRecord.setImageResource(R.drawable.app_replay_btn);
                    tvPlayRecord.setText(R.string.nghe_lai);
                }
            }
        }
    }

    /**
     * Acts as a play/stop toggle. A playing player is released and the method returns there. A
     * stopped or completed one is also released, then a fresh player is built from the recording,
     * so replay always starts from the beginning.
     */
    private void togglePlayback() {
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.release();
                mediaPlayer = null;

                updateViews();

                return;
            } else {
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }

        if (recorder.outputPath != null) {
            mediaPlayer = new MediaPlayer();

            try {
                mediaPlayer.setDataSource(recorder.outputPath);
                mediaPlayer.prepare();
                // Redraws when the clip ends; isPlaying is then false, so the button goes back to
                // replay.
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        updateViews();
                    }
                });
                mediaPlayer.start();

                updateViews();
            } catch (Exception ex) {
                ex.printStackTrace();
                mediaPlayer.release();
                mediaPlayer = null;
                AppUtils.showToast(R.string.Error);
            }
        }
    }

    /**
     * Must be called before speech or audio use, since both read these fields.
     */
    public void setSentenceAndAudio(String sentence, String audioPath) {
        this.sentence = sentence;
        this.audioPath = audioPath;

        tvSentence.setText(sentence);

        ContentUtils.slideIn(this);
    }

    /**
     * Order matters: all audio stops and the player is freed before the output path is cleared, so
     * updateViews then disables playback and the panel reopens idle.
     */
    public void close() {
        AudioPlayer.stop(true);
        recorder.stopRecording();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        recorder.outputPath = null;
        updateViews();

        ContentUtils.slideOut(this);

        if (listener != null) {
            listener.onClose();
        }
    }

    private String getTempFilePath() {
        // Every recording start passes this same path under the audio directory.
        return StorageUtils.getAudioDirectory() + "tmp.mp3";
    }

    public interface OnCloseListener {
        void onClose();
    }
}
