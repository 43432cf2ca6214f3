/*
 * ListFragment base that, once its activity is created, builds the adapter with createAdapter,
 * fills it synchronously with getItems and attaches it. getAdapter returns null until then.
 */
package generalUtils.ui;

import android.os.Bundle;
import android.support.v4.app.ListFragment;

import java.util.ArrayList;

import generalUtils.ui.adapters.ItemListAdapter;

public abstract class FgBaseListview<T> extends ListFragment {
    protected ItemListAdapter<T> adapter;

    public ItemListAdapter<T> getAdapter() {
        return adapter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        adapter = createAdapter();
        adapter.addItems(getItems());
        setListAdapter(adapter);
    }

    public abstract ItemListAdapter<T> createAdapter();

    public abstract ArrayList<T> getItems();
}
