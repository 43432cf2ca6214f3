/*
 * Fragment base that builds its own view in code: a FrameLayout holding a centered large
 * ProgressBar beneath a full-size RecyclerView with a vertical LinearLayoutManager. Inside
 * onCreateView it runs onPrepare, then calls loadItems directly on the calling thread. It then
 * creates, fills and attaches the adapter before hiding the progress bar. Row taps reach the
 * onItemClick hook through FgBaseRecyclerLoadBg.ItemClickTouchListener.
 */
package generalUtils.ui;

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

import generalUtils.ui.adapters.ObjectListAdapter;

import java.util.ArrayList;

public abstract class FgBaseRecycler<T> extends Fragment {
    protected ObjectListAdapter<T> adapter;
    protected RecyclerView recyclerView;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout rootView = new FrameLayout(getActivity());

        progressBar = new ProgressBar(getActivity(), null, android.R.attr.progressBarStyleLarge);
        rootView.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // Added after the progress bar, so FrameLayout draws the list on top of it.
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        rootView.addView(recyclerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Reuses the tap detector from FgBaseRecyclerLoadBg; each tap is forwarded to onItemClick
        // with the adapter position.
        recyclerView.addOnItemTouchListener(new FgBaseRecyclerLoadBg.ItemClickTouchListener(getActivity(), new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                FgBaseRecycler.this.onItemClick(view, position);
            }
        }));
        // Runs once the views exist and before loadItems, so subclasses can configure recyclerView
        // or any state that loadItems uses.
        onPrepare();

        ArrayList<T> items = loadItems();
        // If the fragment lost its activity while loading, the bare view is returned with no
        // adapter and the progress bar still visible.
        if (getActivity() == null)
            return rootView;
        adapter = createAdapter();
        adapter.addItems(items, true);
        recyclerView.setAdapter(adapter);

        progressBar.setVisibility(View.GONE);
        return rootView;
    }

    protected void onItemClick(View view, int position) {
    }

    protected void onPrepare() {
    }

    public abstract ObjectListAdapter<T> createAdapter();

    public abstract ArrayList<T> loadItems();
}
