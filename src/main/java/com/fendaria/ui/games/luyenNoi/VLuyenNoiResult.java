/*
 * Shows one speaking result: the constructors inflate its layout into the linear layout itself and
 * bind the labels and rating bar, and setData fills them from a score and two texts.
 */
package com.fendaria.ui.games.luyenNoi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tienganh.tu.vung.hinh.anh.R;

public class VLuyenNoiResult extends LinearLayout {
    @InjectView(R.id.tvUserSpeak)
    TextView tvUserSpeak;
    @InjectView(R.id.tvCorrectText)
    TextView tvCorrectText;
    @InjectView(R.id.tvCorrectStatus)
    TextView tvCorrectStatus;
    @InjectView(R.id.ratingBar)
    RatingBar ratingBar;

    public VLuyenNoiResult(Context context) {
        super(context);
        initView(context, null);
    }

    public VLuyenNoiResult(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VLuyenNoiResult(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.v_luyen_noi_result, this);
        ButterKnife.inject(this);
    }

    /**
     * The fragment passes the recognizer query as correctText and the best match as userSpeak.
     */
    public void setData(int score, String correctText, String userSpeak) {
        // Dividing by 100f keeps the fraction: with 5 stars a score of 80 gives 0.8 * 5 = 4 stars,
        // where int division would give 0.
        ratingBar.setRating(score/100f*ratingBar.getNumStars());
        tvCorrectStatus.setText("Correct "+score+"%");
        tvCorrectText.setText(correctText);
        tvUserSpeak.setText(userSpeak);
    }
}
