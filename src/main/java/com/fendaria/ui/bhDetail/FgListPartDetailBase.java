/*
 * Shows a grid of lesson items that can read the words aloud in order. PartDetailAdapter maps each
 * item type to a row binder and tells the grid which rows span the full width. Reading walks from
 * the first VocabularyObj to the last. For each word, playItemAt scrolls to the row, waits the
 * configured delay on a shared Handler and plays the audio. The completion callback then advances
 * currentIndex and schedules the next word. stopReading clears pending callbacks and audio. The
 * fragment registers with EventBus in onPrepare and unregisters in onDestroyView, where reading is
 * also stopped.
 */
package com.fendaria.ui.bhDetail;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendaria.commons.ActivityContainerWithLuyenNoiControl;
import com.fendaria.ui.objects.BaseObject;
import com.fendaria.ui.objects.ItemOfPartDetail;
import com.fendaria.ui.objects.PartDetail;
import com.fendaria.ui.objects.PartSumary;
import com.fendaria.ui.objects.Session;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.rows.RowButtonBaiTap;
import com.fendaria.ui.views.ViewVocaInfo;
import com.fendaria.utils.audio.AudioPlayer;
import com.tienganh.tu.vung.hinh.anh.R;

import de.greenrobot.event.EventBus;

import generalUtils.ads.nativeads.NativeAdItem;
import generalUtils.ads.nativeads.RowNativeAds;
import generalUtils.speech.SpeechInput;
import generalUtils.events.TaggedValue;
import generalUtils.ui.FgBaseRecyclerLoadBg;
import generalUtils.ui.adapters.ObjectListAdapter;
import generalUtils.ui.adapters.base.RowBinder;
import generalUtils.util.AppUtils;
import generalUtils.util.Logger;
import generalUtils.util.Prefs;

import java.lang.ref.WeakReference;

public abstract class FgListPartDetailBase extends FgBaseRecyclerLoadBg<BaseObject> {

    private WeakReference<ViewVocaInfo> vocaInfoRef;
    /**
     * toggleReading flips this flag, and stopReading clears it. startReading alone does not set
     * it.
     */
    public boolean isReading = false;

    protected abstract void updateProgress();

    /**
     * currentIndex is the item being read and endIndex is the last word's index. startReading sets
     * both.
     */
    private int currentIndex = 0;
    private int endIndex = 0;

    private Handler handler;

    /**
     * The Handler is created lazily and bound to the looper of the thread that first calls this
     * method. Every delayed play goes through this one Handler, so a single
     * removeCallbacksAndMessages cancels them all.
     */
    private Handler getHandler() {
        if (handler == null) {
            handler = new Handler();
        }
        return handler;
    }

    public void toggleReading() {
        // isReading is assigned after the call because stopReading only acts on the flag when it
        // is still true.
        boolean isStartReading = !isReading;

        if (isStartReading) {
            startReading();
        } else {
            stopReading(false);
        }
        isReading = isStartReading;

    }

    public void startReading() {
        if (getActivity() instanceof ActivityContainerWithLuyenNoiControl) {
            ((ActivityContainerWithLuyenNoiControl) getActivity()).btnPauseReading.setVisibility(View.VISIBLE);
        }
        // When the list has no words, both indices are 0.
        currentIndex = findFirstVocabIndex();
        endIndex = findLastVocabIndex();

        AppUtils.showToast(R.string.Reading);
        // The delay is in milliseconds, read from a text preference with a default of 1200. A
        // non-numeric value throws.
        long delay = Integer.parseInt(Prefs.getString("time_delay", "1200"));
        scheduleNext(delay);
    }

