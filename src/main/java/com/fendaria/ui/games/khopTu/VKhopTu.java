/*
 * Shows one pairing tile: the constructors inflate its layout into the frame itself and bind the
 * text and image children, and setVoca fills them from a vocabulary entry. The fragment reads
 * vocab and isLeft back when a tile is tapped.
 */
package com.fendaria.ui.games.khopTu;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.ContentUtils;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.MyApplication;

public class VKhopTu extends FrameLayout{
    @InjectView(R.id.tvVoca)
    TextView tvVoca;
    @InjectView(R.id.imvIconVoca)
    ImageView imvIconVoca;
    /**
     * Entry last shown; the fragment compares it by reference to decide whether two tiles pair.
     */
    public VocabularyObj vocab;
    public boolean isLeft;
    public VKhopTu(Context context) {
        super(context);
        initView(context, null);
    }

    public VKhopTu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public VKhopTu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.v_khop_tu, this);
        ButterKnife.inject(this);
    }
    public void setVoca(VocabularyObj vocab, boolean isRight) {
        // Clears any highlight left over from the previous round.
        setSelected(false);
        this.vocab = vocab;
        // A right tile shows the word, or the image when the word is empty; a left tile shows the
        // meaning.
        if(isRight) {
            if(TextUtils.isEmpty(vocab.word)) {
                imvIconVoca.setVisibility(VISIBLE);
                tvVoca.setVisibility(GONE);
                String url = ContentUtils.resolveUrl(vocab.image);
                MyApplication.getImageLoader().displayImage(url, imvIconVoca);
            } else {
                tvVoca.setVisibility(VISIBLE);
                imvIconVoca.setVisibility(GONE);
                tvVoca.setText(vocab.word);
            }
        } else {
            tvVoca.setVisibility(VISIBLE);
            tvVoca.setText(vocab.meaning);
            imvIconVoca.setVisibility(GONE);
        }
    }
}
