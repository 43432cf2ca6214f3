/*
 * Row binder for app install ads of type NativeAdDetails, used as view type 0 in FgKiemVang.
 * Binding shows the ad's title and image and reports a display. The install button is tagged with
 * event id 1, and a click on it promises 200 gold in a toast, records the click for
 * TrackInstallReceiver and reports the click to StartAppNativeAds.
 */
package generalUtils.ads.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.startapp.android.publish.nativead.NativeAdDetails;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.MyApplication;
import generalUtils.ui.adapters.BaseRow;
import generalUtils.ui.adapters.base.click.ClickTagHelper;
import generalUtils.util.AppUtils;

public class RowNativeThuong extends BaseRow {

    public RowNativeThuong(Context context, int type) {
        super(context, type);
    }

    @Override
    public void bindButtons(Object holder, ClickTagHelper clickTagHelper) {
        bindInstall((ViewHolder) holder, clickTagHelper);
    }

    @Override
    public void bindData(Object data, Object holder, int row) {
        bindDetails((NativeAdDetails) data, (ViewHolder) holder, row);
    }

    @Override
    protected Object createViewHolder(View rootView) {
        return createHolder(rootView);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_native_thuong, parent, false);
    }

    protected ViewHolder createHolder(View rootView) {
        return new ViewHolder(rootView);
    }

    public void bindDetails(NativeAdDetails nativeAdItem, ViewHolder holder, int row) {
        holder.tvTitle.setText(nativeAdItem.getTitle());
        MyApplication.getImageLoader().displayImage(nativeAdItem.getImageUrl(), holder.imvIcon);
        // A display is reported on every bind, so a row that is rebound after scrolling reports
        // again.
        StartAppNativeAds.trackDisplay(nativeAdItem);
    }

    public void bindInstall(ViewHolder holder, ClickTagHelper clickTagHelper) {
        // Event id 1 is the id that handleAction later receives and matches in handleInstallClick.
        clickTagHelper.attachEventId(holder.btnInstall, 1);
    }

    @Override
    public void handleAction(View v, Object data, int id) {
        handleInstallClick(v, (NativeAdDetails) data, id);
    }


    public void handleInstallClick(View v, NativeAdDetails nativeAdItem, int id) {
        // Only id 1 is handled; clicks carrying any other id do nothing.
        switch (id) {
            case 1:
                AppUtils.showToast("Sau khi cài đặt thành công, bạn sẽ nhận được 200 vàng");
                // Raises the pending install count that TrackInstallReceiver.onReceive uses to
                // award gold.
                TrackInstallReceiver.recordInstallClick();
                StartAppNativeAds.trackClick(nativeAdItem);
                break;
        }

    }

    static class ViewHolder {
        ViewHolder(View rootView) {
            ButterKnife.inject(this, rootView);
        }

        @InjectView(R.id.imvIcon)
        ImageView imvIcon;
        @InjectView(R.id.tvTitle)
        TextView tvTitle;
        @InjectView(R.id.btnInstall)
        Button btnInstall;

    }
}
