/*
 * Row binder for NativeAdItem entries. It inflates row_native_ads, binds containerAds through the
 * ViewHolder, and hands each item to NativeAdsHelper.show, which draws the ad inside that
 * container using the item's fullWidth and large flags.
 */
package generalUtils.ads.nativeads;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.adapters.BaseRow;

public class RowNativeAds extends BaseRow {

    public RowNativeAds(Context context, int type) {
        super(context, type);
    }

    @Override
    public void bindData(Object data, Object holder, int row) {
        // Data must be a NativeAdItem and the holder must come from createViewHolder; anything
        // else fails the casts with a ClassCastException.
        bindAd((NativeAdItem) data, (ViewHolder) holder, row);
    }

    @Override
    protected Object createViewHolder(View rootView) {
        return createHolder(rootView);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_native_ads, parent, false);
    }

    protected ViewHolder createHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    public void bindAd(NativeAdItem nativeAd, ViewHolder holder, int row) {
        // The context given to the constructor must be an Activity, or this cast fails.
        NativeAdsHelper.show((Activity) context, holder.containerAds, nativeAd, nativeAd.fullWidth, nativeAd.large, true);
    }

    static class ViewHolder {
        ViewHolder(View rootView) {
            ButterKnife.inject(this, rootView);
        }

        @InjectView(R.id.containerAds)
        FrameLayout containerAds;
    }
}
