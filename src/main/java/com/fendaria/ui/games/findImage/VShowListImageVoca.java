/*
 * A grid of picture tiles that, for each question, picks the target vocabulary plus nearby
 * distractors and lays them out to fit the view. setListVocabulary must be called first, since
 * showOptions reads its list and passes its listener to each tile. showOptions caps the count,
 * shrinks away any current tiles, then calls pickOptions, which shuffles, chooses the options and
 * passes them to layoutImages. layoutImages replaces every child with new tiles, placed by margins
 * inside a container centred at the top.
 */
package com.fendaria.ui.games.findImage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.fendaria.ui.objects.VocabularyObj;

import generalUtils.speech.SpeechInput;
import generalUtils.ui.MyApplication;
import generalUtils.util.AppUtils;
import generalUtils.util.ResultCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class VShowListImageVoca extends FrameLayout {
    /**
     * Holds the tiles currently shown: hideImagesThen animates them, and layoutImages clears and
     * refills the list.
     */
    private ArrayList<VImageVoca> imageViews = new ArrayList<VImageVoca>();
    private ArrayList<VocabularyObj> allVocabularies;
    private VImageVoca.OnVocaClickListener listener;
    public VShowListImageVoca(Context context) {
        super(context);
        init(context, null);
    }

    public VShowListImageVoca(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VShowListImageVoca(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

    }

    public void setListVocabulary(ArrayList<VocabularyObj> vocabularies, VImageVoca.OnVocaClickListener cl) {
        // Kept as a copy, so the shuffles in pickOptions leave the caller's list order untouched.
        allVocabularies = new ArrayList<VocabularyObj>(vocabularies);
        listener = cl;
    }

    public void hideImagesThen(final ResultCallback callback) {
        Random r = new Random();
        int maxDelay = 0;
        // Without animation support the tiles are just hidden, and maxDelay stays 0, so the
        // callback runs at once.
        boolean supportAnimate = SpeechInput.isHoneycombOrLater();
        for (VImageVoca v : imageViews) {
            if (supportAnimate) {
                // Each tile shrinks over 200 to 299 ms. The callback waits for the longest of
                // these, so new tiles appear only after every old one has finished.
                int delay = r.nextInt(100) + 200;
                if (delay > maxDelay) {
                    maxDelay = delay;
                }
                v.animate().scaleX(0).scaleY(0).setDuration(delay);
            } else {
                v.setVisibility(GONE);
            }
        }
        if (maxDelay > 0) {
            MyApplication.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callback.onResult(null);
                }
            }, maxDelay);
        } else {
            callback.onResult(null);
        }

    }

    public void showOptions(final VocabularyObj vocabulary, int count) {
        // Example: asking for 9 tiles with 7 vocabularies gives fitCount 7.
        final int fitCount = count > allVocabularies.size() ? allVocabularies.size() : count;
        if (imageViews.size() > 0) {
            hideImagesThen(new ResultCallback() {
                @Override
                public void onResult(Object arg) {
                    pickOptions(vocabulary, fitCount);
                }
            });
        } else {
            pickOptions(vocabulary, fitCount);
        }

    }

    // takes the target word and its neighbours in the shuffled list
    private void pickOptions(VocabularyObj vocabulary, int count) {
        Collections.shuffle(allVocabularies);
        // The target is matched by word, so the first shuffled entry with that word becomes the
        // pivot.
        int pivotIndex = -1;
        for (int i = 0; i < allVocabularies.size(); i++) {
            if (allVocabularies.get(i).word.equals(vocabulary.word)) {
                pivotIndex = i;
                break;
            }
        }
        ArrayList<VocabularyObj> nearVocabularies = new ArrayList<VocabularyObj>();
        // Options are taken walking down from the pivot, pivot included, then upward past it if
        // still short. Example: count 4 with the pivot at position 2 takes 2, 1, 0, then 3. The
        // final shuffle hides where the target sits among them.
        for (int i = pivotIndex; i >= 0; i--) {
            nearVocabularies.add(allVocabularies.get(i));
            if (nearVocabularies.size() >= count) {
                break;
            }
        }
        if (nearVocabularies.size() < count) {
            for (int i = pivotIndex + 1; i < allVocabularies.size(); i++) {
                nearVocabularies.add(allVocabularies.get(i));
                if (nearVocabularies.size() >= count) {
                    break;
                }
            }
        }
        Collections.shuffle(nearVocabularies);
        // Uses this view's current measured size, so the first call must come after it has been
        // laid out.
        layoutImages(getWidth(), getHeight(), nearVocabularies);
    }

    private void layoutImages(int width, int height, ArrayList<VocabularyObj> vList) {
        removeAllViews();
        imageViews.clear();
        int padding;
        int maxColumnNumber;
        int maxViewPerColumn;
        int count = vList.size();
        // Each band sets the spacing and a grid big enough for the count: up to 2 tiles in 1
        // column by 2 rows, 4 in 2×2, 6 in 2 columns by 3 rows, 9 in 3×3, and 12 in 3 columns by 4
        // rows.
        if (count <= 2) {
            padding = AppUtils.dpToPx(10);
            maxColumnNumber = 1;
            maxViewPerColumn = 2;
        } else if (count <= 4) {
            padding = AppUtils.dpToPx(8);
            maxColumnNumber = 2;
            maxViewPerColumn = 2;
        } else if (count <= 6) {
            padding = AppUtils.dpToPx(6);
            maxColumnNumber = 2;
            maxViewPerColumn = 3;
        } else if (count <= 9) {
            padding = AppUtils.dpToPx(4);
            maxColumnNumber = 3;
            maxViewPerColumn = 3;
        } else if (count <= 12) {
            padding = AppUtils.dpToPx(4);
            maxColumnNumber = 3;
            maxViewPerColumn = 4;
        } else {
            padding = maxColumnNumber = maxViewPerColumn = 0;
        }
        FrameLayout vContent = new FrameLayout(getContext());
        FrameLayout.LayoutParams flp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        flp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.TOP;
        addView(vContent, flp);

        // Tiles are square, sized by the tighter of the two directions. Example: 6 tiles in a
        // 600×900 px view with 12 px padding give min((600−12)/2, (900−24)/3) = min(294, 292) =
        // 292.
        int size = Math.min((width - (maxColumnNumber - 1) * padding) / maxColumnNumber,
                (height - (maxViewPerColumn - 1) * padding) / maxViewPerColumn);

        int startLeft = 0;
        int startTop = 0;
        for (VocabularyObj vo : vList) {
            FrameLayout.LayoutParams vlp = new LayoutParams(size, size);
            vlp.gravity = Gravity.TOP | Gravity.LEFT;
            vlp.topMargin = startTop;
            vlp.leftMargin = startLeft;
            VImageVoca vv = new VImageVoca(getContext());
            vv.setData(vo, listener);
            vContent.addView(vv, vlp);
            imageViews.add(vv);
            startLeft += size + padding;
            // A new row starts when the next tile would pass the right edge. With 292 px tiles in
            // a 600 px view, the second tile starts at 304 and fits (304 + 292 ≤ 600), so the
            // third moves down to top 304.
            if (startLeft + size > width) {
                startTop += size + padding;
                startLeft = 0;
            }
        }
    }
}
