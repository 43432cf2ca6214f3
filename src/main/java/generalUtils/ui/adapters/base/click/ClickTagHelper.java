package generalUtils.ui.adapters.base.click;

import android.view.View;

import generalUtils.ui.adapters.base.RowBinder;

/**
 * Belongs to one row view: the adapter keeps the row's current item here, and a click on an
 * attached view reaches the binder's handleAction with that item and the view's event id.
 */
public class ClickTagHelper {
    private final RowBinder row;
    private Object item;

    public ClickTagHelper(RowBinder<?, ?> row) {
        this.row = row;
    }

    public void setItem(Object item) {
        this.item = item;
    }

    @SuppressWarnings("unchecked")
    public void attachEventId(View view, final int eventId) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                row.handleAction(v, item, eventId);
            }
        });
    }
}
