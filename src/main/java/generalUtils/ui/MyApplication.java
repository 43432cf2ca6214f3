package generalUtils.ui;

import android.app.Application;
import android.content.Context;
import android.os.Handler;

import com.activeandroid.ActiveAndroid;
import com.b.a.a.b.a.c;
import com.b.a.b.c_2;
import com.b.a.b.d_2;
import com.b.a.b.e_2;
import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.ads.interstitial.AdsCenter;
import generalUtils.volley.Request;
import generalUtils.volley.RequestQueue;
import generalUtils.volley.toolbox.Volley;

/**
 * Application singleton holding ads state, image loader setup, a main-thread handler and a request
 * queue built on first use.
 */
public class MyApplication extends Application {
    public AdsCenter adManager;
    public AdsConfigHolder adsConfig;
	public static final String TAG = MyApplication.class.getSimpleName();
	private RequestQueue requestQueue;
	/**
	 * Static accessors rely on onCreate having run; before that, instance is null.
	 */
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
        // instance is assigned first so getAppContext works during the rest of setup.
        instance = this;
        adsConfig = new AdsConfigHolder();
        adManager = new AdsCenter();
        initImageLoader();
        // Created in onCreate on the main thread, so anything posted to it runs on the main
        // looper.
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
    private void initImageLoader() {
        c_2 options = new c_2.a_2()
                .b(true)
                .a(true)
                .b(R.drawable.orca_photo_downloading)
                .a(R.drawable.orca_photo_downloading)
                .a(new com.b.a.b.c.b_2(300))
                .a();
        e_2 config = new e_2
                .a_2(getApplicationContext()).a(options)
                .a(3)
                .a(new c())
                .a(new com.b.a.b.b.a_2(false))
                .b(100 * 1024 * 1024)
                .a();
        d_2.a().a(config);
    }
    public static d_2 getImageLoader() {
        return d_2.a();
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request gets the same tag, so all queued requests can be matched by TAG together.
        req.setTag((Object) TAG);
        getRequestQueue().add(req);
	}
	private RequestQueue getRequestQueue() {
		// The queue is built on first use rather than in onCreate, with no locking around the
		// check.
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(getApplicationContext());
		}

		return requestQueue;
	}
}
