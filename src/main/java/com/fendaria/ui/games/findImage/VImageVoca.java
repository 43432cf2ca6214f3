/*
 * A single picture tile that shows one vocabulary's image, grows into view when given its data,
 * and marks itself right or wrong. setData stores the vocabulary and listener, loads the image and
 * animates the tile up from scale zero. The click listener passes at most one tap per tile on to
 * the listener, and showResult then sizes and shows the mark over the picture.
 */
package com.fendaria.ui.games.findImage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.ContentUtils;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.MyApplication;
import generalUtils.util.AppUtils;

import java.util.Random;

public class VImageVoca extends FrameLayout {
    @InjectView(R.id.imvIcon) ImageView imvIcon;
    @InjectView(R.id.vCorrectState) ImageView vCorrectState;

    private boolean clicked;
    public VocabularyObj vocabulary;
    private OnVocaClickListener listener;
    public VImageVoca(Context context) {
        super(context);
        init(context, null);
    }

    public VImageVoca(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public VImageVoca(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.v_image_voca_ingame, this);
        ButterKnife.inject(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // clicked is only ever set to true, so a tile reports just its first tap.
                if (clicked == false) {
                    clicked = true;
                    listener.onVocaClick(VImageVoca.this);
                }
            }
        });
        // Tiles start at scale zero and stay hidden until setData's animation grows them.
        setScaleX(0);
        setScaleY(0);
    }

    public void setData(VocabularyObj voca, OnVocaClickListener listener) {
        this.listener = listener;
        this.vocabulary = voca;
        MyApplication.getImageLoader().displayImage(ContentUtils.resolveUrl(voca.image), imvIcon, ContentUtils.getImageOptions());
        vCorrectState.setVisibility(GONE);
        // The animation lasts a random 300 to 499 ms, so tiles added together finish growing at
        // slightly different times.
        int delay = new Random().nextInt(200) + 300;
        animate().scaleX(1).scaleY(1).setDuration(delay);
    }

    public static interface OnVocaClickListener {
        void onVocaClick(VImageVoca clickedVoca);
    }

    public void showResult(boolean correct) {
        ViewGroup.LayoutParams lp = vCorrectState.getLayoutParams();
        // The mark takes half the tile's width and height, and only the height is capped at 45 dp.
        // Example: on a 300 px tile where 45 dp is 135 px, the mark is 150 wide and 135 high.
        lp.width = getWidth() / 2;
        lp.height = getHeight() / 2;
        int fitSize = AppUtils.dpToPx(45);
        lp.height = lp.height > fitSize ? fitSize : lp.height;
        vCorrectState.setLayoutParams(lp);
        if (correct) {
            vCorrectState.setImageResource(R.drawable.corect);
        } else {
            vCorrectState.setImageResource(R.drawable.incorect);
        }
        vCorrectState.setVisibility(VISIBLE);
    }
}
