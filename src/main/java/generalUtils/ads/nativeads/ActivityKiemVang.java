/*
 * Shows the player's gold balance in the action bar and hosts a list where gold can be earned,
 * either by sharing the app or by installing apps from native ads. The list fragment is rebuilt
 * through loadData when a TaggedValue event with intValue 19 arrives and after a share succeeds.
 * The share result comes back to onActivityResult under request code 100, which adds 200 gold and
 * records the share time. The gold total is kept in Prefs under "GOLD" and defaults to 200 when
 * nothing is stored yet.
 */
package generalUtils.ads.nativeads;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.fendaria.ui.objects.Session;
import com.startapp.android.publish.nativead.NativeAdDetails;
import com.tienganh.tu.vung.hinh.anh.R;

import de.greenrobot.event.EventBus;

import generalUtils.ads.ActivityBill;
import generalUtils.events.TaggedValue;
import generalUtils.ui.ActivityShareFbManager;
import generalUtils.ui.FgBaseRecyclerLoadBgSimple;
import generalUtils.ui.GeneralBackActionbar;
import generalUtils.ui.MyApplication;
import generalUtils.ui.adapters.base.RowBinder;
import generalUtils.util.AppUtils;
import generalUtils.util.Prefs;

import java.util.ArrayList;

public class ActivityKiemVang extends GeneralBackActionbar {

    private FgKiemVang fragment;

    /**
     * Convenience launcher; the activity is started as a plain new screen with no extras or result
     * expected.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ActivityKiemVang.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the fragment is attached, so it comes before any loadNativeAds call the
        // fragment makes from onDataLoaded.
        MyApplication.getAdManager().startAppManager.init(this);
        setContentView(R.layout.activity_container);

        fragment = new FgKiemVang();
        // The fragment instance is kept in a field because onEvent and onActivityResult call
        // loadData on it directly.
        getSupportFragmentManager().beginTransaction().replace(R.id.layoutContent, fragment).commit();
        // Registration happens after the fragment field is set, so an incoming event never finds
        // it null; it is undone in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title is re-read on every resume, so gold added elsewhere, such as by
        // TrackInstallReceiver while this screen was in the background, shows on return.
        int no = Prefs.getInt("GOLD", 200);
        getSupportActionBar().setTitle(no + "(vàng)");
    }


    public void onEvent(TaggedValue event) {
        // event 19 asks for the list to be reloaded
        if (event.intValue == 19) {
            fragment.loadData();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.kiem_vang, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            case R.id.kiemVang:
                ActivityBill.launch(this, "100gold");
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the request code FgKiemVang passes to ActivityShareFbManager.start. Example:
        // a stored 350 becomes 550; with nothing stored, the default 200 becomes 400.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            int no = Prefs.getInt("GOLD", 200);
            no += 200;
            getSupportActionBar().setTitle(no + "(vàng)");
            Prefs.saveInt("GOLD", no);
            // Saving the share time before loadData makes the reloaded list drop the share row for
            // the next two hours.
            Prefs.saveLong("LAST_TIME_SHARE", System.currentTimeMillis());
            fragment.loadData();
            AppUtils.showToast("Bạn đã nhận được 200 vàng");
        }
    }


    /**
     * Holds a mixed list: a Session object stands for the single share row, and each
     * NativeAdDetails is one ad row.
     */
    public static class FgKiemVang extends FgBaseRecyclerLoadBgSimple<Object> {

        /**
         * Stays null until the ad source has delivered ads; onDataLoaded treats null as a sign
         * that it must request a load.
         */
        private ArrayList<NativeAdDetails> nativeAds;


        @Override
        public ArrayList<Object> getItems() {
            ArrayList<Object> list = new ArrayList<>();
            nativeAds = StartAppNativeAds.getInstance().getAdDetails();
            // the share row is offered at most once every two hours
            long t = System.currentTimeMillis() - Prefs.getLong("LAST_TIME_SHARE", 0L);
            // The window is 7,200,000 ms. When no share has been recorded, the stored value
            // defaults to 0, the difference is huge, and the row is shown. The share row is always
            // placed before the ads.
            if (t > 2 * 60 * 60 * 1000) {
                list.add(new Session());
            }
            if (nativeAds != null) {
                list.addAll(nativeAds);
            }

            return list;
        }


        @Override
        protected RowBinder<?, ?>[] createItemTypes() {
            // The array index of each binder must equal the view type that getItemType returns for
            // its items.
            RowBinder[] rowBinders = new RowBinder[2];
            rowBinders[0] = new RowNativeThuong(getContext(), 0);
            rowBinders[1] = new ShareRowAdapter(getContext(), 1);
            return rowBinders;
        }

        @Override
        protected int getItemType(Object o) {
            // Every item that is not an ad, which is only the Session share row here, gets type 1.
            if (o instanceof NativeAdDetails) {
                return 0;
            }
            return 1;
        }

        @Override
        protected void onItemClick(View view, int row) {
            // Only the share row reacts to a whole-row click; ad rows act through their install
            // button in RowNativeThuong.
            Object object = adapter.getItem(row);
            if (object instanceof Session) {
                String url = "https://play.google.com/store/apps/details?id=" + getContext().getPackageName();
                String shortDes = MyApplication.getStringById(R.string.app_name);
                // Request code 100 is the one that ActivityKiemVang.onActivityResult checks before
                // granting the share reward.
                ActivityShareFbManager.start(getActivity(), url, shortDes, 100);
            }
        }

        @Override
        protected void onDataLoaded() {
            super.onDataLoaded();
            // When no ads are available yet, the progress bar is shown and a load is started. A
            // failure is only printed, so the list stays up without ads, and they appear once
            // loadData runs again, for instance on event 19.
            if (adapter == null || nativeAds == null) {
                progressBar.setVisibility(View.VISIBLE);
                try {
                    MyApplication.getAdManager().startAppManager.loadNativeAds();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }
}
