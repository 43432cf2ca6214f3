/*
 * Butter Knife binding for DialogContainerActivity: inject looks up the title and close views in
 * source and stores them in the activity's fields, and reset clears them.
 */
package com.fendaria.utils;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class DialogContainerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.fendaria.utils.DialogContainerActivity target, Object source) {
    View view;
    // findRequiredView throws when the layout lacks the id.
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.btnClose, "field 'btnClose'");
    target.btnClose = (android.widget.TextView) view;
  }

  public static void reset(DialogContainerActivity target) {
    target.tvTitle = null;
    target.btnClose = null;
  }
}
