/*
 * Shows a speaking result screen. showResult packs the score, the recognized speech and the target
 * sentence into a bundle and launches it inside a container activity. onCreateView reads those
 * same keys back to fill a rating bar and three labels, and the OK button finishes the hosting
 * activity.
 */
package com.fendaria.ui.bhDetail.luyenNoi;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fendaria.utils.DialogContainerActivity;
import com.tienganh.tu.vung.hinh.anh.R;

public class FgDialogResultLuyenNoi extends Fragment {
    @InjectView(R.id.tvCorrectStatus)
    TextView tvCorrectStatus;
    @InjectView(R.id.ratingBar)
    RatingBar ratingBar;
    @InjectView(R.id.tvUserSpeak)
    TextView tvUserSpeak;
    @InjectView(R.id.tvCorrectText)
    TextView tvCorrectText;

    /**
     * The keys DATA, TITLE and USER_SPEAK must match the ones read in onCreateView.
     */
    public static void showResult(Activity activity, int score, String userSpeak, String title) {
        Bundle bundle = new Bundle();
        bundle.putInt("DATA", score);
        bundle.putString("TITLE", title);
        bundle.putString("USER_SPEAK", userSpeak);
        DialogContainerActivity.launch(activity, activity.getString(R.string.ket_qua), bundle, FgDialogResultLuyenNoi.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_result_luyen_noi, container, false);
        Bundle bundle = getArguments();
        int score = bundle.getInt("DATA");
        String userSpeak = bundle.getString("USER_SPEAK");
        String title = bundle.getString("TITLE");

        // Injection must come before the field uses below, because the fields stay null until
        // then.
        ButterKnife.inject(this, view);

        // Treats score as a percentage of the bar's star count: score 80 with 5 stars gives 0.8 *
        // 5 = 4 stars.
        ratingBar.setRating((score / 100F) * ratingBar.getNumStars());
        tvCorrectStatus.setText("Correct " + score + "%");
        tvCorrectText.setText(title);
        tvUserSpeak.setText(userSpeak);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @OnClick(R.id.btnOk)
    public void onClick() {
        getActivity().finish();
    }
}
