/*
 * Binds FgSettingNotification's time label, set-time button and message box from a source by
 * resource id, and sends clicks on the button to the fragment's onClick. findRequiredView fails
 * when an id is absent; the quoted text names the field that needed it.
 */
package com.fendaria.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class FgSettingNotification$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fendaria.ui.fragment.FgSettingNotification target, Object source) {
    View view;
    target.tvTime = (android.widget.TextView) finder.findRequiredView(source, R.id.tvTime, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.btnSetTime, "field 'btnSetTime' and method 'onClick'");
    target.btnSetTime = (android.widget.Button) view;
    view.setOnClickListener(
      new android.view.View.OnClickListener() {
        @Override public void onClick(
          android.view.View p0
        ) {
          target.onClick();
        }
      });
    target.edtMessage = (android.widget.EditText) finder.findRequiredView(source, R.id.edtMessage, "field 'edtMessage'");
  }

  /**
   * Drops the three view references so the fragment holds no views once its view is gone.
   */
  public static void reset(com.fendaria.ui.fragment.FgSettingNotification target) {
    target.tvTime = null;
    target.btnSetTime = null;
    target.edtMessage = null;
  }
}
