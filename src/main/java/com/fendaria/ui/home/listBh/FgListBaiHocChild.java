/*
 * Shows the parts of one lesson file as a scrolling list mixed with ad rows, and keeps a record of
 * which part the user is on. loadItems reads the cached part summaries for filePath, can drop
 * parts already passed, and hands the list to PreferAdsManager for ad rows; PartAdapter then picks
 * a row binder for each item type. The first visible row is saved under the filePath key on each
 * scroll state change and restored after loading. The first load and each click store the current
 * and next part through ProgressStore under getPathKey and pass them to HomeActivity. EventBus
 * events redraw single rows between onPrepare and onDestroyView.
 */
package com.fendaria.ui.home.listBh;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fendaria.alarm.TuvungService;
import com.fendaria.ui.bhDetail.FgListPartDetail;
import com.fendaria.ui.home.HomeActivity;
import com.fendaria.ui.objects.BaseObject;
import com.fendaria.ui.objects.PartSumary;
import com.fendaria.utils.ProgressStore;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import generalUtils.ads.myMarketing.MarketingApp;
import generalUtils.ads.myMarketing.PreferAdsManager;
import generalUtils.ads.myMarketing.RowMyPreferAds;
import generalUtils.ads.nativeads.NativeAdItem;
import generalUtils.ads.nativeads.RowNativeAds;
import generalUtils.events.TaggedValue;
import generalUtils.ui.FgBaseRecyclerLoadBg;
import generalUtils.ui.adapters.ObjectListAdapter;
import generalUtils.ui.adapters.base.RowBinder;
import generalUtils.util.FileCache;
import generalUtils.util.Prefs;

import java.util.ArrayList;

public class FgListBaiHocChild extends FgBaseRecyclerLoadBg<BaseObject> {
    /**
     * Prefix for this list: it is joined with "summary" for the cached list and with each childId
     * for a part's path, and it is also the Prefs key for the saved scroll position.
     */
    public String filePath;
    private ArrayList<BaseObject> summaries = null;
    private String keyPrefix = "";

    /**
     * The path goes into the arguments bundle under FILE_PATH, so it survives when the fragment is
     * recreated; onPrepare reads it back.
     */
    public static FgListBaiHocChild newInstance(String filePath) {
        FgListBaiHocChild fg = new FgListBaiHocChild();
        Bundle b = new Bundle();
        b.putString("FILE_PATH", filePath);
        fg.setArguments(b);
        return fg;
    }


    @Override
    protected void onPrepare() {
        super.onPrepare();
        filePath = getArguments().getString("FILE_PATH");
        EventBus.getDefault().register(this);
    }

    @Override
    public ArrayList<BaseObject> loadItems() {
        final ArrayList<BaseObject> items = new ArrayList<>();

        // Loads the summary list cached under filePath + "summary". Each part then gets its path
        // by appending its childId to filePath, so childId 3 gives filePath + "3".
        ArrayList<PartSumary> sumaries = FileCache.loadList(filePath + "summary", new TypeToken<ArrayList<PartSumary>>() {
        }.getType());

        // With HIDE_PASS_LESSON on, each part's score is checked and only parts not yet passed are
        // kept; otherwise every part is added.
        boolean hidePassedLessons = Prefs.readBoolean("HIDE_PASS_LESSON", false);
        for (PartSumary partSumary : sumaries) {
            partSumary.path = filePath + partSumary.childId;
            if (hidePassedLessons) {
                int totalScore = ProgressStore.getTotalScore(filePath, partSumary.childId);
                int score = ProgressStore.getScore(filePath, partSumary.childId);
                // a lesson counts as passed above 80% of its total score
                boolean isPass = (float) score / totalScore > 0.8f;
                // Example: a score of 8 out of 10 gives exactly 0.8, which is not above 0.8, so
                // the part stays in the list; 9 out of 10 is hidden.
                if (!isPass) {
                    items.add(partSumary);
                }
            } else {
                items.add(partSumary);
            }
        }
        // The saved scroll position for this list goes to PreferAdsManager along with the items
        // before the list is returned.
        PreferAdsManager.insertPreferAds(items, Prefs.getInt(filePath, 0));
        return items;
    }

