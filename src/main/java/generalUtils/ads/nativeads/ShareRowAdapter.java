/*
 * Provides a fixed share row for the list adapter base, inflating its own layout and binding no
 * data. createView supplies the view with attachToRoot false, so the list attaches it, and
 * createViewHolder wraps it in a holder that ButterKnife injects. Because bindData is empty, every
 * position shows the same content.
 */
package generalUtils.ads.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.adapters.BaseRow;

/**
 * Static share row. bindData binds nothing because the layout carries all its content.
 */
public class ShareRowAdapter extends BaseRow<Object, ShareRowAdapter.ShareRowHolder> {

    public ShareRowAdapter(Context context, int rowType) {
        super(context, rowType);
    }

    static class ShareRowHolder {

        ShareRowHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_share_fb_thuong, parent, false);
    }

    @Override
    protected ShareRowHolder createViewHolder(View view) {
        return new ShareRowHolder(view);
    }

    @Override
    public void bindData(Object object, ShareRowHolder holder, int position) {

    }
}
