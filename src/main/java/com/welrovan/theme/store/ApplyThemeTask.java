/*
 * Applies the theme held at row 1 of a MineThemeView's list once the view no longer needs to apply
 * its wallpaper. Until then it marks the view as applying and re-posts itself on the view every
 * 500 ms. If mApplyThemePkg is set, it broadcasts an apply intent within the app and records the
 * theme, but only when that package differs. In either case it moves the selected flag from the
 * old row to this one, and the list is refreshed at the end.
 */
package com.welrovan.theme.store;

import android.content.Intent;

import themedata.ThemeItem;

import java.util.HashMap;

import app.store.ThemeStoreData;

public final class ApplyThemeTask implements Runnable {
    public final MineThemeView themeView;

    public ApplyThemeTask(MineThemeView view) {
        this.themeView = view;
    }

    @Override
    public final void run() {

        MineThemeView view = this.themeView;
        ThemeItem themeItem = (ThemeItem) view.mThemeDataList.get(1);
        String packageName = themeItem.packageName;
        if( view.needApplyWallpaper(packageName) ){
            MineThemeView.setApplying(view,true);
            view.postDelayed(this, 500);
            return;
        }
        MineThemeView.setApplying(view,false);
        try {
            if ( view.mApplyThemePkg != null) {
                if (!view.mApplyThemePkg.equals(themeItem.packageName)) {
                    Intent action = new Intent( view.mContext.getPackageName() + ".ACTION_APPLY_THEME");
                    action.putExtra("EXTRA_THEME_PKG", themeItem.packageName);
                    action.putExtra("EXTRA_THEME_NAME", themeItem.name);
                    action.setPackage( view.mContext.getPackageName());
                    view.mContext.sendBroadcast(action);
                    ThemeStoreData.recordTheme(themeItem);
                }
                HashMap<String, Integer> hashMap = view.mApplyMap;
                // A previous package missing from mApplyMap falls back to row 1, the row being
                // selected.
                int intValue = hashMap.get( view.mApplyThemePkg) == null ? 1 : hashMap.get(view.mApplyThemePkg);
                ((ThemeItem) view.mThemeDataList.get(intValue)).selected = false;
                view.mApplyThemePkg = themeItem.packageName;
                themeItem.selected = true;
            }

        } catch (Exception unused) {
        }
        view.refreshThemes();
    }
}
