/*
 * Abstract list fragment that builds a FrameLayout holding a centered spinner and a RecyclerView,
 * then fetches its rows through getItems inside a LoadingTask. When the task finishes and the
 * fragment still has an activity, it shows or hides an empty label, builds an ObjectListAdapter
 * whose view types and row binders come from the subclass, hides the spinner and calls
 * onDataLoaded. Subclasses supply getItems, getItemType and createItemTypes, and may hook
 * initViews, onItemClick and onDataLoaded.
 */
package generalUtils.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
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
import generalUtils.ui.adapters.base.RowBinder;

import java.util.ArrayList;

public abstract class FgBaseRecyclerLoadBgSimple<T> extends Fragment {
    protected RecyclerView recyclerView;
    protected RecyclerView.LayoutManager layoutManager;
    protected ProgressBar progressBar;
    protected FrameLayout container;
    protected ObjectListAdapter<T> adapter;
    private TextView emptyView;
    /** Create the views + setup sub-classes */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Children stack in the order they are added: the spinner at the back, then the list, then
        // the empty label, which is added later and sits on top.
        this.container = new FrameLayout(getActivity());

        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleLarge);
        this.container.addView(progressBar, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        ));

        recyclerView = new RecyclerView(getActivity());

        // This must follow creating the RecyclerView, since the default layout manager takes its
        // context.
        layoutManager = createLayoutManager();
        recyclerView.setLayoutManager(layoutManager);

        this.container.addView(recyclerView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
        ));

        // initViews runs before loadData, so subclass setup is in place when loading starts.
        initViews();
        loadData();
        // Bottom padding equal to ads_height, with clipping off, lets the last rows scroll clear
        // of that strip while still drawing under it.
        recyclerView.setPadding(0, 0, 0, MyApplication.getAppContext().getResources().getDimensionPixelSize(
                R.dimen.ads_height));
        recyclerView.setClipToPadding(false);
        return this.container;
    }
    /**
     * The empty label is created on the first call for each view and added last, so it sits on top
     * of the list.
     * onCreateView must have run, since container is used here.
     */
    protected void setEmptyVisible(boolean isVisible) {
        if (emptyView == null || emptyView.getParent() != container) {
            emptyView = new TextView(getActivity());
            emptyView.setText(R.string.empty);
            container.addView(emptyView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT,
                    Gravity.CENTER
            ));
        }
        if (isVisible) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }
    protected void initViews() {}
    /**
     * Called inside the loading task's runInBackground; returning null hides the empty label
     * rather than showing it.
     */
    public abstract ArrayList<T> getItems();
    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(recyclerView.getContext());
    }
    public void loadData() {
        new LoadingTask(MyApplication.getAppContext(), new TaskCallback() {
            // Set by runInBackground and read by onFinished, carrying the result from one callback
            // to the other.
            ArrayList<T> items;

            @Override
            public boolean runInBackground(LoadingTask task) throws Exception {
                items = getItems();
                return true;
            }

            @Override
            public void onFinished(boolean result, BaseAsyncTask task) throws Exception {
                // When the fragment has no activity, the result is dropped and the spinner stays.
                if (getActivity() != null) {
                    if (items != null && items.size() == 0) {
                        setEmptyVisible(true);
                    } else {
                        setEmptyVisible(false);
                    }
                    // A new adapter is built on each load, so calling loadData again replaces the
                    // list rather than appending to it.
                    adapter = new ItemAdapter<T>(getActivity(), FgBaseRecyclerLoadBgSimple.this);
                    adapter.itemClickListener = new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            // Only the view and position are passed on; the parent and id are
                            // ignored.
                            FgBaseRecyclerLoadBgSimple.this.onItemClick(view, position);
                        }
                    };
                    adapter.addItems(items, true);
                    recyclerView.setAdapter(adapter);
                    progressBar.setVisibility(View.GONE);
                    onDataLoaded();
                }
            }
        }, false).executeOnExecutor(BaseAsyncTask.DEFAULT_EXECUTOR);
    }
    protected void onItemClick(View view, int position) {

    }
    protected void onDataLoaded() {

    }
    /**
     * Static class holding an explicit owner reference, delegating view types and row binders to
     * the fragment's abstract methods.
     */
    private static class ItemAdapter<T> extends ObjectListAdapter<T> {
        private final FgBaseRecyclerLoadBgSimple owner;

        public ItemAdapter(Context context, FgBaseRecyclerLoadBgSimple owner) {
            this.owner = owner;
            init(context);
        }

        @Override public int getViewType(T item) {
            return owner.getItemType(item);
        }

        @Override protected RowBinder<?, ?>[] createRowBinders() {
            return owner.createItemTypes();
        }
    }
    /**
     * Gives each item's view type for the adapter; it is paired with the binders from
     * createItemTypes.
     */
    protected abstract int getItemType(T item);
    protected abstract RowBinder<?, ?>[] createItemTypes();
}
