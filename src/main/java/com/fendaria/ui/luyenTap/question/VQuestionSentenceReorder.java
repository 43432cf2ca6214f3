/*
 * Builds a word-reordering exercise. The answer sentence is split on spaces and shuffled into
 * tiles in layoutVocasBegin, and one empty dashed slot per word goes into layoutVocasDes. A tile
 * moves between the bank and the slots on a tap (to the first empty slot, or back to the bank) or
 * by a long-press drag. getUserAnswer reads the filled slots in order into a lowercase sentence,
 * and getResult checks it and reports to the listener. setData must run before any interaction,
 * since every handler reads question. On a correct answer the view posts nextRunnable to advance
 * one second later, and onDetachedFromWindow cancels it.
 */
package com.fendaria.ui.luyenTap.question;

import android.content.ClipData;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.DragEvent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fendaria.ui.luyenTap.ActivityLuyenTap;
import com.fendaria.ui.luyenTap.VKetQua;
import com.fendaria.ui.luyenTap.VKetQua.ScoreResult;
import com.fendaria.ui.objects.question.QuestionSentenceReorder;
import com.fendaria.utils.audio.AudioPlayer;
import com.tienganh.tu.vung.hinh.anh.R;
import com.wefika.flowlayout.FlowLayout;

import generalUtils.ui.MyApplication;
import generalUtils.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class VQuestionSentenceReorder extends BaseQuestionView implements View.OnClickListener, View.OnDragListener, View.OnLongClickListener, VKetQua.ResultListener {
    @InjectView(R.id.tvHuongDan)
    TextView tvHuongDan;
    @InjectView(R.id.layoutVocasBegin)
    FlowLayout layoutVocasBegin;
    @InjectView(R.id.layoutVocasDes)
    FlowLayout layoutVocasDes;
    @InjectView(R.id.vKetQua)
    VKetQua vKetQua;
    @InjectView(R.id.tvUserAnswer)
    TextView tvUserAnswer;
    @InjectView(R.id.tvDapAn)
    TextView tvDapAn;
    @InjectView(R.id.imvQuesIcon)
    ImageView imvQuesIcon;
    @InjectView(R.id.imvPlayAudioQues)
    ImageView imvPlayAudioQues;

    /**
     * Pixel offsets read once in initView and used for tile padding and slot margins.
     */
    private int tinySpacing;
    private int smallSpacing;
    /**
     * The drop slots in layoutVocasDes, one per word; onClick fills the first one with no child.
     * setupQuestion clears this list each time it runs.
     */
    private ArrayList<FrameLayout> answerSlots = new ArrayList<>();
    private QuestionSentenceReorder question;
    /**
     * Size in dp for slot width and tile text width. It is 0 until setData sets it to 40, before
     * any view is created.
     */
    private int minWidth;

    /**
     * Advances the exercise through the activity's next-button handler. It acts only when the
     * context is ActivityLuyenTap; in any other host it does nothing.
     */
    private Runnable nextRunnable = new Runnable() {
        @Override
        public void run() {
            if (getContext() instanceof ActivityLuyenTap) {
                ((ActivityLuyenTap) getContext()).btnNextClick(null);
            }
        }
    };

    public VQuestionSentenceReorder(Context context) {
        super(context);
    }

    public VQuestionSentenceReorder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VQuestionSentenceReorder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initView(Context context, AttributeSet attrs) {
        // Inflation must come before injection, or the required ids would not be found.
        LayoutInflater.from(context).inflate(R.layout.v_question_sentence_reorder, this);
        ButterKnife.inject(this);

        tinySpacing = context.getResources().getDimensionPixelOffset(R.dimen.spacing_tiny);
        smallSpacing = context.getResources().getDimensionPixelOffset(R.dimen.spacing_small);

        tvHuongDan.setText(R.string.huong_dan_sentence_reorder);
        // The result panel is shown without its close button, and its retry callback arrives at
        // onRetry.
        vKetQua.btnClose.setVisibility(GONE);
        vKetQua.setResultListener(this);

        // The bank also accepts drops; onDrag sends a drop on any target that is not a FrameLayout
        // back to the bank.
        layoutVocasBegin.setOnDragListener(this);
    }

    public void setData(QuestionSentenceReorder question, QuestionProgressListener listener) {
        this.question = question;
        this.listener = listener;
        // Set before setupQuestion, because createAnswerSlot and addWordView read it.
        minWidth = 40;

        setupQuestion(true);

        // Auto-plays the question audio once on load. The button is visible only when
        // setupQuestion found a non-empty question.audio.
        if (imvPlayAudioQues.getVisibility() == VISIBLE) {
            imvPlayAudioQues.performClick();
        }
    }

    private void setupQuestion(boolean populate) {
        Context context = getContext();
        List<String> correctVocas = Arrays.asList(question.correctText.split(" "));
        Collections.shuffle(correctVocas);
        answerSlots.clear();

        // For type xepchu the tiles show upper case; getUserAnswer lowercases the text again, so
        // the checked text is the same either way.
        boolean isUpperCase = question.type.equals("xepchu");
        for (String correctVoca : correctVocas) {
            if (isUpperCase)
                addWordView(context, correctVoca.toUpperCase(), layoutVocasBegin);
            else
                addWordView(context, correctVoca, layoutVocasBegin);

            // One slot per word, so every tile can be placed and no slot is left over.
            answerSlots.add(createAnswerSlot(context, layoutVocasDes));
        }
        tvDapAn.setText(question.getExpectedAnswer());

        // image
        if (TextUtils.isEmpty(question.image)) {
            imvQuesIcon.setVisibility(GONE);
        } else {
            imvQuesIcon.setVisibility(VISIBLE);
            MyApplication.getImageLoader().displayImage(question.getImageUrl(), imvQuesIcon);
        }

        // audio
        if (TextUtils.isEmpty(question.audio)) {
            imvPlayAudioQues.setVisibility(GONE);
        } else {
            imvPlayAudioQues.setVisibility(VISIBLE);
        }

        // An answered question shows its stored outcome again as 1 of 1 or 0 of 1 and reveals the
        // expected answer.
        if (question.answered) {
            tvDapAn.setVisibility(VISIBLE);
            ScoreResult result;
            if (question.correct) {
                result = new ScoreResult(1, 1);
            } else {
                result = new ScoreResult(0, 1);
            }
            vKetQua.showResult(result);
        } else {
            tvDapAn.setVisibility(GONE);
        }

        // user answer
        if (question.type.equals("xepchu")) {
            String userAnswer = getUserAnswer();
            tvUserAnswer.setText(userAnswer);
            tvUserAnswer.setVisibility(VISIBLE);
        } else {
            tvUserAnswer.setVisibility(GONE);
        }
    }

    @OnClick(R.id.imvPlayAudioQues)
    void clickImvPlayAudioQues() {
        AudioPlayer.play(question.getAudio(), imvPlayAudioQues);
    }

    @Override
    public ScoreResult getResult() {
        // Scores 1 of 1 only when question.checkAnswer accepts the assembled sentence, and 0 of 1
        // otherwise. A correct answer also schedules nextRunnable for 1000 ms later.
        String anwser = getUserAnswer();
        ScoreResult result;

        if (question.checkAnswer(anwser)) {
            result = new ScoreResult(1, 1);
            MyApplication.getMainHandler().postDelayed(nextRunnable, 1000);
        } else {
            result = new ScoreResult(0, 1);
        }

        // The listener receives null, not the computed result; the caller gets the result from the
        // return value.
        listener.onAnswerResult(null);
        if (question.type.equals("xepchu")) {
            // Reads question.correct after checkAnswer has been called.
            listener.onAnswerChanged(question.correct);
        }

        return result;
    }

    /**
     * Walks the slots in layout order and reads the TextView inside the tile in each filled slot
     * (slot, then tile FrameLayout, then TextView child 0); empty slots are skipped. For example,
     * slots holding "AM", nothing and "I" build " AM I", which becomes "am i".
     */
    private String getUserAnswer() {
        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < layoutVocasDes.getChildCount(); i++) {
            ViewGroup answerSlot = (ViewGroup) layoutVocasDes.getChildAt(i);
            if (answerSlot.getChildCount() > 0) {
                FrameLayout wordView = (FrameLayout) answerSlot.getChildAt(0);
                TextView tvVoca = (TextView) wordView.getChildAt(0);

                String voca = tvVoca.getText().toString();
                sb.append(" ").append(voca);
            }
        }
        // trim drops the leading space left by the first append. replace works in one pass, so a
        // triple space becomes a double space.
        return sb.toString().trim().replace("  ", " ").toLowerCase();
    }

    /**
     * On retry only the expected answer is revealed; the tiles and slots stay where they are.
     */
    @Override
    public void onRetry() {
        tvDapAn.setVisibility(VISIBLE);
    }

    /**
     * A dashed slot at least minWidth dp wide and 30 dp high, with tinySpacing margins on all
     * sides. It is registered for drag events so onDrag can fill it.
     */
    private FrameLayout createAnswerSlot(Context context, FlowLayout container) {
        FrameLayout view = new FrameLayout(context);
        view.setMinimumWidth(AppUtils.dpToPx((float) minWidth));
        view.setMinimumHeight(AppUtils.dpToPx(30.0F));
        view.setBackgroundResource(R.drawable.header_blue_corner_bg_dot_line);
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.leftMargin = tinySpacing;
        lp.bottomMargin = tinySpacing;
        lp.topMargin = tinySpacing;
        lp.rightMargin = tinySpacing;
        view.setOnDragListener(this);
        container.addView(view, lp);
        return view;
    }

    /**
     * A tile is a padded FrameLayout wrapping one TextView. moveToSlot, moveToWordBank and
     * getUserAnswer all rely on that TextView being child 0.
     */
    private void addWordView(Context context, String word, FlowLayout container) {
        TextView tvVoca = new TextView(context);
        tvVoca.setText(word);
        tvVoca.setPadding(smallSpacing, tinySpacing, smallSpacing, tinySpacing);
        tvVoca.setGravity(Gravity.CENTER);
        tvVoca.setMinWidth(AppUtils.dpToPx((float) minWidth));
        tvVoca.setBackgroundResource(R.drawable.bg_yellow_corner);
        tvVoca.setTextColor(0xFFFFFFFF);
        tvVoca.setTypeface(Typeface.DEFAULT_BOLD);
        tvVoca.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        FrameLayout wordView = new FrameLayout(context);
        wordView.setPadding(tinySpacing, tinySpacing, tinySpacing, tinySpacing);
        wordView.addView(tvVoca);

        container.addView(wordView, new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // The wrapper, not the TextView, receives these events, so the whole tile is what moves.
        wordView.setOnLongClickListener(this);
        wordView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Once the question is answered, tiles no longer move and a toast is shown instead.
        if (question.answered) {
            AppUtils.showToast(R.string.ban_da_tra_loi_cau_hoi_nay);
        } else {
            ViewParent parent = view.getParent();
            if (parent == layoutVocasBegin) {// begin -> des
                // From the bank a tile goes to the first empty slot. If every slot is full, the
                // loop ends without removing it, so nothing moves.
                for (FrameLayout answerSlot : answerSlots) {
                    if (answerSlot.getChildCount() == 0) {
                        ((ViewGroup) parent).removeView(view);
                        moveToSlot(view, answerSlot);
                        break;
                    }
                }
            } else {// des -> begin
                ((ViewGroup) parent).removeView(view);
                moveToWordBank(view);
            }

            if (question.type.equals("xepchu")) {
                String userAnswer = getUserAnswer();
                tvUserAnswer.setText(userAnswer);
            }
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (question.answered) {
            AppUtils.showToast(R.string.ban_da_tra_loi_cau_hoi_nay);
            return false;
        }
        // The clip data is empty; the dragged tile itself travels as local state, which onDrag
        // reads back.
        ClipData data = ClipData.newPlainText("", "");
        View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
        view.startDrag(data, shadowBuilder, view, 0);
        // Hides the original during the drag; a drop or ACTION_DRAG_ENDED makes it visible again.
        view.setVisibility(View.INVISIBLE);
        return true;
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        // Serves the bank and every slot. ENTERED and EXITED toggle the target's selected state,
        // and DROP clears it.
        final int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DRAG_STARTED:
                break;
            case DragEvent.ACTION_DRAG_ENTERED:
                view.setSelected(true);
                break;
            case DragEvent.ACTION_DRAG_EXITED:
                view.setSelected(false);
                break;
            case DragEvent.ACTION_DROP:
                view.setSelected(false);

                View v = (View) event.getLocalState();
                if (view instanceof FrameLayout && ((FrameLayout) view).getChildCount() > 0) {
                    break; // a filled slot takes no second tile; ACTION_DRAG_ENDED shows it again
                }
                ((ViewGroup) v.getParent()).removeView(v);
                if (view instanceof FrameLayout) {
                    moveToSlot(v, (FrameLayout) view);
                } else {
                    moveToWordBank(v);
                }
                v.setVisibility(View.VISIBLE);
                break;
            case DragEvent.ACTION_DRAG_ENDED:
                ((View) event.getLocalState()).setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // Returns true for every event, including ACTION_DRAG_STARTED, so each registered target
        // keeps receiving events for the drag.
        return true;
    }

    /**
     * Restyles the tile as black text on a transparent background with no padding, centred in the
     * slot.
     */
    private void moveToSlot(View view, FrameLayout slot) {
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        view.setPadding(0, 0, 0, 0);
        TextView tvVoca = (TextView) ((ViewGroup) view).getChildAt(0);
        tvVoca.setBackgroundColor(Color.TRANSPARENT);
        tvVoca.setTextColor(0xFF000000);
        slot.addView(view, lp);
    }

    /**
     * Restores the styling from addWordView and appends the tile at the end of the bank, so its
     * first position is not kept.
     */
    private void moveToWordBank(View view) {
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        view.setPadding(tinySpacing, tinySpacing, tinySpacing, tinySpacing);
        TextView tvVoca = (TextView) ((ViewGroup) view).getChildAt(0);
        tvVoca.setBackgroundResource(R.drawable.bg_yellow_corner);
        tvVoca.setTextColor(0xFFFFFFFF);
        layoutVocasBegin.addView(view, lp);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any pending auto-advance so it cannot fire after this view leaves the window.
        MyApplication.getMainHandler().removeCallbacks(nextRunnable);
    }
}
