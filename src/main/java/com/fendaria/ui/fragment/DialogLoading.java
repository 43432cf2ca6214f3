/*
 * A dialog with a progress bar, a status text, a close button and a banner ad slot. Callers may
 * call setMessage before or after the view exists: text set early is kept in message and applied
 * in onCreateView. The banner is shown into adsLayout when the view is built. It is destroyed, and
 * the container emptied, in onDestroyView.
 */
package com.fendaria.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ads.banner.BannerAds;

public class DialogLoading extends DialogFragment {


    private ProgressBar progressBar;
    private TextView tvProgress;
    private View btnComplete;
    private String message;
    public ViewGroup adsLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Window features must be requested before the dialog gets its content, so this runs
        // first, ahead of inflating the layout.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // The dialog spans the full screen width, while its height follows the inflated content.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View v = inflater.inflate(R.layout.dialog_loading, container, false);
        adsLayout = (ViewGroup) v.findViewById(R.id.adsLayout);
        progressBar = (ProgressBar) v.findViewById(R.id.progressBar);
        tvProgress = (TextView) v.findViewById(R.id.tvProgress);
        // Tapping the complete button only dismisses the dialog; any other reaction to closing has
        // to come from the dialog's lifecycle.
        btnComplete = v.findViewById(R.id.btnComplete);
        btnComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // A message set before the view existed was held in message, so it is applied now that
        // tvProgress is bound.
        if (message != null) {
            setMessage(message);
        }
        BannerAds.showBanner(getActivity(), adsLayout, true);
        return v;
    }


    @Override
    public void onDestroyView() {
        Log.d("aa", "onDestroyView");
        try {
            // Tears down the view at child 0 of adsLayout before the container is cleared. Any
            // exception is printed and teardown still reaches super.onDestroyView.
            BannerAds.destroyBanner(adsLayout.getChildAt(0));
            adsLayout.removeAllViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroyView();
    }

    // Shows the text now if the view exists, otherwise keeps it for onCreateView
    public void setMessage(String text) {
        // While tvProgress is null the view is not built yet, so the text is parked in message.
        if (tvProgress != null) {
            tvProgress.setText(text);
        } else {
            this.message = text;
        }
    }


}
