/*
 * Runs one of two jobs, chosen by mode. Mode 0 dismisses the popup of the QuickAction passed as
 * owner; QuickAction.dismiss posts it that way after a delay. Any other mode treats the owner as
 * an IconLayoutActivity. It appends one bitmap per entry of that activity's icon list to
 * originBitmap, in list order, and then posts an icon refresh.
 */
package com.torrovex.launcher.setting;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.torrovex.launcher.AppInfo;

import java.util.List;

import window.WindowUtils;

final class DismissOrLoadIconsRunnable implements Runnable {
    public final int mode;
    final View.OnClickListener owner;

    public DismissOrLoadIconsRunnable(int mode, View.OnClickListener owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                // The cast assumes mode 0 is only built with a QuickAction owner. Any other owner
                // throws ClassCastException here.
                QuickAction.getPopupWindow((QuickAction) this.owner).dismiss();
                return;
            default:
                IconLayoutActivity iconLayoutActivity = (IconLayoutActivity) this.owner;
                PackageManager pm = iconLayoutActivity.getPackageManager();
                // Each entry's intent is resolved again. The first matching activity supplies the
                // icon; with no match, a copy of the entry's stored bitmap is used instead. Either
                // way the entry adds exactly one bitmap.
                for (int i = 0; i < IconLayoutActivity.getIconInfos(iconLayoutActivity).size(); i++) {
                    AppInfo appInfo = (AppInfo) IconLayoutActivity.getIconInfos(iconLayoutActivity).get(i);
                    List<ResolveInfo> drawers = pm.queryIntentActivities(appInfo.intent, 0);
                    if (drawers.size() > 0) {
                        Drawable icon = drawers.get(0).loadIcon(pm);
                        iconLayoutActivity.originBitmap.add(WindowUtils.drawableToBitmap(icon, iconLayoutActivity.getApplicationContext()));
                    } else {
                        iconLayoutActivity.originBitmap.add(Bitmap.createBitmap(appInfo.iconBitmap));
                    }
                }
                // The refresh is posted only after every entry has added its bitmap.
                IconLayoutActivity.postIconRefresh(iconLayoutActivity);
                return;
        }
    }
}
