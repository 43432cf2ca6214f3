/*
 * Shows one vocabulary entry in a list row and reacts to taps on it. createView inflates
 * row_voca_image, and createViewHolder wraps it in a ViewHolder whose fields ButterKnife fills.
 * bindData then fills the text, transcript, meaning and image and stores the audio path as the
 * play icon's tag, which ViewHolder.play reads later.
 */
package com.fendaria.ui.bhDetail;

import android.content.Context;
import android.media.MediaPlayer;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.fendaria.commons.ActivityContainerWithLuyenNoiControl;
import com.fendaria.ui.objects.Sentence;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.utils.ContentUtils;
import com.fendaria.utils.audio.AudioPlayer;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.events.TaggedValue;
import generalUtils.ui.MyApplication;
import generalUtils.ui.adapters.BaseRow;
import generalUtils.ui.adapters.base.click.ClickTagHelper;

/**
 * Row for one VocabularyObj. bindButtons tags the row's views with event ids, and handleAction
 * routes those ids to audio playback or to speaking practice.
 */
public class RowVocaImage extends BaseRow<VocabularyObj, RowVocaImage.ViewHolder> {

    public RowVocaImage(Context context, int viewType) {
        super(context, viewType);
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return createHolder(view);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_voca_image, parent, false);
    }

    /**
     * createViewHolder delegates here, so overriding this one method changes the holder used for
     * every row.
     */
    protected ViewHolder createHolder(View view) {
        return new ViewHolder(view);
    }


    public static class ViewHolder {
        @InjectView(R.id.imvIcon)
        ImageView imvIcon;
        @InjectView(R.id.tvVoca)
        TextView tvVoca;
        @InjectView(R.id.imvPlayVoca)
        ImageView imvPlayVoca;
        @InjectView(R.id.imvRecord)
        ImageView imvRecord;
        @InjectView(R.id.tvTranscript)
        TextView tvTranscript;
        @InjectView(R.id.tvMean)
        TextView tvMean;

        ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }

        /**
         * Plays the path that bindData stored in the play icon's tag, so it only works on a bound
         * row. The wrapper forwards completion to listener without a null check, so listener must
         * not be null.
         */
        public void play(long time, final MediaPlayer.OnCompletionListener listener) {
            AudioPlayer.play((String) imvPlayVoca.getTag(), imvPlayVoca, new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    listener.onCompletion(mp);
                }
            });
        }
    }

    @Override
    public void bindData(VocabularyObj voca, ViewHolder holder, int position) {
        // Visibility is set in both branches so the result never depends on the view's earlier
        // state. An empty word also hides the record button, since speaking practice sends the
        // word as its sentence.
        if (TextUtils.isEmpty(voca.word)) {
            holder.tvVoca.setVisibility(View.GONE);
            holder.imvRecord.setVisibility(View.GONE);
        } else {
            holder.tvVoca.setVisibility(View.VISIBLE);
            holder.imvRecord.setVisibility(View.VISIBLE);
            holder.tvVoca.setText(voca.word);
        }

        if (TextUtils.isEmpty(voca.transcript)) {
            holder.tvTranscript.setVisibility(View.GONE);
        } else {
            holder.tvTranscript.setVisibility(View.VISIBLE);
            // Transcript and meaning are parsed as HTML, so markup in them is rendered rather than
            // shown as text.
            holder.tvTranscript.setText(Html.fromHtml(voca.transcript));
        }

        if (TextUtils.isEmpty(voca.meaning)) {
            holder.tvMean.setVisibility(View.GONE);
        } else {
            holder.tvMean.setVisibility(View.VISIBLE);
            holder.tvMean.setText(Html.fromHtml(voca.meaning));
        }
        // Set even when audio is empty; ViewHolder.play reads this tag as the path to play.
        holder.imvPlayVoca.setTag(voca.audio);
        if (!TextUtils.isEmpty(voca.image)) {
            holder.imvIcon.setVisibility(View.VISIBLE);
            // The image path goes through ContentUtils.resolveUrl before the shared image loader
            // puts it into imvIcon.
            MyApplication.getImageLoader().displayImage(ContentUtils.resolveUrl(voca.image), holder.imvIcon);
        } else {
            holder.imvIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void handleAction(View v, VocabularyObj voca, int eventId) {
        // Ids come from bindButtons. Word (1), play icon (3) and image (4) all play the audio.
        // Record (2) starts speaking practice.
        switch (eventId) {
            case 1:
            case 3:
            case 4:
                ImageView imvPlayVoca;
                // A tap on the play icon uses that icon directly. For the word or the image, the
                // icon is searched for under the tapped view's parent, and null is passed if what
                // is found there is not an ImageView.
                if (v.getId() == R.id.imvPlayVoca) {
                    imvPlayVoca = (ImageView) v;
                } else {
                    View view = ((ViewGroup) v.getParent()).findViewById(R.id.imvPlayVoca);
                    if (view instanceof ImageView) {
                        imvPlayVoca = (ImageView) view;
                    } else {
                        imvPlayVoca = null;
                    }
                }
                AudioPlayer.play(voca.audio, imvPlayVoca);
                break;
            case 2:
                // record button: pass the word to the speaking practice handler
                Sentence sentence = new Sentence();
                sentence.audio = voca.audio;
                sentence.sentence = voca.word;
                TaggedValue event = new TaggedValue(TaggedValue.DEFAULT_VALUE, sentence);
                // An activity of this container type receives the event directly. Any other
                // context posts it on the default EventBus instead.
                if(context instanceof ActivityContainerWithLuyenNoiControl) {
                    ((ActivityContainerWithLuyenNoiControl) context).onEvent(event);
                }else{
                    de.greenrobot.event.EventBus.getDefault().post(event);
                }
                break;
        }
    }

    /**
     * These ids must stay in step with the cases in handleAction.
     */
    @Override
    public void bindButtons(ViewHolder holder, ClickTagHelper clickTagHelper) {
        clickTagHelper.attachEventId(holder.tvVoca, 1);
        clickTagHelper.attachEventId(holder.imvPlayVoca, 3);
        clickTagHelper.attachEventId(holder.imvIcon, 4);
        clickTagHelper.attachEventId(holder.imvRecord, 2);
    }

}
