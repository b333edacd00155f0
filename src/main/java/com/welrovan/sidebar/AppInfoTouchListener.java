/*
 * Opens the system app-details settings screen for one listed app as soon as the info button is
 * pressed, wrapped in a chooser and started from the adapter's activity.
 */
package com.welrovan.sidebar;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;

public final class AppInfoTouchListener implements View.OnTouchListener {
    public final SidebarItem appItem;
    public final AppListAdapter infoActivity;

    public AppInfoTouchListener(AppListAdapter activity, SidebarItem item) {
        this.infoActivity = activity;
        this.appItem = item;
    }

    public final boolean onTouch(View v, MotionEvent event) {
        // Acts on the press itself rather than on a release. Returning true claims the gesture,
        // and every other event type is left unhandled.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                Intent localIntent = new Intent();
                localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                localIntent.setData(Uri.fromParts("package", appItem.packageName, null));
                Intent intentChooser = Intent.createChooser(localIntent, "");
                infoActivity.activity.startActivity(intentChooser);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }
}
