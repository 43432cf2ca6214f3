/*
 * Shows the end-of-game result and offers next steps. The intent carries the word list, session,
 * win flag and remaining lives. onCreate shows lives as the star rating, picks the heading from
 * the win flag and the advice from whether all five lives were kept, and saves lives as the
 * session's best score. The buttons go home, replay the same session, open review or flashcards,
 * or show a notice for the leaderboard.
 */
package com.fendaria.ui.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.fendaria.ui.bhDetail.flashcard.FgFlashcard;
import com.fendaria.ui.objects.Session;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.ontu.ActivityOnTu;
import com.fendaria.utils.ProgressStore;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.GeneralActivity;
import generalUtils.ui.MyApplication;
import generalUtils.ui.dialogs.DialogUtils;

import java.util.ArrayList;

public class ActivityStatictisAnswer extends GeneralActivity {
    @InjectView(R.id.layoutAds)
    FrameLayout layoutAds;

    @InjectView(R.id.ratingBar)
    RatingBar ratingBar;
    @InjectView(R.id.tvStatusGame)
    TextView tvStatusGame;
    @InjectView(R.id.btnLeaderBoard)
    ImageView btnLeaderBoard;
    @InjectView(R.id.tvNenOntap)
    TextView tvNenOntap;

    private ArrayList<VocabularyObj> vocabularies;
    private Session session;

    public static void start(Activity activity, ArrayList<VocabularyObj> vocabularyObjs, Session session,
                             boolean win, int lives) {
        Intent intent = new Intent(activity, ActivityStatictisAnswer.class);
        intent.putExtra("DATA", vocabularyObjs);
        intent.putExtra("ID", session);
        intent.putExtra("BOOL", win);
        intent.putExtra("ID1", lives);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statictis_answer);
        ButterKnife.inject(this);
        boolean win = getIntent().getBooleanExtra("BOOL", false);
        // Missing extras give 0 lives, and the win flag above defaults to a loss.
        int lives = getIntent().getIntExtra("ID1", 0);
        session = getIntent().getParcelableExtra("ID");
        vocabularies = getIntent().getParcelableArrayListExtra("DATA");
        MyApplication.getAdManager().tryShowAd();
        // Each remaining life becomes one star, so ending with 3 lives shows three stars.
        ratingBar.setRating(lives);
        if (win) {
            tvStatusGame.setText(R.string.CONGRATULATIONS);
        } else {
            tvStatusGame.setText(R.string.game_over);
        }
        // Only a perfect game with all five lives gets the praise text; losing any life brings the
        // suggestion to review.
        if (lives < 5) {
            tvNenOntap.setText(R.string.nen_On_tap_lai);
        } else {
            tvNenOntap.setText(R.string.tuyetdoi_tuyet_voi);
        }
        // The score saved under the session id is the number of lives left at the end of the game.
        ProgressStore.saveBestScoreAsync(session.getId(), lives);
    }

    @OnClick({R.id.btnHome, R.id.btnReplay, R.id.btnLuyenTap, R.id.btnHocLai, R.id.btnLeaderBoard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnHome:
                finish();
                break;
            case R.id.btnReplay:
                // Replay starts a fresh game with the same session and words. This screen then
                // closes, so back does not return to an old result.
                FgListGame.startGame(this, session, vocabularies);
                finish();
                break;
            case R.id.btnLeaderBoard:
                DialogUtils.createMaterialDialog(this).content(R.string.beta_feature)
                        .positiveText(R.string.OK).show();
                break;
            case R.id.btnLuyenTap:
                // Practice and relearn open over this screen without finishing it, so back returns
                // here.
                ActivityOnTu.start(this, vocabularies);
                break;
            case R.id.btnHocLai:
                FgFlashcard.start(this, vocabularies);
                break;
        }
    }
}
