/*
 * Binds the ten views of a RowPartDetailBaiTap row to its ViewHolder. inject resolves each id in
 * the source through the finder and casts the result to the field's widget type, and reset sets
 * every one of those fields back to null.
 */
package com.fendaria.ui.bhDetail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class RowPartDetailBaiTap$ViewHolder$$ViewInjector {
  /**
   * Each lookup passes a description naming its field, which the finder uses in its error if the
   * id is absent from the layout. The casts assume the layout gives each id the matching widget,
   * for example a Button for btnStart and an ImageView for imvIcon.
   */
  public static void inject(ButterKnife.Finder finder, final RowPartDetailBaiTap.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'");
    target.tvDes = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvTitleChild, "field 'tvTitleChild'");
    target.tvTitleChild = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvContent, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.imvIcon, "field 'imvIcon'");
    target.imvIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tvTongCau, "field 'tvTongCau'");
    target.tvTongCau = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvDiemHienTai, "field 'tvDiemHienTai'");
    target.tvDiemHienTai = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvStatus, "field 'tvStatus'");
    target.tvStatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.tvNeedMoreForPass, "field 'tvNeedMoreForPass'");
    target.tvNeedMoreForPass = (TextView) view;
    view = finder.findRequiredView(source, R.id.btnStart, "field 'btnStart'");
    target.btnStart = (Button) view;
  }

  /**
   * After reset the holder keeps no reference to the row's views, and every field reads null until
   * inject runs again.
   */
  public static void reset(RowPartDetailBaiTap.ViewHolder target) {
    target.tvTitle = null;
    target.tvDes = null;
    target.tvTitleChild = null;
    target.tvContent = null;
    target.imvIcon = null;
    target.tvTongCau = null;
    target.tvDiemHienTai = null;
    target.tvStatus = null;
    target.tvNeedMoreForPass = null;
    target.btnStart = null;
  }
}
