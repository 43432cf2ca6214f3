/*
 * Application class that holds process-wide singletons: it stores itself in a static field on
 * create, then builds the ads holders, configures the image loader and creates a main-thread
 * Handler. The static accessors hand these out, so they work only after onCreate has run. A Volley
 * request queue is created lazily on first use, and every request added through it is tagged with
 * the class name.
 */
package generalUtils.ui;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.activeandroid.ActiveAndroid;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.decode.BaseImageDecoder;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ads.interstitial.AdsCenter;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class MyApplication extends Application {
    public AdsCenter adManager;
    public AdsConfigHolder adsConfig;
	public static final String TAG = MyApplication.class.getSimpleName();
	private RequestQueue requestQueue;
	public static Context getAppContext() {
		return instance.getApplicationContext();
	}
	private static MyApplication instance;
	public static MyApplication getInstance() {
        return instance;
    }
    private Handler mainHandler;

	@Override
	public void onCreate() {
		super.onCreate();
        // Assigned first so that code run by the constructors below can already reach getInstance.
        instance = this;
        adsConfig = new AdsConfigHolder();
        adManager = new AdsCenter();
        initImageLoader();
        // onCreate runs on the main thread, so this Handler posts to the main looper.
        mainHandler = new Handler();
	}

	@Override
	public void onTerminate() {
		super.onTerminate();
		ActiveAndroid.dispose();
	}
    public static AdsCenter getAdManager() {
        return getInstance().adManager;
    }
    public static String getStringById(int resId) {
        return instance.getString(resId);
    }
    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Runtime.getRuntime().gc();
    }
    public static Handler getMainHandler() {
        return getInstance().mainHandler;
    }
    /**
     * Images are cached in memory and on disk up to 100 MB (100*1024*1024 bytes), decoded on three
     * threads and faded in over 300 ms, with the same drawable shown while loading and on failure.
     */
    private void initImageLoader() {
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .showImageOnLoading(R.drawable.orca_photo_downloading)
                .showImageOnFail(R.drawable.orca_photo_downloading)
                .displayer(new FadeInBitmapDisplayer(300))
                .build();
        ImageLoaderConfiguration config = new ImageLoaderConfiguration
                .Builder(getApplicationContext()).defaultDisplayImageOptions(options)
                .threadPoolSize(3)
                .memoryCache(new WeakMemoryCache())
                .imageDecoder(new BaseImageDecoder(false))
                .diskCacheSize(100 * 1024 * 1024)
                .build();
        ImageLoader.getInstance().init(config);
    }
    public static ImageLoader getImageLoader() {
        return ImageLoader.getInstance();
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // The shared tag lets every queued request be cancelled together by tag.
        req.setTag(TAG);
        getRequestQueue().add(req);
	}
	private RequestQueue getRequestQueue() {
		// Created on first use with the application context, so it is not tied to any activity.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}

		return requestQueue;
	}
}
