/*
 * ListFragment base that calls loadItems on a new thread once the activity is created. It then
 * posts adapter creation, attachment and the onDataLoaded hook to MyApplication's main handler.
 */
package generalUtils.ui;

import android.os.Bundle;
import android.support.v4.app.ListFragment;

import java.util.ArrayList;

import generalUtils.ui.adapters.ItemListAdapter;

public abstract class FgBaseListviewLoadBg<T> extends ListFragment {
    protected ItemListAdapter<T> adapter;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        new Thread(new Runnable() {
            ArrayList<T> items;
            @Override
            public void run() {
                items = loadItems();
                // The loaded list travels through the outer Runnable's field. adapter stays null
                // until this posted step runs, so subclasses should wait for onDataLoaded before
                // using it.
                MyApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        adapter = createAdapter();
                        setListAdapter(adapter);
                        adapter.addItems(items);
                        onDataLoaded();
                    }
                });
            }
        }).start();

    }

    protected void onDataLoaded() {
    }

    public abstract ItemListAdapter<T> createAdapter();

    /**
     * should not on main thread
     */
    public abstract ArrayList<T> loadItems();
}
