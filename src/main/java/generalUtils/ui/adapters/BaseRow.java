package generalUtils.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import generalUtils.ui.adapters.base.RowBinder;

/**
 * Row binder built from a layout: subclasses inflate the row in createView, wrap it in a holder in
 * createViewHolder and fill it in bindData. The adapters keep the holder as the row view's tag.
 */
public abstract class BaseRow<T, VH> extends RowBinder<T, VH> {
    protected Context context;
    protected LayoutInflater inflater;

    public BaseRow(Context context, int viewType) {
        super(viewType);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    protected abstract View createView(LayoutInflater inflater, ViewGroup parent);

    protected abstract VH createViewHolder(View view);

    @Override
    public final View newRowView(ViewGroup parent) {
        return createView(inflater, parent);
    }

    @Override
    public final VH newRowHolder(View rowView) {
        return createViewHolder(rowView);
    }
}
