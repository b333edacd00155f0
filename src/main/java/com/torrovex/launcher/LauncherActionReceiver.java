/*
 * Broadcast receiver bound to one Launcher that dispatches on the intent action. The icon-edit
 * action carries a title, a bitmap and flags. It updates a workspace shortcut and its database
 * row, and optionally the drawer entry and the stored custom icon. Other actions start a setup
 * task once notification access is on, re-show the hidden drag layer, apply or clear the darker
 * desktop overlay, or clear the unlocked-apps set. The content-observer action and unknown actions
 * do nothing.
 */
package com.torrovex.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.welrovan.oreo.R;
import com.torrovex.launcher.setting.LauncherPrefs;

import java.io.ByteArrayOutputStream;
import java.io.File;

import background.BackgroundRunner;
import app.iconedit.IconCache2;
import app.prefs.PrefsRequest;
import v4.Digits;

final class LauncherActionReceiver extends BroadcastReceiver {
    final Launcher launcher;

    public LauncherActionReceiver(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void onReceive(Context context, Intent intent) {
        boolean isReset;
        String action = intent.getAction();
        if (action.equals("_editinfo_action")) {
            // The long extra is narrowed to int; -1, the default when absent, selects the
            // drawer-only path below instead of a workspace shortcut.
            int iconId = (int) intent.getLongExtra("icon_id", -1);
            String stringExtra = intent.getStringExtra("icon_title");
            Bitmap bitmap = (Bitmap) intent.getParcelableExtra("icon_bitmap");
            boolean applyInDrawer = intent.getBooleanExtra("isApplyInDrawer", false);
            isReset = intent.getBooleanExtra("isReset", false);
            ComponentName componentName = (ComponentName) intent.getParcelableExtra("component_name");
            if (iconId != -1) {
                BubbleTextView viewForId = launcher.mWorkspace.getViewForId(iconId);
                if (viewForId != null) {
                    // The shortcut changes only when the view has a tag and a bitmap was sent;
                    // otherwise the broadcast returns without writing anything.
                    ShortcutInfo shortcutInfo = (ShortcutInfo) viewForId.getTag();
                    if (shortcutInfo != null && bitmap != null) {
                        shortcutInfo.title = stringExtra;
                        // Resamples the incoming bitmap for the workspace view; the drawer steps
                        // below use the original bitmap.
                        shortcutInfo.iconBitmap = Utilities.resampleIconBitmap(bitmap, launcher);
                        viewForId.applyFromShortcutInfo(shortcutInfo, true);
                        ContentValues contentValues = new ContentValues();
                        // Reset deletes the component's saved custom title preference and icon
                        // file. It then restores the title and the default item type (0 when none
                        // is recorded), with appWidgetId -1.
                        if (isReset) {
                            IconCache2 iconCache = IconCache2.getInstance(launcher);
                            String packageName = componentName.getPackageName();
                            String className = componentName.getClassName();
                            SharedPreferences.Editor editor = iconCache.context.getSharedPreferences("change_icon", 0).edit();
                            editor.remove(IconCache2.buildFileName(packageName, className));
                            editor.commit();
                            File iconFile = IconCache2.getIconFile(packageName, IconCache2.buildFileName(packageName, className));
                            if (iconFile.exists()) {
                                iconFile.delete();
                            }
                            contentValues.put("title", stringExtra);
                            int defaultItemType = shortcutInfo.mDefaultItemType;
                            if (defaultItemType != -1) {
                                contentValues.put("itemType", Integer.valueOf(defaultItemType));
                            } else {
                                contentValues.put("itemType", Integer.valueOf(0));
                            }
                            contentValues.put("appWidgetId", Integer.valueOf(-1));
                        } else {
                            // Initial buffer capacity assumes four bytes per pixel, so a 96 by 96
                            // bitmap starts at 36864 bytes.
                            int size = bitmap.getWidth() * bitmap.getHeight() * 4;
                            ByteArrayOutputStream iconStream = new ByteArrayOutputStream(size);
                            byte[] icon = null;
                            // If compression throws, icon stays null and a null icon is written.
                            try {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, iconStream);
                                iconStream.flush();
                                iconStream.close();
                                icon = iconStream.toByteArray();
                            } catch (Exception e) {
                            }
                            contentValues.put("icon", icon);
                            contentValues.put("title", stringExtra);
                            // Stores the shortcut's current itemType in the appWidgetId column and
                            // sets the row's item type to 1.
                            contentValues.put("appWidgetId", Integer.valueOf(shortcutInfo.itemType));
                            contentValues.put("itemType", Integer.valueOf(1));
                        }
                        LauncherModel.updateItemInDatabaseHelper(launcher, contentValues, iconId);
                        // When the edit also applies in the drawer, the app entry is updated.
                        // Unless resetting, the title is saved under the same file-name key and a
                        // mutable ARGB_8888 copy of the bitmap is saved as the component's icon.
                        if (applyInDrawer) {
                            launcher.resetComponentNameAppInfo(componentName, bitmap, stringExtra);
                            launcher.mAppsView.mApps.onAppsUpdated();
                            if (!bitmap.isRecycled() && !isReset) {
                                IconCache2.getInstance(launcher);
                                String drawerPackageName = componentName.getPackageName();
                                String drawerClassName = componentName.getClassName();
                                // An empty package or class name skips only the title preference;
                                // the bitmap is still saved.
                                if (!drawerPackageName.equals("") && !drawerClassName.equals("")) {
                                    PrefsRequest.getInstance(launcher).putString("change_icon", IconCache2.buildFileName(drawerPackageName, drawerClassName), stringExtra);
                                }
                                IconCache2.saveBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true), componentName.getPackageName(), componentName.getClassName());
                                return;
                            }
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            } else if (bitmap != null) {
                // Drawer-only edit: besides updating the app entry it recomputes the paged view's
                // page counts; the saving steps match the workspace path.
                launcher.resetComponentNameAppInfo(componentName, bitmap, stringExtra);
                launcher.mAppsView.mApps.onAppsUpdated();
                launcher.mAppsView.mAppsCustomizePagedView.updatePageCountsAndInvalidateData();
                if (!bitmap.isRecycled() && !isReset) {
                    IconCache2.getInstance(launcher);
                    String appPackageName = componentName.getPackageName();
                    String appClassName = componentName.getClassName();
                    if (!appPackageName.equals("") && !appClassName.equals("")) {
                        PrefsRequest.getInstance(launcher).putString("change_icon", IconCache2.buildFileName(appPackageName, appClassName), stringExtra);
                    }
                    IconCache2.saveBitmap(bitmap.copy(Bitmap.Config.ARGB_8888, true), componentName.getPackageName(), componentName.getClassName());
                    return;
                }
                return;
            } else {
                return;
            }
        } else if (action.equals("com.welrovan.oreo.action_register_content_observer")) {
        } else {
            if (action.equals("com.welrovan.oreo.action_register_notification_listener")) {
                // Runs the setup task on a background runner only when the notification listener
                // is enabled; otherwise nothing happens.
                if (Digits.isNotificationListenerServiceEnabled(launcher)) {
                    BackgroundRunner.execute(new LauncherSetupTask(0, launcher));
                    return;
                }
                return;
            } else if (action.equals("quick_setting_destroy")) {
                View view = launcher.mDragLayer;
                // Re-shows the drag layer only if it is GONE and the first-run welcome flag, which
                // defaults to true, has already been cleared.
                if (view != null && view.getVisibility() == View.GONE && !LauncherPrefs.getBooleanCustomDefault(launcher, "pref_first_run_welcome", true)) {
                    launcher.mDragLayer.setVisibility(View.VISIBLE);
                }
            } else if (TextUtils.equals(action, "action_change_desktop_darker_overlay_opacity")) {
                // When the setting is off, colour 0 is fully transparent, so the overlay tint is
                // removed.
                if (LauncherPrefs.getBooleanCustomDefault(launcher, "pref_desktop_darker_overlay_enable", false)) {
                    Launcher.applyDarkerOverlay(launcher);
                } else {
                    ((LinearLayout) launcher.findViewById(R.id.darker_overlay)).setBackgroundColor(0);
                }
            } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                // the app lock's "turns off" time: opened apps lock again
                Launcher.sUnlockedApps.clear();
            } else {
                return;
            }
        }
    }
}
