/*
 * Fills DialogConfirmExit's five view fields from the given source by id and routes clicks on
 * btnQuit and btnInstall to btnQuitClick and btnInstallClick. findRequiredView fails loudly when
 * an id is missing from the layout. reset nulls every field so that the dialog stops holding views
 * after onDestroyView.
 */
package generalUtils.ads.nativeads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class DialogConfirmExit$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DialogConfirmExit target, Object source) {
    target.imvIcon = (ImageView) finder.findRequiredView(source, R.id.imvIcon, "field 'imvIcon'");
    target.tvDes = (TextView) finder.findRequiredView(source, R.id.tvDes, "field 'tvDes'");
    target.layoutAds = (ViewGroup) finder.findRequiredView(source, R.id.layoutAds, "field 'layoutAds'");
    View view;
    // The description names both the field and the method, so an error about a missing view points
    // to both bindings.
    view = finder.findRequiredView(source, R.id.btnQuit, "field 'btnQuit' and method 'btnQuitClick'");
    target.btnQuit = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.btnQuitClick();
        }
      });
    view = finder.findRequiredView(source, R.id.btnInstall, "field 'btnInstall' and method 'btnInstallClick'");
    target.btnInstall = (Button) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View v
        ) {
          target.btnInstallClick();
        }
      });
  }

  /**
   * Reached through ButterKnife.reset in DialogConfirmExit.onDestroyView.
   */
  public static void reset(DialogConfirmExit target) {
    target.imvIcon = null;
    target.tvDes = null;
    target.layoutAds = null;
    target.btnQuit = null;
    target.btnInstall = null;
  }
}
