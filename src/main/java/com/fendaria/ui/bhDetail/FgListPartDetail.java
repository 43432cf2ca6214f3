/*
 * Shows the part-detail list for one lesson, identified by partId (from "ID") and childId (from
 * "ID1"). open packs the two ids into a Bundle and launches the list inside ActivityBaiHocDetail,
 * and onPrepare reads them back. loadItems parses the part details and inserts a native ad unless
 * ads are removed. After the data loads, updateProgress recomputes progress on a background thread
 * and posts TaggedValue 24 on the main thread when the stored data changed. Event 26 gathers the
 * words that have both a word and a meaning and opens ActivityOnTu with them.
 */
package com.fendaria.ui.bhDetail;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.fendaria.ui.objects.BaseObject;
import com.fendaria.ui.objects.PartDetail;
import com.fendaria.ui.objects.VocabularyObj;
import com.fendaria.ui.ontu.ActivityOnTu;
import com.fendaria.utils.ProgressStore;
import com.tienganh.tu.vung.hinh.anh.R;

import de.greenrobot.event.EventBus;

import generalUtils.ads.interstitial.AdsCenter;
import generalUtils.ads.nativeads.NativeAdItem;
import generalUtils.asynctask.BaseAsyncTask;
import generalUtils.asynctask.LoadingTask;
import generalUtils.asynctask.TaskCallback;
import generalUtils.events.TaggedValue;
import generalUtils.ui.MyApplication;
import generalUtils.util.AppUtils;
import generalUtils.util.Logger;

import java.util.ArrayList;

public class FgListPartDetail extends FgListPartDetailBase {
    public String partId;
    public int childId;

    public static void open(Activity activity, String rootId, int childId, String labelTitle) {
        Bundle data = new Bundle();
        data.putString("ID", rootId);
        data.putInt("ID1", childId);
        Logger.info(String.format("bhPathRoot = %s, childId = %s", rootId, childId));
        ActivityBaiHocDetail.startDetail(activity, data, FgListPartDetail.class, labelTitle);
    }

    @Override
    protected void onPrepare() {
        // super registers this fragment with EventBus before partId and childId are assigned on
        // the next lines.
        super.onPrepare();
        partId = getArguments().getString("ID");
        childId = getArguments().getInt("ID1");
    }

    @Override
    protected void onDataLoaded() {
        updateProgress();
    }

    @Override
    protected void updateProgress() {
        // The work runs on a plain thread and reads adapter items from it. The result event is
        // posted back through the main handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                int total = ProgressStore.getTotalScore(partId, childId);
                // On the first run the total is built by adding up each PartDetail's question
                // total. For example, parts with 5 and 3 questions give a total of 8.
                boolean isFirst = total == 0; //Chưa chấm điểm.
                int currentProgress = 0;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    BaseObject item = adapter.getItem(i);
                    if (item instanceof PartDetail) {
                        PartDetail partDetail = (PartDetail) item;
                        if (isFirst) {
                            total += partDetail.getQuestionTotal();
                        }
                        currentProgress += partDetail.getProgress();
                    }
                }
                // If both values are zero, for example when no PartDetail rows exist, both become
                // 1. The stored total is then non-zero, so the next run is not treated as the
                // first.
                if (total == 0 && currentProgress == 0) {
                    total = 1;
                    currentProgress = 1;
                }
                boolean update = true;
                boolean scoreUpdated = ProgressStore.updateScore(partId, childId, currentProgress);
                // On the first run the event is always posted. On later runs it is posted only
                // when updateScore reports a change.
                if (isFirst) {
                    ProgressStore.setTotalScore(partId, childId, total);
                } else {
                    update = scoreUpdated;
                }
                if (update) {
                    MyApplication.getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The payload is childId, so listeners can tell which child changed.
                            EventBus.getDefault().post(new TaggedValue(24, childId));
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public void onEvent(TaggedValue event) {
        super.onEvent(event);
        if (event.intValue == 26) {
            new LoadingTask(getActivity(), new TaskCallback() {

                ArrayList<VocabularyObj> vocabs;
                ArrayList<BaseObject> items;

                @Override
                public boolean runInBackground(LoadingTask task) throws Exception {
                    // Parsing runs off the main thread. Only VocabularyObj items with a non-empty
                    // word and meaning are kept.
                    items = VocabularyParser.parsePartDetails(partId, childId, true);
                    vocabs = new ArrayList<>();
                    for (BaseObject item : items) {
                        if (item instanceof VocabularyObj) {
                            VocabularyObj vocab = (VocabularyObj) item;
                            if (!TextUtils.isEmpty(vocab.word) && !TextUtils.isEmpty(vocab.meaning)) {
                                vocabs.add(vocab);
                            }
                        }
                    }
                    return true;
                }

                @Override
                public void onFinished(boolean success, BaseAsyncTask task) throws Exception {
                    // vocabs stays null if parsing threw before the list was created. Both a null
                    // list and an empty list show the toast instead of opening ActivityOnTu.
                    if (vocabs == null || vocabs.size() <= 0) {
                        AppUtils.showToast(getString(R.string.nhom_tu_don_gian));
                    } else {
                        ActivityOnTu.start(getActivity(), vocabs);
                    }
                }
            }, true).executeOnExecutor(BaseAsyncTask.EXECUTOR);
        }
    }

    @Override
    public ArrayList<BaseObject> loadItems() {
        ArrayList<BaseObject> items = VocabularyParser.parsePartDetails(partId, childId, false);
        if (!AdsCenter.isAdsRemoved()) {
            // The ad goes two places before the end. With 5 items it lands at index 3; with 0 or 1
            // items Math.max clamps the index to 0.
            items.add(Math.max(0, items.size() - 2), new NativeAdItem(true, false, 3));
        }
        return items;
    }

    @Override
    protected boolean isHeaderEnabled() {
        return false;
    }
}
