package generalUtils.ui.adapters.base;

import android.view.View;
import android.view.ViewGroup;

import generalUtils.ui.adapters.base.click.ClickTagHelper;

/**
 * One kind of list row: builds its view and holder and binds items of type T into it. The
 * adapters pick the binder whose view type equals the one reported for the item.
 */
public abstract class RowBinder<T, VH> {
    private final int viewType;

    protected RowBinder(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public abstract View newRowView(ViewGroup parent);

    public abstract VH newRowHolder(View rowView);

    public abstract void bindData(T item, VH holder, int position);

    /**
     * Called once per new row view; attach click event ids to its buttons here.
     */
    public void bindButtons(VH holder, ClickTagHelper clickTagHelper) {
    }

    /**
     * A click on a view given to ClickTagHelper.attachEventId, with the row's current item.
     */
    public void handleAction(View view, T item, int eventId) {
    }
}
