/*
 * Runs a spelling game: the words passed in the intent are shuffled, each word's audio plays, and
 * the player spells it on an on-screen letter keyboard. The views are built in code after the
 * root's first layout, because their sizes come from its width and height. A correct letter
 * advances charIndex and masks the rest of the word, and a wrong one costs a life. A round ends
 * with a game-over dialog once lives drop below zero, or with a congratulation after every word is
 * spelled. Word changes run as delayed steps on the shared Handler, which onDestroy clears.
 */
package com.fendaria.ui.games;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.FrameLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.AssetSoundPlayer;
import com.fendaria.utils.audio.AudioPlayer;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ads.banner.BannerAds;
import generalUtils.speech.SpeechInput;
import generalUtils.ui.GeneralActivity;
import generalUtils.ui.dialogs.DialogUtils;
import generalUtils.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;

public class GameLuyenPhatAmActivity extends GeneralActivity {

	private ArrayList<VocabularyObj> vocabList;

	/**
	 * Starts at 3 each round; updateLives shows one life view per remaining point.
	 */
	private int lives;

	/**
	 * Index of the current word in vocabList; -1 until the first start, which lets the audio
	 * button also start the game.
	 */
	private int wordIndex;

	/**
	 * Masked copy of the word built by updateMask; null until the first correct letter of each
	 * word.
	 */
	private char[] shownChars;

	/**
	 * Letters of the current word; null before a game starts and after resetGame, which makes
	 * letter keys show a toast instead of being checked.
	 */
	private char[] targetChars;

	private View lifeView1;

	private View lifeView2;

	private View lifeView3;

	private View feedbackView;

	FrameLayout rootLayout;

	private int rowHeight;

	private Button startButton;

	private FrameLayout adsLayout;

	private TextView wordText;

	private TextView progressText;

	private Button audioButton;

