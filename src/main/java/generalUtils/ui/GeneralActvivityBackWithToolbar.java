/*
 * Activity base that sets the subclass layout, injects views with ButterKnife, makes the subclass
 * toolbar the action bar with an up button and title, and closes with a slide-out-right animation.
 */
package generalUtils.ui;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.ButterKnife;

import com.tienganh.tu.vung.hinh.anh.R;

abstract public class GeneralActvivityBackWithToolbar extends GeneralActionBarActivity {
    protected abstract int getLayoutId();
    protected abstract Toolbar getToolbar();
    protected abstract String getToolbarTitle();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Injection must come after setContentView and before getToolbar, which can then return an
        // injected field.
        ButterKnife.inject(this);
        setSupportActionBar(getToolbar());
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getToolbarTitle());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // Up acts as back; every other item returns false.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_right);
    }
}
