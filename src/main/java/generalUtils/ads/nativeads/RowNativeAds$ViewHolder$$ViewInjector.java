/*
 * Fills the holder's containerAds FrameLayout from the source by id, failing if it is missing, and
 * reset clears that field again.
 */
package generalUtils.ads.nativeads;

import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class RowNativeAds$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RowNativeAds.ViewHolder target, Object source) {
    target.containerAds = (FrameLayout) finder.findRequiredView(source, R.id.containerAds, "field 'containerAds'");
  }

  public static void reset(RowNativeAds.ViewHolder target) {
    target.containerAds = null;
  }
}
