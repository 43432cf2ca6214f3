/*
 * Exit confirmation dialog that can also carry a promotion. It first tries to place a Facebook
 * native ad in layoutAds. If none is shown and ads are not removed, it promotes the preferred
 * marketing app with an icon and an invitation text. With a promotion, Install opens that app's
 * store page, marks the promotion dismissed and closes the activity. Without one, the buttons are
 * relabelled so that btnQuit acts as OK, which closes the activity, and btnInstall acts as cancel,
 * which only closes the dialog.
 */
package generalUtils.ads.nativeads;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.tienganh.tu.vung.hinh.anh.R;
import com.fendaria.utils.ContentUtils;

import generalUtils.ads.interstitial.AdsCenter;
import generalUtils.ads.myMarketing.MarketingApp;
import generalUtils.ads.myMarketing.PreferAdsManager;
import generalUtils.ui.MyApplication;
import generalUtils.util.AppUtils;

public class DialogConfirmExit extends DialogFragment {


    @InjectView(R.id.imvIcon)
    ImageView imvIcon;
    @InjectView(R.id.tvDes)
    TextView tvDes;
    @InjectView(R.id.layoutAds)
    ViewGroup layoutAds;
    @InjectView(R.id.btnQuit)
    Button btnQuit;
    @InjectView(R.id.btnInstall)
    Button btnInstall;


    /**
     * null means plain confirm mode; this one value decides both the texts in onCreateView and
     * what btnInstallClick does.
     */
    MarketingApp marketingApp;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        try {
            // A window feature must be requested before content is set, so the call is wrapped in
            // case the platform rejects it at this point.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_confirm_exit_ads, container, false);
        ButterKnife.inject(this, view);

        // Reset on every view creation so that a promotion from an earlier showing is never
        // reused.
        marketingApp = null;

        if (!NativeAdsHelper.showFbInGroup(layoutAds)) {
            if (!AdsCenter.isAdsRemoved()) {
                marketingApp = PreferAdsManager.getPreferApp();
                if (marketingApp != null) {
                    // The icon is fetched from the server as "/icon/<packageName>.png".
                    String url = ContentUtils.server("http://203.0.113.10") + "/icon/" + marketingApp.packageName + ".png";
                    MyApplication.getImageLoader().displayImage(url, imvIcon);
                    tvDes.setText(Html.fromHtml(String.format("Bạn chưa có \"<b>%s</b>\"? Nhận miễn phí ngay!", marketingApp.title)));
                }
            }

        }

        // Covers both the case where the Facebook ad was shown and the case where no preferred app
        // was found.
        if (marketingApp == null) {
            tvDes.setText(R.string.confirm_quit_mes);
            btnQuit.setText(R.string.OK);
            btnInstall.setText(R.string.cancel);
        }
        return view;
    }

    @OnClick(R.id.btnInstall)
    void btnInstallClick() {
        // In plain mode this button is labelled cancel and only closes the dialog.
        if (marketingApp == null) {
            dismiss();
        } else {
            AppUtils.openStorePage(getActivity(), marketingApp.packageName);
            PreferAdsManager.dismiss(marketingApp.packageName);
            getActivity().finish();
        }
    }

    @OnClick(R.id.btnQuit)
    void btnQuitClick() {
        getActivity().finish();
    }


    /**
     * Shows the dialog with an empty argument bundle under the tag "DialogConfirmExit"; always
     * returns true.
     */
    public static boolean show(FragmentActivity context) {
        DialogFragment dialog = new DialogConfirmExit();
        Bundle bundle = new Bundle();
        dialog.setArguments(bundle);
        dialog.show(context.getSupportFragmentManager(), "DialogConfirmExit");
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }
}
