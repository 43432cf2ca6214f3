/*
 * Base class for game fragments hosted by ActivityGame. Each helper casts the host activity to
 * ActivityGame and reads or changes its shared state, so calls need the fragment attached to that
 * activity. Subclasses use it to get the word list, end the game, play answer sounds, take lives
 * away and start music when the user has it on.
 */
package com.fendaria.ui.games;

import android.support.v4.app.Fragment;
import android.view.View;

import com.fendaria.ui.objects.VocabularyObj;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.util.Prefs;

import java.util.ArrayList;

public abstract class FgBaseGame extends Fragment {
    protected ArrayList<VocabularyObj> getVocabularies() {
        return ((ActivityGame) getActivity()).vocabularies;
    }

    /**
     * Hands the result to the host, which plays the win or game-over sound, opens the statistics
     * screen and finishes.
     */
    protected void endGame(boolean win) {
        ((ActivityGame) getActivity()).finishGame(win);
    }

    protected void playCorrectSound() {
        ((ActivityGame) getActivity()).correctSound.start();
    }

    // Returns true when no lives are left
    protected boolean loseLife() {
        // Each wrong answer plays the fail sound and removes one life before the check, so with 1
        // life left the count drops to 0 and true is returned.
        ActivityGame activity = (ActivityGame) getActivity();
        activity.wrongSound.start();
        activity.lives--;
        activity.updateLives();
        if (activity.lives <= 0) {
            return true;
        }
        return false;
    }

    protected void playBgMusicIfEnabled() {
        // Music counts as on when no choice is stored. When it is off, the toggle is still shown
        // with the muted icon so the user can switch it on.
        if (Prefs.readBoolean("BG_MUSIC", true)) {
            ((ActivityGame) getActivity()).playBgMusic();
        } else {
            ((ActivityGame) getActivity()).imvPlayAudio.setVisibility(View.VISIBLE);
            ((ActivityGame) getActivity()).imvPlayAudio.setImageResource(R.drawable.no_audio_white);
        }
    }
}