    /**
     * EventBus calls this for each posted TaggedValue while the fragment is registered. Codes 16
     * and 24 both redraw the row whose part matches the payload; only 24 redraws the whole list
     * when no row matches.
     */
    public void onEvent(TaggedValue event) {
        // payload is compared with PartSumary.childId, not with a list index.
        switch (event.intValue) {
            case 16: {
                // The payload is unboxed to an int, so for these codes it must be an Integer.
                int position = (int) event.payload;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    BaseObject obj = adapter.getItem(i);
                    if (obj instanceof PartSumary) {
                        PartSumary summary = (PartSumary) obj;
                        if (summary.childId == position) {
                            adapter.notifyItemChanged(i);
                            // Stops at the first match, so only one row is redrawn even if two
                            // parts share a childId.
                            break;
                        }
                    }
                }
                break;
            }
            case 24: {
                int position = (int) event.payload;
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    BaseObject obj = adapter.getItem(i);
                    if (obj instanceof PartSumary) {
                        PartSumary summary = (PartSumary) obj;
                        if (summary.childId == position) {
                            adapter.notifyItemChanged(i);
                            // Returning here skips the full refresh below.
                            return;
                        }
                    }
                }
                // the part is not in the list, refresh everything
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }


    @Override
    public void onDestroyView() {
        // Unregistering first means onEvent can no longer run while the base class tears the view
        // down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }


    @Override
    public ObjectListAdapter<BaseObject> createAdapter() {
        // filePath must already be set here, because the row binder uses it to look up scores and
        // download state.
        return new PartAdapter(getActivity(), filePath);
    }

    private int getFirstVisiblePosition() {
        // Only a LinearLayoutManager can report its first visible row; any other layout manager
        // saves position 0.
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            return manager.findFirstVisibleItemPosition();
        }
        return 0;
    }

