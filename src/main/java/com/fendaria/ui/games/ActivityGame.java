/*
 * Hosts a single game: it builds the game fragment from the class passed in the launch intent,
 * keeps the shared game state and plays sounds. Game fragments reach vocabularies, lives, the
 * answer sounds and the music control through this activity. finishGame hands the result and the
 * remaining lives to the statistics screen and closes. Lives start at 5, mirrored by five
 * indicator views, and optional background music is toggled by the user, remembered in Prefs and
 * released whenever the activity stops.
 */
package com.fendaria.ui.games;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.fendaria.ui.games.luyenNoi.FgGameLuyenNoi;
import com.fendaria.ui.objects.Session;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.AssetSoundPlayer;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.GeneralActivity;
import generalUtils.ui.dialogs.DialogUtils;
import generalUtils.util.Prefs;

import java.util.ArrayList;
import java.util.Random;

public class ActivityGame extends GeneralActivity {

    @InjectView(R.id.backgroundLayout)
    FrameLayout backgroundLayout;
    @InjectView(R.id.imvPlayAudio)
    ImageView imvPlayAudio;


    private Fragment contentFragment;
    public ArrayList<VocabularyObj> vocabularies;
    public int lives;
    private View[] lifeViews;
    MediaPlayer correctSound, wrongSound;
    private Session session;
    private MediaPlayer bgMusic;

    /**
     * Packs the fragment class, the word list, the session and optional fragment arguments into
     * the intent. onCreate reads them back under the same keys and instantiates the class as a
     * Fragment.
     */
    public static void start(Activity fromActivity, Bundle bundle, Class<?> clazz, ArrayList<VocabularyObj> vocabularyObjs, Session session) {
        Intent intent = new Intent(fromActivity, ActivityGame.class);
        intent.putExtra("CLAZZ", clazz);
        intent.putParcelableArrayListExtra("DATA", vocabularyObjs);
        intent.putExtra("ID", session);
        if (bundle != null) {
            intent.putExtra("DATA1", bundle);
        }
        fromActivity.startActivity(intent);
    }

    /**
     * Index i holds the indicator for life i+1, so updateLives can show the first lives entries
     * and hide the rest.
     */
    private void bindLifeViews() {
        lifeViews = new View[5];
        lifeViews[0] = findViewById(R.id.v1);
        lifeViews[1] = findViewById(R.id.v2);
        lifeViews[2] = findViewById(R.id.v3);
        lifeViews[3] = findViewById(R.id.v4);
        lifeViews[4] = findViewById(R.id.v5);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the soft-input mode is set while the window is still being
        // set up. Type 7 sessions keep the keyboard always visible without resizing or panning the
        // layout.
        session = getIntent().getParcelableExtra("ID");
        if (session.type == 7) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE |
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        ButterKnife.inject(this);
        bindLifeViews();
        // Stays hidden until a game fragment calls playBgMusic or playBgMusicIfEnabled.
        imvPlayAudio.setVisibility(View.GONE);
        vocabularies = getIntent().getParcelableArrayListExtra("DATA");
        Class clazz = (Class) getIntent().getExtras().get("CLAZZ");
        try {
            // newInstance needs an accessible no-argument constructor. Any failure here, including
            // a cast error, is only printed and the content area stays empty.
            contentFragment = (Fragment) clazz.newInstance();
            Bundle bundle = getIntent().getBundleExtra("DATA1");
            if (bundle != null) {
                contentFragment.setArguments(bundle);
            }
            getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, contentFragment).commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        correctSound = MediaPlayer.create(this, R.raw.click_correct);
        wrongSound = MediaPlayer.create(this, R.raw.clickfail);
        // Both answer sounds play at 40% volume on the left and right channels.
        correctSound.setVolume(0.4f, 0.4f);
        wrongSound.setVolume(0.4f, 0.4f);
        lives = 5;
        updateLives();
    }

    @OnClick(R.id.imvPlayAudio)
    public void imvPlayAudioClick() {
        // A non-null bgMusic means music is playing, so a tap turns it off. Either way the choice
        // is stored for playBgMusicIfEnabled.
        if (bgMusic != null) {
            imvPlayAudio.setImageResource(R.drawable.no_audio_white);
            stopBgMusic();
            Prefs.saveBoolean("BG_MUSIC", false);
        } else {
            Prefs.saveBoolean("BG_MUSIC", true);
            playBgMusic();
        }
    }

    public void playBgMusic() {
        // Releases any current player first, so repeated calls never leave two tracks playing.
        stopBgMusic();
        imvPlayAudio.setVisibility(View.VISIBLE);
        imvPlayAudio.setImageResource(R.drawable.audio_white);
        // nextInt(3)+1 yields 1, 2 or 3, so each of the three tracks is equally likely; the
        // default branch handles 3.
        switch (new Random().nextInt(3) + 1) {
            case 1:
                bgMusic = MediaPlayer.create(this, R.raw.bg1);
                break;
            case 2:
                bgMusic = MediaPlayer.create(this, R.raw.bg2);
                break;
            default:
                bgMusic = MediaPlayer.create(this, R.raw.bg3);
                break;
        }
        bgMusic.setLooping(true);
        bgMusic.start();
    }

    private void stopBgMusic() {
        if (bgMusic != null) {
            try {
                bgMusic.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The null left here is what imvPlayAudioClick reads as music being off.
        bgMusic = null;
    }

    public void finishGame(boolean win) {
        if (win) {
            AssetSoundPlayer.playAtVolume(this, "amthanh/win1.ogg", 0.2f);
        } else {
            AssetSoundPlayer.playAtVolume(this, "amthanh/gameover.ogg", 0.2f);
        }

        // The lives left at the end are passed on and become the rating and saved score on the
        // statistics screen.
        ActivityStatictisAnswer.start(this, vocabularies, session, win, lives);
        finish();
    }

    public void updateLives() {
        // Shows views 0 to lives-1 and hides the rest: with lives 3, views 0 to 2 are visible and
        // 3 to 4 are gone.
        for (int i = 0; i < lives; i++) {
            lifeViews[i].setVisibility(View.VISIBLE);
        }
        if (lives < 5 && lives >= 0) {
            for (int i = lives; i < 5; i++) {
                lifeViews[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving needs confirmation. Only the positive button runs the default back action, which
        // finishes the game.
        DialogUtils.createMaterialDialog(this).content(R.string.confirm_quit_game)
                .positiveText(R.string.OK).negativeText(R.string.cancel).onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ActivityGame.super.onBackPressed();
                    }

                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the content fragment only when it is FgGameLuyenNoi; otherwise the default
        // handling gets them.
        if (contentFragment instanceof FgGameLuyenNoi) {
            contentFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Music stops whenever the activity leaves the screen, while the answer sounds are kept
        // until onDestroy.
        stopBgMusic();
    }

    @Override
    protected void onDestroy() {
        try {
            wrongSound.release();
            correctSound.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