	Handler handler = new Handler();
	/**
	 * Words fully spelled this round; right after a word is finished it equals wordIndex + 1, and
	 * reaching vocabList.size() ends the round.
	 */
	private int completedCount;
	private int charIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game_luyen_tu);

		// The intent must carry the list under "DATA", since shuffling a null list throws a
		// NullPointerException; the shuffle gives a new word order on each launch.
		vocabList = getIntent().getParcelableArrayListExtra("DATA");

		Collections.shuffle(vocabList);

		rootLayout = (FrameLayout) findViewById(R.id.root);

		rootLayout.setBackgroundResource(R.drawable.bg_tuvung);

		lives = 3;
		wordIndex = -1;

		lifeView1 = findViewById(R.id.v1);
		lifeView2 = findViewById(R.id.v2);
		lifeView3 = findViewById(R.id.v3);
		startButton = (Button) findViewById(R.id.btn_start);
		// Width and height are zero until the first layout pass, so the views are built from this
		// callback; the listener removes itself first, so setupLayout, whose added views cause
		// further layouts, runs only once.
		rootLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@SuppressLint("NewApi")
			@Override
			public void onGlobalLayout() {
				if (SpeechInput.isJellyBeanOrLater())
					rootLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				else
					rootLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
				setupLayout();
			}

		});

		adsLayout = (FrameLayout) findViewById(R.id.ads_layout);
		adsLayout.setVisibility(View.GONE);

		DialogUtils.showDontAskAgainDialog(this, R.string.app_name, R.string.luyentu_tutorial, "IS_NOT_SHOW_LUYENTU", null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (adsLayout.getChildCount() > 0)
			BannerAds.resumeBanner(adsLayout.getChildAt(0));
	}

	@Override
	protected void onPause() {
		if (adsLayout.getChildCount() > 0)
			BannerAds.pauseBanner(adsLayout.getChildAt(0));
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Cancels any pending showNextWord steps so they cannot touch views or the word list after
		// the activity is gone.
		handler.removeCallbacksAndMessages(null);
		if (adsLayout.getChildCount() > 0)
			BannerAds.destroyBanner(adsLayout.getChildAt(0));
		super.onDestroy();
	}

	private void setupLayout() {

		// Layout uses a 480 by 750 design grid. A 960 x 1500 root gives unitX 2 and unitY 2, so the
		// side panels are 152 px and the centre row is 280 px tall around y = 416.
		float unitX = rootLayout.getWidth() / 480f;

		int width = rootLayout.getWidth();

		int height = rootLayout.getHeight();

		float unitY = height / 750f;

		float fromTop = unitY * 208f;

		float panelRightWidth = 76f * unitX;

		rowHeight = (int) (140F * unitY);

		// The audio button keeps its resource size but no more than the left panel width less 20
		// px, centred in that panel and on the centre row; with a 152 px panel the cap is 132 px,
		// and a 100 px button gets a left margin of (152 - 100) / 2 = 26 px.
		int maxSize = getResources().getDimensionPixelSize(R.dimen.max_size_audiobtn);
		audioButton = new Button(this);
		maxSize = (int) (maxSize > panelRightWidth - 20 ? panelRightWidth - 20 : maxSize);
		int px = (int) ((panelRightWidth - maxSize) / 2);
		int py = (int) (fromTop - maxSize / 2);
		LayoutParams lp = new LayoutParams(maxSize, maxSize);
		lp.leftMargin = px;
		lp.topMargin = py;
		rootLayout.addView(audioButton, lp);
		audioButton.setBackgroundResource(R.drawable.btn_audio);

		FrameLayout centerPanel = new FrameLayout(this);
		// Fills the width between the two side panels and is centred on fromTop, the same line as
		// the audio button.
		lp = new LayoutParams((int) (width - 2 * panelRightWidth), rowHeight);
		lp.topMargin = (int) (fromTop - rowHeight / 2);
		lp.leftMargin = (int) panelRightWidth;
		rootLayout.addView(centerPanel, lp);

		// Word text
		wordText = new TextView(this);
		wordText.setTextColor(Color.argb(255, 160, 85, 0));
		wordText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fontSize_semismall));
		lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
		centerPanel.addView(wordText, lp);
		wordText.setTypeface(null, Typeface.BOLD);

		// Icon Correct Incorect
		feedbackView = new View(this);
		// maxSize is reused for the feedback icon, which sits at the left of the centre panel,
		// half its own size from the edge.
		maxSize = getResources().getDimensionPixelSize(R.dimen.v_corect_size);
		lp = new LayoutParams(maxSize, maxSize, Gravity.CENTER_VERTICAL);
		lp.leftMargin = maxSize / 2;
		centerPanel.addView(feedbackView, lp);

		progressText = new TextView(this);
		progressText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.fontSize_verysmall));
		progressText.setGravity(Gravity.CENTER);
		lp = new LayoutParams((int) panelRightWidth, rowHeight, Gravity.RIGHT);
		lp.topMargin = (int) (fromTop - rowHeight / 2);
		rootLayout.addView(progressText, lp);
		progressText.setText("0/" + vocabList.size());
		buildKeyboard(fromTop, rowHeight, width, height);
		setListeners();
	}

	/**
	 * Seven key columns by default, eight on large screens and nine on extra-large ones.
	 */
	private int getKeyColumns() {
		return SpeechInput.getScreenSize(this) == Configuration.SCREENLAYOUT_SIZE_LARGE ? 8
				: (SpeechInput.getScreenSize(this) == Configuration.SCREENLAYOUT_SIZE_XLARGE ? 9 : 7);
	}

	/**
	 * Zero and negative lives both hide all three views.
	 */
	private void updateLives() {
		if (lives == 3) {
			lifeView1.setVisibility(View.VISIBLE);
			lifeView2.setVisibility(View.VISIBLE);
			lifeView3.setVisibility(View.VISIBLE);
		} else if (lives == 2) {
			lifeView1.setVisibility(View.VISIBLE);
			lifeView2.setVisibility(View.VISIBLE);
			lifeView3.setVisibility(View.GONE);
		} else if (lives == 1) {
			lifeView1.setVisibility(View.VISIBLE);
			lifeView2.setVisibility(View.GONE);
			lifeView3.setVisibility(View.GONE);
		} else if (lives <= 0) {
			lifeView1.setVisibility(View.GONE);
			lifeView2.setVisibility(View.GONE);
			lifeView3.setVisibility(View.GONE);
		}
	}

	@SuppressLint("DefaultLocale")
	private void buildKeyboard(float fromTop, int rowHeight, int width, int height) {
		String row1s = "W,E,R,T,Y,U,I,O,P,A,S,D,F,G,H,J,K,L,Q,Z,X,C,V,B,N,M";

		int numColumns = getKeyColumns();

		FrameLayout keyPanel = new FrameLayout(this);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		int panelTop = lp.topMargin = (int) (fromTop + rowHeight / 2 + AppUtils.dpToPx(20));
		rootLayout.addView(keyPanel, lp);

		String[] letters = row1s.split(",");
		int padding = AppUtils.dpToPx(8);
		keyPanel.setPadding(padding, 0, padding, padding);

		// Keeps at least one pixel between keys when 1 dp rounds to 0 px.
		int pxSpace = AppUtils.dpToPx(1);
		if (pxSpace == 0)
			pxSpace = 1;

		int availW = width - 2 * padding;

		// Keys are square; with availW 944, 7 columns and a 2 px gap, colWidth is (944 - 12) / 7 =
		// 133.
		int colWidth = (availW - pxSpace * (numColumns - 1)) / numColumns;

		int px = 0;
		int py = 0;
		OnClickListener onClickKey = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Trimmed and lowercased, so the text serves both for the letter check and for the
				// sound file name.
				String key = ((Button) v).getText().toString().trim().toLowerCase();
				onLetterTyped(key);
			}
		};
		for (String key : letters) {
			Button btn = new Button(this);

			btn.setBackgroundResource(R.drawable.key);
			btn.setText(key);

			lp = new LayoutParams(colWidth, colWidth);
			lp.topMargin = py;
			lp.leftMargin = px;

			keyPanel.addView(btn, lp);
			px += colWidth + pxSpace;
			// Wraps once another key would pass availW; in that example the seventh key leaves px
			// at 945, so 7 keys fit per row and the 26 letters take 4 rows (7, 7, 7, 5).
			if (px + colWidth > availW) {
				px = 0;
				py += colWidth + pxSpace;
			}
			btn.setOnClickListener(onClickKey);
		}

		LayoutParams startButtonLpBackup = (LayoutParams) startButton.getLayoutParams();

		// lp is not applied to any view; its topMargin marks the spot 15 dp below the last key
		// row.
		int buttonHeight = AppUtils.dpToPx(60);
		lp = new LayoutParams(AppUtils.dpToPx(238), buttonHeight, Gravity.CENTER_HORIZONTAL);
		lp.topMargin = py + colWidth + panelTop + AppUtils.dpToPx(15);
		// The start button keeps its own layout; the position below the keys only decides where the ads go
		startButton.setLayoutParams(startButtonLpBackup);
		// Height left below that spot; if more than 60 dp, the ads container goes to the bottom of
		// the root.
		int lpEnd = height - lp.topMargin;
		if (lpEnd > AppUtils.dpToPx(60)) {
			LayoutParams adsLayoutLp = (LayoutParams) adsLayout.getLayoutParams();
			adsLayoutLp.gravity = Gravity.BOTTOM;
			adsLayout.setLayoutParams(adsLayoutLp);
		}
	}

	private void setListeners() {
		startButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Starting from this button pins the ads container to the bottom whatever
				// buildKeyboard decided.
				LayoutParams adsLayoutLp = (LayoutParams) adsLayout.getLayoutParams();
				adsLayoutLp.gravity = Gravity.BOTTOM;
				adsLayout.setLayoutParams(adsLayoutLp);
				startGame();
			}
		});

		audioButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// resetGame leaves wordIndex at 0, not -1, so after a round ends this button
				// replays the first word instead of starting.
				if (wordIndex == -1)
					startGame();
				else
					AudioPlayer.playAlt(vocabList.get(wordIndex).audio, null);
			}
		});
	}

	private void startGame() {
		lives = 3;
		wordIndex = 0;
		charIndex = 0;
		completedCount = 0;
		loadWord();
		startButton.setVisibility(View.GONE);
	}

	/**
	 * Returns to the waiting state: the start button reappears and letter keys only show a toast
	 * until startGame runs again.
	 */
	private void resetGame() {
		lives = 3;
		wordIndex = 0;
		charIndex = 0;
		targetChars = null;
		completedCount = 0;
		startButton.setVisibility(View.VISIBLE);
		updateLives();
		wordText.setText("");
		feedbackView.setBackgroundColor(0);
	}

	private void showNextWord() {
		// After the last word the game ends as the game over does, with a congratulation.
		if (completedCount == vocabList.size()) {
			DialogUtils.showTitledDialog(this, getString(R.string.CONGRATULATIONS), getString(R.string.tuyetdoi_tuyet_voi), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					resetGame();
				}
			});
			return;
		}
		// Waits 1500 ms, fades the word out while moving it up half a row over 600 ms, 600 ms
		// later fades it back down with the next word, and 600 ms after that loads it and plays
		// its audio: 2700 ms in all. Meanwhile charIndex equals the old word's length, so key
		// presses only play their sound.
		handler.postDelayed(new Runnable() {
			public void run() {
				wordText.animate().setDuration(600L);
				wordText.animate().alpha(0.0F);
				wordText.animate().translationYBy(-rowHeight / 2);
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						wordText.animate().alpha(1.0F);
						wordText.animate().translationYBy(rowHeight / 2);
						// The size check above passed and completedCount is the old wordIndex + 1,
						// so the incremented index is still in range.
						wordIndex++;
						final VocabularyObj word = vocabList.get(wordIndex);
						progressText.setText(wordIndex + "/" + vocabList.size());
						wordText.setText(word.word);
						handler.postDelayed(new Runnable() {
							public void run() {
								loadWord();
							}
						}, 600L);
					}
				}, 600L);
			}
		}, 1500L);
	}

	/**
	 * Shows the whole word; the mask replaces it only after the first correct letter.
	 */
	private void loadWord() {
		VocabularyObj word = vocabList.get(wordIndex);
		AudioPlayer.playAlt(word.audio, null);
		progressText.setText(wordIndex + "/" + vocabList.size());
		wordText.setText(word.word);
		shownChars = null;
		targetChars = word.word.toCharArray();
		charIndex = 0;
		feedbackView.setBackgroundColor(0);
	}

	private void onLetterTyped(String letter) {
		// The letter sound plays on every press, even before a game starts or between words.
		AssetSoundPlayer.play(getApplicationContext(), "amthanh/" + letter + ".mp3");
		if (targetChars == null)
			Toast.makeText(getApplicationContext(), R.string.click_start, Toast.LENGTH_SHORT).show();
		else if (charIndex < targetChars.length) {
			char c = letter.toCharArray()[0];
			if (c == targetChars[charIndex]) {
				charIndex++;
				updateMask();
				if (charIndex == targetChars.length) {
					feedbackView.setBackgroundResource(R.drawable.corect);
					completedCount++;
					showNextWord();
				} else
					feedbackView.setBackgroundColor(0);
			} else {
				// charIndex stays put, so the same letter must still be typed.
				feedbackView.setBackgroundResource(R.drawable.incorect);
				lives--;
				updateLives();
				// Three mistakes leave lives at 0 with all life views hidden; only the fourth
				// brings it to -1 and opens the game-over dialog.
				if (lives < 0)
					DialogUtils.showTitledDialog(this, "Game Over", getString(R.string.game_over_mes), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							resetGame();
						}
					});
			}
		}
	}

	private void updateMask() {
		// Typed letters stay visible and the rest become '*'; for "apple" with charIndex 2 the
		// text reads "ap***".
		char[] cs = new char[targetChars.length];
		for (int i = 0; i < targetChars.length; i++) {
			if (i < charIndex) {
				cs[i] = targetChars[i];
			} else
				cs[i] = '*';
		}
		shownChars = cs;
		wordText.setText(String.valueOf(shownChars));
	}
}
