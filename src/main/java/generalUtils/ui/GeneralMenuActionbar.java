/*
 * Activity base that links the action bar home button to a navigation drawer through an
 * ActionBarDrawerToggle. Subclasses set up their content in onInitialize and supply the
 * DrawerLayout. The toggle is synced after state restore and receives configuration changes.
 */
package generalUtils.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;

import com.tienganh.tu.vung.hinh.anh.R;

abstract public class GeneralMenuActionbar extends GeneralActionBarActivity {
    protected abstract void onInitialize(Bundle savedInstanceState);
    private ActionBarDrawerToggle drawerToggle;
    protected ActionBar actionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onInitialize must set the content and the support action bar first, because the lines
        // below read getSupportActionBar and getDrawerLayout.
        onInitialize(savedInstanceState);
        actionBar = getSupportActionBar();
        final DrawerLayout drawerlayout = getDrawerLayout();
        // The two string resources are the toggle's open and close accessibility descriptions.
        drawerToggle = new ActionBarDrawerToggle(
                this, drawerlayout, R.string.Share, R.string.app_name);
        drawerlayout.addDrawerListener(drawerToggle);
        actionBar.setDisplayHomeAsUpEnabled(true);
        actionBar.setHomeButtonEnabled(true);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item goes to the toggle, which handles only the home button, so subclasses
        // must override this to handle any other item.
        return drawerToggle.onOptionsItemSelected(item);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }
    public abstract DrawerLayout getDrawerLayout();
}
