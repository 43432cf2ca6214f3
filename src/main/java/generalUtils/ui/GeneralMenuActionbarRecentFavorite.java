/*
 * Wires the action bar home button to a navigation drawer through an ActionBarDrawerToggle, as
 * GeneralMenuActionbar does, but on top of BaseActivityRecentFavorite, and also sets the action
 * bar title from getTitle. Subclasses build their content in onInitialize and supply the
 * DrawerLayout.
 */
package generalUtils.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.view.MenuItem;

import com.tienganh.tu.vung.hinh.anh.R;

import generalUtils.recentFavorite.BaseActivityRecentFavorite;

abstract public class GeneralMenuActionbarRecentFavorite<T> extends BaseActivityRecentFavorite<T> {
    protected abstract void onInitialize(Bundle savedInstanceState);
    private ActionBarDrawerToggle drawerToggle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs before any action bar or drawer access, so it must set the content view and
        // action bar.
        onInitialize(savedInstanceState);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setTitle(getTitle());
        final DrawerLayout drawerlayout = getDrawerLayout();
        drawerToggle = new ActionBarDrawerToggle(
                this, drawerlayout, R.string.Share, R.string.app_name);
        // setDrawerListener replaces any listener already on the drawer rather than adding
        // another.
        drawerlayout.setDrawerListener(drawerToggle);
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
        // Returns true only when the toggle consumed the item, otherwise false, with no call to
        // super.
        return drawerToggle.onOptionsItemSelected(item);
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        drawerToggle.onConfigurationChanged(newConfig);
    }
    public abstract DrawerLayout getDrawerLayout();
}
