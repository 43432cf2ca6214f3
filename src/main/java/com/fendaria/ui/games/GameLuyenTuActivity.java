/*
 * A typing drill: the activity receives a vocabulary list and a Session through its Intent, builds
 * a doubled and shuffled play order, and asks the player to type each word letter by letter after
 * hearing it and seeing it briefly. The layout is built in code once the root view has been
 * measured, and the listeners are wired after that; the start button or the audio button then
 * calls startGame, which shows the first word. Each typed letter goes from the TextWatcher to
 * onCharTyped, which reveals one more letter on a match or costs a life on a miss. Finishing a
 * word schedules the next one through the shared Handler, and running out of words or lives hands
 * off to the statistics screen and closes this one.
 */
package com.fendaria.ui.games;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaria.ui.objects.Session;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.AssetSoundPlayer;
import com.fendaria.utils.audio.AudioPlayer;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ads.banner.BannerAds;
import generalUtils.speech.SpeechInput;
import generalUtils.ui.GeneralActivity;
import generalUtils.ui.dialogs.DialogUtils;
import generalUtils.util.AppUtils;
import generalUtils.util.Logger;

import java.util.ArrayList;
import java.util.Collections;

public class GameLuyenTuActivity extends GeneralActivity {

    /**
     * The list is stored under "DATA" and the session under "ID"; onCreate reads these same keys
     * back, so the two places must stay in step.
     */
    public static void start(Context context, ArrayList<VocabularyObj> vocabList, Session session) {
        Intent it = new Intent(context, GameLuyenTuActivity.class);
        it.putParcelableArrayListExtra("DATA", vocabList);
        it.putExtra("ID", session);
        context.startActivity(it);
    }

    FrameLayout rootLayout;
    private TextView wordText;
    private TextView progressText;
    private Button startButton;
    private View correctIndicator;
    private Button audioButton;
    private EditText answerInput;
    private View[] heartViews;
    /**
     * vocabList holds the words as received; shuffledVocabList is the play order, which holds
     * every received word twice.
     */
    private ArrayList<VocabularyObj> vocabList, shuffledVocabList;
    /**
     * Position in shuffledVocabList; it stays -1 until startGame runs, and the audio button checks
     * for -1 to tell whether the game has begun.
     */
    private int currentIndex;
    /**
     * Letters of the current word; this is null until showWord first runs, and onCharTyped treats
     * null as "not started".
     */
    private char[] targetChars;
    private char[] shownChars;
    /**
     * Count of leading letters typed correctly in the current word; updateMask reveals exactly
     * this many letters.
     */
    private int charIndex;
    /**
     * Mistakes still allowed, from 5 down to 0; updateHearts shows this many of the five hearts.
     */
    private int lives;
    private int rowHeight;
    private Session session;
    /**
     * Runs every delayed step (masking and word transitions); onDestroy clears it.
     */
    private Handler handler = new Handler();
    private FrameLayout adsLayout;

