package generalUtils.ads.nativeads;

/**
 * Marker type held by StartAppNativeAds.
 */
public class NativeAdStub {

}
