/*
 * Shows a practice result panel: a status image, a message and a correct/total count, plus a
 * button that first reveals the result and then triggers a retry. The view inflates its layout
 * into itself and binds the fields. The owner must call setResultListener before the result button
 * is tapped, since the first tap asks the listener for a ScoreResult and later taps call onRetry.
 * showResult can also be called directly, and it moves the panel into the answered state.
 */
package com.fendaria.ui.luyenTap;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.tienganh.tu.vung.hinh.anh.R;

public class VKetQua extends LinearLayout{
    private ResultListener resultListener;
    @InjectView(R.id.tvTutoClicksubmit)
    TextView tvTutoClicksubmit;
    @InjectView(R.id.imvStatusAnswer)
    ImageView imvStatusAnswer;
    @InjectView(R.id.tvMessage)
    TextView tvMessage;
    @InjectView(R.id.layoutResult)
    LinearLayout layoutResult;
    @InjectView(R.id.btnXemKetQua)
    public TextView btnXemKetQua;
    @InjectView(R.id.tvNoAnserStatus)
    TextView tvNoAnserStatus;
    @InjectView(R.id.btnClose)
    public TextView btnClose;
    /**
     * 0 until a result has been shown, then 1. It decides whether the result button shows the
     * result or retries.
     */
    public int answered = 0;


    public VKetQua(Context context) {
        super(context);
        setupView(context, null);
    }



    public VKetQua(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupView(context, attrs);
    }

    private void setupView(Context context, AttributeSet attrs) {
        // Inflating with this view as root attaches the layout's views as its children, so the
        // injection right after can find them.
        LayoutInflater.from(context).inflate(R.layout.v_ket_qua, this);
        ButterKnife.inject(this);
    }

    @OnClick({R.id.btnClose, R.id.btnXemKetQua})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnClose:
                ((Activity)getContext()).finish();
                break;
            case R.id.btnXemKetQua:
                if(answered ==0){
                    answered = 1;
                    // resultListener has to be set through setResultListener before the first tap.
                    showResult(resultListener.getResult());
                }else {
                    resultListener.onRetry();
                }
                break;
        }
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }

    public void showResult(ScoreResult result) {
        this.answered = 1;
        layoutResult.setVisibility(View.VISIBLE);
        tvTutoClicksubmit.setVisibility(View.GONE);
        btnXemKetQua.setText(R.string.Xem_dap_an);

        // The count reads correct/total. For example, 3 of 5 shows 3/5.
        tvNoAnserStatus.setText(String.format("%d/%d", result.correctCount, result.totalCount));
        // Float division gives the correct share. Example: 2/5 is 0.4, which is poor. 3/5 is 0.6,
        // not below 0.6, so it is good. 4/5 equals 0.8, not above it, so it gets the good message.
        // 5/5 gets the perfect message.
        float resultRate = (float) result.correctCount/result.totalCount;
        if(resultRate < 0.6){
            imvStatusAnswer.setImageResource(R.drawable.status_poor);
            tvMessage.setText(R.string.try_more_result_msg);
        }else {
            imvStatusAnswer.setImageResource(R.drawable.status_good);
            if(resultRate >0.8f){
                tvMessage.setText(R.string.perfect_result_msg);
            }else {
                tvMessage.setText(R.string.good_result_msg);
            }
        }


    }

    /**
     * Supplies the score when the result is first requested and handles every later tap as a
     * retry.
     */
    public interface ResultListener{
        ScoreResult getResult();
        void onRetry();
    }

    /**
     * Plain holder of the counts passed from the listener to showResult; totalCount is the
     * denominator of the rate.
     */
    public static class ScoreResult{
        public int correctCount;
        public int totalCount;

        public ScoreResult(int correctCount, int totalCount) {
            this.correctCount = correctCount;
            this.totalCount = totalCount;
        }
    }
}
