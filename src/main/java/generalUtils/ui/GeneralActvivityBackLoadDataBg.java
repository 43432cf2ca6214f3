/*
 * Toolbar activity with an up button and a slide-out exit animation that runs loadInBackground on
 * a new thread and then posts onDataReady to the main handler. Subclasses give the layout, toolbar
 * and title. The toolbar becomes the action bar after ButterKnife injection, so getToolbar can
 * return an injected view.
 */
package generalUtils.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

abstract public class GeneralActvivityBackLoadDataBg extends GeneralActionBarActivity {
    protected abstract int getLayoutId();
    protected abstract Toolbar getToolbar();
    protected abstract String getToolbarTitle();
    protected abstract void onDataReady();
    protected abstract void loadInBackground();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ButterKnife.inject(this);
        setSupportActionBar(getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getToolbarTitle());
        initExtras();
        // onDataReady runs only after loadInBackground returns, as a message on the main handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                loadInBackground();
                MyApplication.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        onDataReady();
                    }
                });
            }
        }).start();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the home item is handled, by going back; every other item returns false.
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        // Applied after finish, so the leaving screen slides out to the right while the next one
        // does not animate.
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right);
    }

    private void initExtras() {
    }
}
