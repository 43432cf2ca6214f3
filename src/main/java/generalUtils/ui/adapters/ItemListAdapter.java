package generalUtils.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.adapters.base.RowBinder;
import generalUtils.ui.adapters.base.click.ClickTagHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView adapter over a list of T whose rows come from the binders of createRowBinders.
 * getViewType(item) must return the view type a binder was constructed with; the order of the
 * binders does not matter.
 */
public abstract class ItemListAdapter<T> extends BaseAdapter {
    private final Context context;
    private final ArrayList<T> items = new ArrayList<>();
    private RowBinder<?, ?>[] rowBinders;

    public ItemListAdapter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    protected abstract RowBinder<?, ?>[] createRowBinders();

    public abstract int getViewType(T item);

    /**
     * A null list adds nothing.
     */
    public void addItems(List<T> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    public void setItems(List<T> newItems) {
        items.clear();
        addItems(newItems);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return binders().length;
    }

    /**
     * ListView wants 0..count-1, so this is the index of the item's binder.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = getViewType(getItem(position));
        RowBinder<?, ?>[] binders = binders();
        for (int i = 0; i < binders.length; i++) {
            if (binders[i].getViewType() == viewType) {
                return i;
            }
        }
        throw new IllegalStateException("No row binder for view type " + viewType);
    }

    @Override
    @SuppressWarnings("unchecked")
    public View getView(int position, View convertView, ViewGroup parent) {
        RowBinder binder = binders()[getItemViewType(position)];
        View rowView = convertView;
        if (rowView == null) {
            rowView = binder.newRowView(parent);
            rowView.setTag(binder.newRowHolder(rowView));
            ClickTagHelper clickTagHelper = new ClickTagHelper(binder);
            rowView.setTag(R.id.row_click_helper, clickTagHelper);
            binder.bindButtons(rowView.getTag(), clickTagHelper);
        }
        T item = getItem(position);
        ((ClickTagHelper) rowView.getTag(R.id.row_click_helper)).setItem(item);
        binder.bindData(item, rowView.getTag(), position);
        return rowView;
    }

    private RowBinder<?, ?>[] binders() {
        if (rowBinders == null) {
            rowBinders = createRowBinders();
        }
        return rowBinders;
    }
}