    private void initViews() {
        answerInput = (EditText) findViewById(R.id.edt);
        answerInput.requestFocus();
        AppUtils.showKeyboard(answerInput);
        // Exactly five hearts, matching the starting lives, so updateHearts only indexes 0 to 4.
        heartViews = new View[5];
        heartViews[0] = findViewById(R.id.v1);
        heartViews[1] = findViewById(R.id.v2);
        heartViews[2] = findViewById(R.id.v3);
        heartViews[3] = findViewById(R.id.v4);
        heartViews[4] = findViewById(R.id.v5);
        startButton = (Button) findViewById(R.id.btn_start);
        adsLayout = (FrameLayout) findViewById(R.id.ads_layout);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_luyen_tu);
        initViews();
        session = getIntent().getParcelableExtra("ID");
        vocabList = getIntent().getParcelableArrayListExtra("DATA");
        // Copying the list and then adding it again puts every word in twice, so 3 received words
        // give 6 rounds and a progress total of "/6".
        shuffledVocabList = new ArrayList<VocabularyObj>(vocabList);
        shuffledVocabList.addAll(vocabList);
        Collections.shuffle(shuffledVocabList);
        rootLayout = (FrameLayout) findViewById(R.id.root);
        lives = 5;
        // Marks the game as not started for the audio button.
        currentIndex = -1;
        // The banner stays hidden until the start or audio button begins the game.
        adsLayout.setVisibility(View.GONE);
        // setupLayout needs the root's real width and height, which are zero before the first
        // layout pass; the listener removes itself first, so the views are added only once even
        // though later layout passes would fire it again.
        rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @SuppressLint("NewApi")
                    @SuppressWarnings("deprecation")
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener is only available from Jelly Bean on; older
                        // versions use the deprecated name.
                        if (SpeechInput.isJellyBeanOrLater()) {
                            rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        setupLayout();
                    }
                });
        DialogUtils.showDontAskAgainDialog(this, R.string.app_name, R.string.luyentu_tutorial, "IS_NOT_SHOW_LUYENTU", null);
        BannerAds.showBanner(GameLuyenTuActivity.this, adsLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The banner is taken as the first child of adsLayout; onPause and onDestroy use the same
        // lookup.
        BannerAds.resumeBanner(adsLayout.getChildAt(0));
    }

    @Override
    protected void onPause() {
        BannerAds.pauseBanner(adsLayout.getChildAt(0));
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Drops pending mask and word-change runnables so that none of them touches the views
        // after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        BannerAds.destroyBanner(adsLayout.getChildAt(0));
        super.onDestroy();
    }

    /**
     * Positions everything against a 480 x 750 reference: heights scale by root height / 750 and
     * side columns by width / 480. For a 960 x 1500 root, scale is 2, rowCenterY is 416, rowHeight
     * is 280 and sideColumnWidth is 152.
     */
    @SuppressWarnings("deprecation")
    private void setupLayout() {
        int width = rootLayout.getWidth();
        float scale = rootLayout.getHeight() / 750f;
        float rowCenterY = 208f * scale;
        float sideColumnWidth = width / 480f * (76f);
        rowHeight = (int) (140f * scale);
        audioButton = new Button(this);
        int audioSize = getResources().getDimensionPixelSize(R.dimen.max_size_audiobtn);
        // Caps the audio button at the side column width minus 20 px, then centres it in that
        // column around rowCenterY.
        audioSize = (int) (audioSize > sideColumnWidth - 20f ? sideColumnWidth - 20f : audioSize);
        // With a sideColumnWidth of 152, a larger dimension is cut to 132, which gives a left
        // margin of 10 and a top of 416 - 66 = 350.
        int audioLeft = (int) ((sideColumnWidth - audioSize) / 2f);
        int audioTop = (int) (rowCenterY - (audioSize / 2));
        FrameLayout.LayoutParams fp = new FrameLayout.LayoutParams(audioSize, audioSize);
        fp.leftMargin = audioLeft;
        fp.topMargin = audioTop;
        fp.gravity = Gravity.TOP | Gravity.LEFT;
        audioButton.setBackgroundResource(R.drawable.btn_audio);
        rootLayout.addView(audioButton, fp);

        FrameLayout mainLayout = new FrameLayout(this);
        // The word row fills the gap between the left audio column and the right progress column:
        // width - 2 * sideColumnWidth.
        fp = new FrameLayout.LayoutParams((int) (width - 2f * sideColumnWidth), rowHeight);
        // The row is centred on rowCenterY: 416 - 140 = 276 in the example.
        fp.topMargin = (int) (rowCenterY - (rowHeight / 2));
        fp.leftMargin = (int) sideColumnWidth;
        fp.gravity = Gravity.TOP | Gravity.LEFT;
        rootLayout.addView(mainLayout, fp);

        // word txt
        wordText = new TextView(this);
        wordText.setTextColor(Color.argb(255, 160, 85, 0));
        // Small screens get 13 dp text so longer words fit the narrower row.
        if (SpeechInput.getScreenSize(this) == Configuration.SCREENLAYOUT_SIZE_SMALL) {
            wordText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f);
        } else {
            wordText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        }
        FrameLayout.LayoutParams wordParams = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        mainLayout.addView(wordText, wordParams);
        wordText.setTypeface(null, Typeface.BOLD);
        // answer indicator
        correctIndicator = new View(this);
        int correctIndicatorSize = getResources().getDimensionPixelSize(R.dimen.v_corect_size);
        FrameLayout.LayoutParams indicatorParams = new FrameLayout.LayoutParams(
                correctIndicatorSize, correctIndicatorSize,
                Gravity.CENTER_VERTICAL);
        // The indicator sits at the left edge of the word row, inset by half its own size.
        indicatorParams.leftMargin = correctIndicatorSize / 2;
        mainLayout.addView(correctIndicator, indicatorParams);

        // progress
        progressText = new TextView(this);
        progressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11f);
        progressText.setGravity(Gravity.CENTER);
        // Progress fills the right side column, with the same height and top as the word row.
        FrameLayout.LayoutParams progressParams = new FrameLayout.LayoutParams(
                (int) (sideColumnWidth), rowHeight, Gravity.RIGHT);
        progressParams.topMargin = (int) (rowCenterY - rowHeight / 2);
        rootLayout.addView(progressText, progressParams);

        progressText.setText("0/" + shuffledVocabList.size());

        // start button
        FrameLayout.LayoutParams startParams = (FrameLayout.LayoutParams) startButton
                .getLayoutParams();
        startParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // fp still refers to the word row's params here, so the button sits a third of a row below
        // that row: 276 + 280 + 93 = 649 in the example.
        startParams.topMargin = fp.topMargin + rowHeight + (rowHeight / 3);
        startButton.setLayoutParams(startParams);
        //ads layout
        FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) adsLayout.getLayoutParams();
        flp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        // The banner shares the start button's top; startGame hides that button just as the banner
        // appears, so the banner takes its place.
        flp.topMargin = startParams.topMargin;
        adsLayout.setLayoutParams(flp);
        // Listeners are wired only here because audioButton does not exist until this method
        // creates it.
        setupListeners();
    }

    /**
     * Shows the first lives hearts and hides the rest: with 3 lives, hearts 0 to 2 show and 3 to 4
     * are hidden; with 0 lives, the second loop hides all five.
     */
    private void updateHearts() {
        for (int i = 0; i < lives; i++) {
            heartViews[i].setVisibility(View.VISIBLE);
        }
        if (lives < 5 && lives >= 0) {
            for (int i = lives; i < 5; i++) {
                heartViews[i].setVisibility(View.GONE);
            }
        }
    }

    private void setupListeners() {
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adsLayout.setVisibility(View.VISIBLE);
                startGame();
            }
        });
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before the game has started, tapping audio starts it instead of playing a sound.
                if (currentIndex == -1) {
                    adsLayout.setVisibility(View.VISIBLE);
                    startGame();
                } else {
                    try {
                        // Replays the current word; any playback exception is only printed.
                        AudioPlayer.playAlt(shuffledVocabList.get(currentIndex).audio, null);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        answerInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Consumes every editor action, so the keyboard's action key neither submits nor moves
            // focus.
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                return true;
            }
        });
        answerInput.addTextChangedListener(new TextWatcher() {
            private String previousText = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only growth of the text counts as a keystroke, and only its last character is
                // checked: deleting does nothing, and pasting "ab" into an empty field tests just
                // 'b'.
                if (previousText.length() < s.length()) {
                    onCharTyped(s.charAt(s.length() - 1));
                }
                // Records the latest content so that the next call measures only the new change.
                previousText = s.toString();
            }
        });
    }

    /**
     * Begins at the first shuffled word; after this, currentIndex is 0, so the audio button
     * replays sound instead of starting a game.
     */
    private void startGame() {
        lives = 5;
        currentIndex = 0;
        charIndex = 0;
        showWord();
        startButton.setVisibility(View.GONE);
    }

    /**
     * Plays the outcome sound, then opens the statistics screen with the received (undoubled)
     * list, the result and the remaining lives, and finishes so that Back does not return to the
     * drill.
     */
    private void showResult(boolean win) {
        if (win) {
            AssetSoundPlayer.play(this, "amthanh/win1.ogg");
        } else {
            AssetSoundPlayer.play(this, "amthanh/gameover.ogg");
        }
        ActivityStatictisAnswer.start(this, vocabList, session, win, lives);
        finish();
    }

    /**
     * Called once a word is fully typed. After the last word it ends the game at once. Otherwise,
     * 800 ms later the word fades and rises, 500 ms after that the next word appears unmasked, and
     * 500 ms later showWord plays it and masks it again.
     */
    private void advanceWord() {
        currentIndex++;
        // With 3 received words the list size is 6, so finishing index 5 makes currentIndex 6 and
        // wins.
        if (currentIndex >= shuffledVocabList.size()) {
            showResult(true);
        } else {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // fade the word out and move it up
                    wordText.animate().setDuration(500L);
                    wordText.animate().alpha(0f);
                    wordText.animate().translationYBy(-rowHeight / 2);
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // show the next word
                            wordText.animate().alpha(1f);
                            // Brings the text back down from its raised position while it fades
                            // in.
                            wordText.animate().translationY((float) (rowHeight / 2 - wordText.getHeight() / 2));
                            final VocabularyObj vocab = shuffledVocabList.get(currentIndex);
                            progressText.setText((currentIndex + 1) + "/"
                                            + shuffledVocabList.size()
                            );
                            wordText.setText(vocab.word);
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    showWord();
                                }
                            }, 500);
                        }
                    }, 500);


                }
            }, 800);
        }
    }

    /**
     * Plays the current word's audio and shows the word in full, then masks it as stars 900 ms
     * later, so the player sees it only briefly before typing.
     */
    private void showWord() {
        // An empty list would make the get below fail, so nothing is shown.
        if (shuffledVocabList.size() == 0) {
            return;
        }
        final VocabularyObj vocab = shuffledVocabList.get(currentIndex);
        AudioPlayer.playAlt(vocab.audio, null);

        progressText.setText((currentIndex + 1) + "/"
                        + shuffledVocabList.size()
        );
        wordText.setText(vocab.word);
        // Resets the typing state for the new word, so letters are compared from position 0 again.
        shownChars = null;
        targetChars = vocab.word.toCharArray();
        charIndex = 0;
        correctIndicator.setBackgroundColor(Color.TRANSPARENT);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                updateMask();
            }
        }, 900);
    }

    /**
     * Compares letters case-insensitively: 'a' matches 'A'.
     */
    private boolean charsMatch(char a, char target) {
        return Character.toUpperCase(a) == Character.toUpperCase(target);
    }

    private void onCharTyped(char ch) {
        // The sound file name is built from the typed character and lowercased, and it plays even
        // before the game has started.
        AssetSoundPlayer.playAtVolume(getApplicationContext(), ("amthanh/" + ch + ".mp3").toLowerCase(), 0.5f);
        if (null == targetChars) {
            Toast.makeText(getApplicationContext(), R.string.click_start, Toast.LENGTH_SHORT).show();
            return;
        }
        // Once the whole word is typed, letters entered during the transition are ignored until
        // showWord resets charIndex.
        if (charIndex < targetChars.length) {
            if (charsMatch(ch, targetChars[charIndex])) {
                charIndex++;
                updateMask();
                // For "cat", the third correct letter makes charIndex 3, which equals the length.
                if (charIndex == targetChars.length) {
                    correctIndicator.setBackgroundResource(R.drawable.corect);
                    advanceWord();
                } else {
                    correctIndicator.setBackgroundColor(Color.TRANSPARENT);
                }
            } else {
                // A wrong letter leaves charIndex unchanged, so the player must retype the same
                // position.
                correctIndicator.setBackgroundResource(R.drawable.incorect);
                // Lives start at 5, so the fifth mistake ends the game.
                lives--;
                updateHearts();

                if (lives <= 0) {
                    showResult(false);
                    return;
                }
            }
        }
    }

    /**
     * Rebuilds the display from charIndex: for "cat" with charIndex 1, it shows "c**".
     */
    private void updateMask() {
        shownChars = new char[targetChars.length];
        for (int i = 0; i < targetChars.length; i++) {
            if (i < charIndex) {
                shownChars[i] = targetChars[i];
            } else {
                shownChars[i] = '*';
            }
        }
        wordText.setText(String.valueOf(shownChars));
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Only logs the key; default handling still applies.
        Logger.info("onKey: " + keyCode + " - " + (char) keyCode);
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        // Leaves straight away, without the statistics screen.
        finish();
    }
}
