/*
 * Describes one native ad slot in a list. large and fullWidth are the size flags that RowNativeAds
 * passes to NativeAdsHelper.show, and position is the slot index. nativeAd is left null by the
 * constructor.
 */
package generalUtils.ads.nativeads;

import com.fendaria.ui.objects.BaseObject;
import com.facebook.ads.NativeAd;

public class NativeAdItem extends BaseObject {
    public NativeAd nativeAd;
    public boolean large;
    public int position;
    public boolean fullWidth;

    public NativeAdItem(boolean large, boolean fullWidth, int position) {
        super();
        this.large = large;
        this.fullWidth = fullWidth;
        this.position = position;
    }
}
