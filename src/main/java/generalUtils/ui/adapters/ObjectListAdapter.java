package generalUtils.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import generalUtils.ui.adapters.base.RowBinder;
import generalUtils.ui.adapters.base.click.ClickTagHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of T whose rows come from the binders of createRowBinders.
 * Subclasses call init(Context) in their constructor. getViewType(item) must return the view type
 * a binder was constructed with; the order of the binders does not matter.
 */
public abstract class ObjectListAdapter<T> extends RecyclerView.Adapter<ObjectListAdapter.RowViewHolder> {
    /**
     * Gets a tap on a whole row, with a null parent and the adapter position.
     */
    public AdapterView.OnItemClickListener itemClickListener;
    /**
     * When true, rows fade in the first time each position is shown.
     */
    protected boolean animate;
    private Context context;
    private RowBinder<?, ?>[] rowBinders;
    private final ArrayList<T> items = new ArrayList<>();
    private int lastAnimatedPosition = -1;

    protected void init(Context context) {
        this.context = context;
        this.rowBinders = createRowBinders();
    }

    public Context getContext() {
        return context;
    }

    protected abstract RowBinder<?, ?>[] createRowBinders();

    public abstract int getViewType(T item);

    public T getItem(int position) {
        return items.get(position);
    }

    /**
     * The adapter's own list, not a copy.
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * A null list adds nothing.
     */
    public void addItems(List<T> newItems, boolean notify) {
        if (newItems != null) {
            items.addAll(newItems);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public void clearItems(boolean notify) {
        items.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return getViewType(getItem(position));
    }

    @Override
    public RowViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RowBinder<?, ?> binder = findBinder(viewType);
        View rowView = binder.newRowView(parent);
        final RowViewHolder viewHolder = new RowViewHolder(rowView, binder, binder.newRowHolder(rowView));
        rowView.setTag(viewHolder.rowHolder);
        ((RowBinder) binder).bindButtons(viewHolder.rowHolder, viewHolder.clickTagHelper);
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = viewHolder.getAdapterPosition();
                if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                    itemClickListener.onItemClick(null, v, position, getItemId(position));
                }
            }
        });
        return viewHolder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RowViewHolder viewHolder, int position) {
        T item = getItem(position);
        viewHolder.clickTagHelper.setItem(item);
        ((RowBinder) viewHolder.binder).bindData(item, viewHolder.rowHolder, position);
        View rowView = viewHolder.itemView;
        if (animate && position > lastAnimatedPosition) {
            lastAnimatedPosition = position;
            rowView.setAlpha(0f);
            rowView.animate().alpha(1f).setDuration(300).start();
        }
    }

    private RowBinder<?, ?> findBinder(int viewType) {
        for (RowBinder<?, ?> binder : rowBinders) {
            if (binder.getViewType() == viewType) {
                return binder;
            }
        }
        throw new IllegalStateException("No row binder for view type " + viewType);
    }

    /**
     * Holds a row view with its binder, the binder's holder and the row's click helper.
     */
    public static class RowViewHolder extends RecyclerView.ViewHolder {
        final RowBinder<?, ?> binder;
        final Object rowHolder;
        final ClickTagHelper clickTagHelper;

        RowViewHolder(View itemView, RowBinder<?, ?> binder, Object rowHolder) {
            super(itemView);
            this.binder = binder;
            this.rowHolder = rowHolder;
            this.clickTagHelper = new ClickTagHelper(binder);
        }
    }
}