    /**
     * This loop runs through callbacks, not the call stack. Each completion increments
     * currentIndex and calls this method again with the same delay.
     */
    private void scheduleNext(final long delay) {
        playItemAt(currentIndex, delay, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                currentIndex++;
                scheduleNext(delay);
            }
        });
    }

    private void playItemAt(final int index, final long delay, final MediaPlayer.OnCompletionListener onCompletionListener) {
        // Past the end, reading stops and restarts from the first item if "loop_read_all" is set
        // and there is a word to read.
        if (index > endIndex) {
            // Looping requires the item at endIndex to be a word. Without any words endIndex falls
            // back to 0, and this check stops the list from restarting endlessly.
            boolean isLoop = Prefs.readBoolean("loop_read_all", false) && adapter.getItem(endIndex) instanceof VocabularyObj;
            // Stopping first clears the Handler and the audio before a restart. isReading is set
            // back to true afterwards because stopReading cleared it.
            stopReading(false);
            if (isLoop) {
                startReading();
                isReading = true;
            } else {
                // Refreshes row 0 when reading ends without looping.
                adapter.notifyItemChanged(0);
            }
        } else if (!(adapter.getItem(index) instanceof VocabularyObj)) {
            // Non-word items between the first and last words are skipped at once with a null
            // MediaPlayer. This advances the index with no delay.
            onCompletionListener.onCompletion(null);
        } else {
            Logger.info("smoothScrollToPosition: " + index);
            // The target row is scrolled to 10 pixels from the top before the delayed play.
            if (layoutManager instanceof LinearLayoutManager) {
                ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(index, 10);
            }
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // If the row is not laid out or is not a RowVocaImage row, the audio plays
                    // from the object through playAll, using the shared Handler.
                    View view = layoutManager.findViewByPosition(index);
                    if (view != null) {
                        Object viewHolder = view.getTag();
                        if (viewHolder instanceof RowVocaImage.ViewHolder) {
                            ((RowVocaImage.ViewHolder) viewHolder).play(delay, onCompletionListener);
                            return;
                        }
                    }
                    Logger.info("Print here");
                    ((VocabularyObj) adapter.getItem(index)).playAll(getHandler(), onCompletionListener);
                }
            }, delay);
        }
    }

    public void stopReading(boolean resetTranslation) {
        if (getActivity() instanceof ActivityContainerWithLuyenNoiControl) {
            ((ActivityContainerWithLuyenNoiControl) getActivity()).btnPauseReading.setVisibility(View.GONE);
        }

        // A null token removes every pending callback and message on this Handler, which cancels
        // any scheduled play.
        getHandler().removeCallbacksAndMessages(null);
        AudioPlayer.stop(false);
        // The translation reset and the row 0 refresh happen only if reading was active and the
        // caller asked for the reset.
        if (isReading) {
            isReading = false;
            if (resetTranslation) {
                if (vocaInfoRef != null && vocaInfoRef.get() != null) {
                    vocaInfoRef.get().resetTranslateShown();
                }
                adapter.notifyItemChanged(0);
            }
        }
    }

    /**
     * Returns 0 when no word exists. Trace with no words: playItemAt(0) skips the non-word at
     * index 0, then index 1 is greater than endIndex 0, so reading ends.
     */
    private int findFirstVocabIndex() {
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            if (adapter.getItem(i) instanceof VocabularyObj) {
                return i;
            }
        }
        return 0;
    }

    private int findLastVocabIndex() {
        int count = adapter.getItemCount();
        for (int i = count - 1; i >= 0; i--) {
            if (adapter.getItem(i) instanceof VocabularyObj) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onPrepare() {
        // Subclasses that override onPrepare must call super to stay registered, as
        // FgListPartDetail does.
        EventBus.getDefault().register(this);
    }

    public void onEvent(TaggedValue event) {
        switch (event.intValue) {
            case 22:
                refreshData();
                break;
            case 23: {
                // A PartDetail payload is matched with equals, its row is refreshed and progress
                // is recomputed. Any other payload is cast to an int position, so a non-Integer
                // payload would fail the cast.
                if (event.payload instanceof PartDetail) {
                    PartDetail currentPart = (PartDetail) event.payload;
                    for (int i = 0; i < adapter.getItemCount(); i++) {
                        BaseObject item1 = adapter.getItem(i);
                        if (currentPart.equals(item1)) {
                            adapter.notifyItemChanged(i);
                            break;
                        }
                    }
                    updateProgress();
                } else {
                    int position = (int) event.payload;
                    adapter.notifyItemChanged(position);
                }
                break;
            }
        }
    }

    @Override
    public ObjectListAdapter<BaseObject> createAdapter() {
        return new PartDetailAdapter(getActivity(), this);
    }

    @Override
    public void onDestroyView() {
        // Reading is stopped before unregistering, so no scheduled play runs against a destroyed
        // view.
        stopReading(false);
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    protected boolean isHeaderEnabled() {
        return true;
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        recyclerView.setHasFixedSize(true);
        // Uses 3 columns on large screens and 2 otherwise.
        int spanCount = SpeechInput.isLargeScreen(getActivity()) ? 3 : 2;
        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Non-word rows span every column, while each word fills a single cell.
                return ((PartDetailAdapter) adapter).isFullWidth(position) ? gridLayoutManager.getSpanCount() : 1;
            }
        });
        return gridLayoutManager;
    }

    static class PartDetailAdapter extends ObjectListAdapter<BaseObject> {

        private RowVoca vocaRow;
        private RowPartSummaryTuVung summaryRow;
        private boolean htmlEnabled;

        public PartDetailAdapter(Context context, FgListPartDetailBase listener) {
            this.animate = true;
            // createRowBinders returns summaryRow, so it must exist before the rows are created.
            summaryRow = new RowPartSummaryTuVung(context, 3, this, listener);
            // Read from the fragment before init so that getViewType can use it.
            htmlEnabled = listener.isHeaderEnabled();
            init(context);
        }

        public void setTranslate(boolean show) {
            // Saved immediately and applied to the word row. notifyDataSetChanged then rebinds
            // every row.
            Prefs.saveBooleanNow("IS_TRANSLATE", show);
            if (vocaRow != null) vocaRow.showTranslate = show;
            notifyDataSetChanged();
        }

        @Override
        protected RowBinder<?, ?>[] createRowBinders() {
            Context context = getContext();
            // IS_TRANSLATE defaults to true and HIDE_LUYEN_NOI defaults to false.
            vocaRow = new RowVoca(getContext(), 0, Prefs.readBoolean("IS_TRANSLATE", true), Prefs.readBoolean("HIDE_LUYEN_NOI", false));
            // The three RowNativeAds share one class but use view types 5, 8 and 9. These must
            // match getViewType's ad mapping.
            return new RowBinder[]{vocaRow,
                    new RowPartDetailBaiTap(context, 1),
                    new RowItemPartDetailText(context, 2),
                    summaryRow,
                    new RowButtonBaiTap(context, 4),
                    new RowItemPartDetailHtml(context, 6),
                    new RowVocaImage(context, 7),
                    new RowNativeAds(context, 5),
                    new RowNativeAds(context, 8),
                    new RowNativeAds(context, 9),
            };
        }

        @Override
        public int getViewType(BaseObject item) {
            // Each type must match a binder's view type in createRowBinders. Ad position 1 or less
            // maps to 5, 2 maps to 8, and higher to 9. Unmatched items fall back to 0.
            return item instanceof VocabularyObj ? 7 :
                    item instanceof PartDetail ? 1 :
                            item instanceof ItemOfPartDetail ? (((ItemOfPartDetail) item).type.equals("html") && htmlEnabled) ? 6 : 2 :
                                    item instanceof PartSumary ? 3 :
                                            item instanceof NativeAdItem ? (((NativeAdItem) item).position <= 1 ? 5 : ((NativeAdItem) item).position <= 2 ? 8 : 9) :
                                                    item instanceof Session ? 4 :
                                                            0;
        }


        /**
         * Every item that is not a VocabularyObj, including ads, summaries and sessions, counts as
         * full width.
         */
        public boolean isFullWidth(int position) {
            BaseObject item = getItem(position);
            boolean isHeader = !(item instanceof VocabularyObj);
            return isHeader;
        }

    }
}
