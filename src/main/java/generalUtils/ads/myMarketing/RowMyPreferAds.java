/*
 * Inflates the row layout, shows the app's title and tags the install button with event 1. When
 * that event comes back, the row opens the store page and saves the flag that makes getPreferApp
 * skip the app from then on.
 */
package generalUtils.ads.myMarketing;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ui.adapters.BaseRow;
import generalUtils.ui.adapters.base.click.ClickTagHelper;
import generalUtils.util.AppUtils;

/**
 * List row of a promoted app (MarketingApp): its name and an install button that opens its store
 * page and stops the promotion.
 */
public class RowMyPreferAds extends BaseRow<MarketingApp, RowMyPreferAds.ViewHolder> {
    /**
     * The event id attached to the install button and matched in handleAction; any other id does
     * nothing.
     */
    private static final int EVENT_INSTALL = 1;

    public RowMyPreferAds(Context context, int type) {
        super(context, type);
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.row_my_prefer_ads, parent, false);
    }

    @Override
    protected ViewHolder createViewHolder(View view) {
        return new ViewHolder(view);
    }

    @Override
    public void bindData(MarketingApp app, ViewHolder holder, int position) {
        holder.tvTitle.setText(app.title);
    }

    @Override
    public void bindButtons(ViewHolder holder, ClickTagHelper clickTagHelper) {
        // The helper routes a click on this button back to handleAction with EVENT_INSTALL.
        clickTagHelper.attachEventId(holder.btnInstall, EVENT_INSTALL);
    }

    @Override
    public void handleAction(View v, MarketingApp app, int eventId) {
        if (eventId == EVENT_INSTALL) {
            // The context must be an Activity here, or the cast throws.
            AppUtils.openStorePage((Activity) context, app.packageName);
            // The app is dismissed as soon as its store page opens, whether or not it is then
            // installed.
            PreferAdsManager.dismiss(app.packageName);
        }
    }

    static class ViewHolder {
        final TextView tvTitle;
        final Button btnInstall;

        ViewHolder(View view) {
            tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            btnInstall = (Button) view.findViewById(R.id.btnInstall);
        }
    }
}
