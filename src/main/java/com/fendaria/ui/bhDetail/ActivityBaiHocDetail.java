/*
 * Hosts a detail fragment chosen by the caller and adds a download menu action. startDetail packs
 * the title, the fragment class and an optional data Bundle into the TITLE, CLAZZ and DATA extras,
 * then starts this activity with a slide-in animation. The download action works only when the
 * hosted fragment is an FgListPartDetail, and it uses that fragment's childId and partId.
 */
package com.fendaria.ui.bhDetail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.fendaria.commons.ActivityContainerWithLuyenNoiControl;
import com.fendaria.utils.download.DownloadUtils;
import com.tienganh.tu.vung.hinh.anh.R;

public class ActivityBaiHocDetail extends ActivityContainerWithLuyenNoiControl {

    public static void startDetail(Activity activity, Bundle data, Class<?> clazz, String labelTitle) {
        Intent intent = new Intent(activity, ActivityBaiHocDetail.class);
        intent.putExtra("TITLE", labelTitle);
        intent.putExtra("CLAZZ", clazz);
        // When data is null the DATA extra is left out entirely, rather than being stored as a
        // null bundle.
        if (data != null) {
            intent.putExtra("DATA", data);
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.no_anim);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.voca, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.menuDownload: {
                // For any other fragment the menu item still counts as handled, but nothing
                // happens.
                if (fragment instanceof FgListPartDetail) {
                    FgListPartDetail fgListPartDetail = (FgListPartDetail) fragment;
                    DownloadUtils.download(this, fgListPartDetail.childId, fgListPartDetail.partId, getToolbarTitle(), null);
                }
                handled = true;
                break;
            }
            default: {
                handled = super.onOptionsItemSelected(item);
                break;
            }
        }
        return handled;
    }
}
