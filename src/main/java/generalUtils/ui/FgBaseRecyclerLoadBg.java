/*
 * Fragment base that builds a FrameLayout with an empty-state text, a centered progress bar and a
 * RecyclerView, then fills the list through a dialog-less LoadingTask on BaseAsyncTask.EXECUTOR.
 * loadData calls loadItems in the task's background step. On finish it toggles the empty text,
 * builds a new adapter wired to onItemClick, attaches it and hides the progress bar. refreshData
 * reloads into the existing adapter, falling back to loadData when there is none.
 * ItemClickTouchListener is a package-visible tap detector used by FgBaseRecycler.
 */
package generalUtils.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.asynctask.BaseAsyncTask;
import generalUtils.asynctask.LoadingTask;
import generalUtils.asynctask.TaskCallback;
import generalUtils.ui.adapters.ObjectListAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class FgBaseRecyclerLoadBg<T> extends Fragment {
    protected ObjectListAdapter<T> adapter;
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    protected ProgressBar progressBar;
    private TextView emptyView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout rootView = new FrameLayout(getActivity());

        emptyView = new TextView(getActivity());
        emptyView.setText(R.string.empty);
        emptyView.setVisibility(View.GONE);
        rootView.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleLarge);
        rootView.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        recyclerView = new RecyclerView(getActivity());
        // Created after recyclerView because the default implementation takes its context;
        // override createLayoutManager to use another layout.
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);
        rootView.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // onPrepare runs before loadData starts the task, so subclass setup is in place before
        // loadItems can run.
        onPrepare();
        loadData();

        // 给底部预留广告合适的大小，否则广告会覆盖最后面的一个item
        recyclerView.setPadding(0, 0, 0, MyApplication.getAppContext().getResources().getDimensionPixelSize(R.dimen.ads_height));
        // With clipping off, rows still scroll into the bottom padding and show behind it; only
        // the end of the list stops above it.
        recyclerView.setClipToPadding(false);

        return rootView;
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(recyclerView.getContext());
    }

    protected void onItemClick(View view, int position) {
    }

    protected void onPrepare() {
    }

    protected void onDataLoaded() {
    }

    public void loadData() {
        new LoadingTask(MyApplication.getAppContext(), new TaskCallback() {
            // Filled in the background step and read in onFinished; the anonymous callback carries
            // it between the two.
            ArrayList<T> items;

            @Override
            public boolean runInBackground(LoadingTask task) throws Exception {
                items = loadItems();
                return true;
            }

            @Override
            public void onFinished(boolean success, BaseAsyncTask task) throws Exception {
                // Skips all view work if the fragment was detached while loading.
                if (getActivity() == null)
                    return;
                // success is not consulted. If loadItems threw, items stays null and the empty
                // text stays hidden; an empty list shows it.
                if (items != null && items.size() == 0)
                    emptyView.setVisibility(View.VISIBLE);
                else
                    emptyView.setVisibility(View.GONE);
                adapter = createAdapter();
                adapter.itemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        FgBaseRecyclerLoadBg.this.onItemClick(view, position);
                    }
                };
                adapter.addItems(items, true);
                recyclerView.setAdapter(adapter);
                progressBar.setVisibility(View.GONE);
                onDataLoaded();
            }
        }, false).executeOnExecutor(BaseAsyncTask.EXECUTOR);
    }

    public void refreshData() {
        // adapter is null until a load has finished with the fragment attached, so a full load is
        // done instead.
        if (adapter == null) {
            loadData();
            return;
        }
        // Captured before the task starts, as the baseline the new list is compared against.
        final List<T> oldItems = adapter.getItems();
        new LoadingTask(MyApplication.getAppContext(), new TaskCallback() {
            ArrayList<T> items;
            boolean grew;
            int sizeDelta;
            int firstChanged = -1;

            @Override
            public boolean runInBackground(LoadingTask task) throws Exception {
                items = loadItems();
                grew = items.size() > oldItems.size();
                // Example: 5 old items and 8 new ones give grew true and sizeDelta 3.
                sizeDelta = Math.abs(oldItems.size() - items.size());
                // Scans only the shared prefix using T.equals. Old [a,b,c] and new [a,x,c,d] give
                // firstChanged 1; an identical overlap leaves -1.
                for (int i = 0; i < oldItems.size() && i < items.size(); i++) {
                    if (oldItems.get(i).equals(items.get(i)) == false) {
                        firstChanged = i;
                        break;
                    }
                }
                return true;
            }

            @Override
            public void onFinished(boolean success, BaseAsyncTask task) throws Exception {
                if (getActivity() == null)
                    return;
                if (items != null && items.size() == 0)
                    emptyView.setVisibility(View.VISIBLE);
                else
                    emptyView.setVisibility(View.GONE);
                // A fresh listener is set on each refresh so clicks keep reaching onItemClick.
                adapter.itemClickListener = new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        FgBaseRecyclerLoadBg.this.onItemClick(view, position);
                    }
                };
                // Replaces the existing adapter's contents in place, and notifyDataSetChanged
                // below redraws the whole list. Unlike loadData, a refresh never calls
                // onDataLoaded.
                adapter.clearItems(false);
                adapter.addItems(items, false);

                if (firstChanged == -1)
                    adapter.notifyDataSetChanged();
                else
                    adapter.notifyDataSetChanged();
                progressBar.setVisibility(View.GONE);
            }
        }, false).executeOnExecutor(BaseAsyncTask.EXECUTOR);

    }

    /**
     * should not on main thread
     */
    public abstract ArrayList<T> loadItems();

    public abstract ObjectListAdapter<T> createAdapter();

    /**
     * Converts single taps on RecyclerView rows into OnItemClickListener calls carrying the row
     * view and its adapter position.
     */
    static class ItemClickTouchListener implements RecyclerView.OnItemTouchListener {
        GestureDetector gestureDetector;
        private AdapterView.OnItemClickListener itemClickListener;

        public ItemClickTouchListener(Context context, AdapterView.OnItemClickListener listener) {
            this.itemClickListener = listener;

            // Because onSingleTapUp returns true, onTouchEvent reports true only on the up event
            // of a tap, not for scrolls or long presses.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }
            });
        }

        @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            // The child check comes first, so events over empty space never reach the detector;
            // the listener gets a null parent and id 0.
            if(childView != null && itemClickListener != null && gestureDetector.onTouchEvent(e)) {
                // getChildAdapterPosition can return RecyclerView.NO_POSITION (-1), for example
                // for a row being removed.
                itemClickListener.onItemClick(null, childView, rv.getChildAdapterPosition(childView), 0L);
            }
            // Never intercepts, so RecyclerView keeps offering each event of the gesture here, and
            // scrolling and child clicks work as before.
            return false;
        }

        @Override public void onTouchEvent(RecyclerView rv, MotionEvent e) {}

        @Override public void onRequestDisallowInterceptTouchEvent (boolean b) {}
    }
}