    @Override
    protected void onDataLoaded() {
        super.onDataLoaded();
        // Restores the first visible row saved for this filePath; the default 0 needs no scroll.
        int position = Prefs.getInt(filePath, 0);
        if (position > 0) {
            layoutManager.scrollToPosition(position);
        }
        // Each change of scroll state stores the current first visible row under the filePath key,
        // which both this restore and loadItems read.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Prefs.saveInt(filePath, getFirstVisiblePosition());

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Lesson progress is set up only when the host is HomeActivity.
        if (getActivity() instanceof HomeActivity) {
            PartSumary[] sumaries = ProgressStore.loadLessonData(getPathKey());
            // A null first entry means no progress is stored under getPathKey yet.
            if (sumaries[0] == null) {
                // nothing saved yet: start from the first part in the list (ads may come first)
                PartSumary partSumary = null;
                position = 0;
                // Example: rows [ad, ad, part A, part B] fail the first two checks, so item 2
                // (part A) is taken at position 2 and getNextSummary gives part B. With fewer than
                // three rows and no part at 0 or 1, partSumary stays null and position stays 0.
                if (adapter.getItemCount() > 0 && adapter.getItem(0) instanceof PartSumary) {
                    partSumary = (PartSumary) adapter.getItem(0);
                    position = 0;
                } else {
                    if (adapter.getItemCount() > 1 && adapter.getItem(1) instanceof PartSumary) {
                        partSumary = (PartSumary) adapter.getItem(1);
                        position = 1;
                    } else if (adapter.getItemCount() > 2) {
                        partSumary = (PartSumary) adapter.getItem(2);
                        position = 2;
                    }
                }
                PartSumary nextPartSumary = getNextSummary(position);
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).setLessonProgress(partSumary, nextPartSumary);
                }
                // The chosen pair is stored, so later loads take the else branch and show it
                // directly.
                ProgressStore.saveLessonData(getPathKey(),partSumary,nextPartSumary);
            } else {
                if (getActivity() instanceof HomeActivity) {
                    ((HomeActivity) getActivity()).setLessonProgress(sumaries[0], sumaries[1]);
                }
            }
        }
    }

    @Override
    protected void onItemClick(View v, int position) {
        // Ad rows are ignored; only a part row opens its detail screen and updates progress.
        BaseObject obj = adapter.getItem(position);
        if (obj instanceof PartSumary) {
            PartSumary partSumary = (PartSumary) obj;
            TuvungService.setCurrentBook(partSumary.childId);
            FgListPartDetail.open(getActivity(), filePath, partSumary.childId, partSumary.title);
            // The next part skips any ad rows that follow the clicked one.
            PartSumary nextPartSumary = getNextSummary(position);
            ProgressStore.saveLessonData(getPathKey(),partSumary,nextPartSumary);
            if (getActivity() instanceof HomeActivity) {
                ((HomeActivity) getActivity()).setLessonProgress(partSumary, nextPartSumary);
            }
        }
    }

    /**
     * Walks forward one row at a time, recursing past rows that are not parts, and returns null
     * after the last row. Example: with rows [part A, ad, part B], position 0 skips the ad at 1
     * and returns part B; position 2 returns null.
     */
    private PartSumary getNextSummary(int position) {
        if (position + 1 < adapter.getItemCount()) {
            BaseObject obj = adapter.getItem(position+1);
            if (obj instanceof PartSumary) {
                return (PartSumary) obj;
            } else {
                return getNextSummary(position + 1);
            }
        } else {
            return null;
        }
    }

    public String getPathKey() {
        // Progress is stored under the decimal form of filePath.hashCode(), which may start with a
        // minus sign, not under the path itself.
        return "" + filePath.hashCode();
    }

    /**
     * Maps each item to one of five binders; view types 0 to 4 match the order of the binders in
     * createRowBinders.
     */
    public static class PartAdapter extends ObjectListAdapter<BaseObject> {
        private final String filePath;

        public PartAdapter(Context context, String filePath) {
            this.filePath = filePath;
            init(context);
        }

        @Override
        protected RowBinder<?, ?>[] createRowBinders() {
            return new RowBinder[]{
                    new RowBaiHocChild(getContext(), 0, filePath),
                    new RowNativeAds(getContext(), 1),
                    new RowNativeAds(getContext(), 2),
                    new RowNativeAds(getContext(), 3),
                    new RowMyPreferAds(getContext(), 4)
            };
        }

        @Override
        public int getViewType(BaseObject object) {
            // Native ads are spread over three binders by their position field: 1 or lower gives
            // type 1, 2 gives type 2, and 3 or higher gives type 3. MarketingApp items get type 4,
            // and anything else, such as a PartSumary, gets type 0.
            if (object instanceof NativeAdItem) {
                if (((NativeAdItem) object).position <= 1) {
                    return 1;
                } else {
                    if (((NativeAdItem) object).position <= 2) {
                        return 2;
                    } else {
                        return 3;
                    }

                }
            } else {
                if (object instanceof MarketingApp) {
                    return 4;
                }
            }
            return 0;
        }
    }

    /**
     * Returns the part after the one with bookId, not that part. A miss leaves position on the
     * last row and yields null. An empty adapter also yields null.
     */
    public PartSumary findSummary(int bookId) {
        if (adapter != null) {
            // Starting at -1 makes the first row index 0, so after the loop position holds the
            // matching row, or the last row when nothing matches.
            int position = -1;
            for (BaseObject object : adapter.getItems()) {
                position++;
                if (object instanceof PartSumary) {
                    PartSumary partSumary = (PartSumary) object;
                    if (partSumary.childId == bookId) {
                        break;
                    }
                }
            }
            if (position >= 0) {
                return getNextSummary(position);
            }
        }
        return null;
    }
}
