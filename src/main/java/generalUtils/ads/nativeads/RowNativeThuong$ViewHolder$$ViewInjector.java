/*
 * Fills the holder's icon, title and install button fields from the source by id, failing if any
 * is missing, and reset clears all three.
 */
package generalUtils.ads.nativeads;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

public class RowNativeThuong$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final RowNativeThuong.ViewHolder target, Object source) {
    target.imvIcon = (ImageView) finder.findRequiredView(source, R.id.imvIcon, "field 'imvIcon'");
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.btnInstall = (Button) finder.findRequiredView(source, R.id.btnInstall, "field 'btnInstall'");
  }

  public static void reset(RowNativeThuong.ViewHolder target) {
    target.imvIcon = null;
    target.tvTitle = null;
    target.btnInstall = null;
  }
}
