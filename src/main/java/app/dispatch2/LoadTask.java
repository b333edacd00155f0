/*
 * Background task with two jobs chosen by kind. Kind 0 decodes an image file, scales it to the
 * screen and sets it as wallpaper, then tells the theme download screen it succeeded. Any other
 * kind builds the launcher app list for an app picker: it marks apps already selected, sorts the
 * list and seeds two static caches, then asks the picker to show it. The caller must set
 * activityRef before execute, and each step checks that the activity still exists and is not
 * finishing.
 */
package app.dispatch2;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LauncherActivityInfo;
import android.content.pm.LauncherApps;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.AsyncTask;
import android.os.Build;
import android.os.UserHandle;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import androidx.coordinatorlayout.widget.g_2;

import com.welrovan.select.activities.SelectAppsActivity;
import com.welrovan.theme.store.ThemeDownloadActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import appinfo.AppItem;
import window.WindowUtils;
import util.ThemeUtils;

public final class LoadTask extends AsyncTask {
    /**
     * Not set by the constructor, so it must be assigned before the task runs. Being weak, it does
     * not keep a closed activity from being collected.
     */
    public WeakReference activityRef;
    public final int kind;

    public LoadTask(int key) {
        kind = key;
    }


    @Override
    public final Object doInBackground(Object[] objects) {
        ThemeDownloadActivity downloadActivity;
        SelectAppsActivity selectActivity;

        switch(kind) {
            case 0:
                downloadActivity = (ThemeDownloadActivity)activityRef.get();
                // Skips all work if the screen closed while the task was waiting.
                if (downloadActivity != null && !downloadActivity.isFinishing()) {
                    // objects[0] is the image file path.
                    String imagePath = (String) objects[0];
                    Bitmap bitmap;
                    try {
                        bitmap = BitmapFactory.decodeFile(imagePath);
                    } catch (OutOfMemoryError | Exception unused) {
                        bitmap = null;
                    }
                    // Returns before any wallpaper call, so the current wallpaper stays.
                    if (bitmap == null) return null;
                    // When WindowUtils asks for a delay, waits two seconds before setting the
                    // wallpaper. An interrupt just ends the wait early.
                    if (WindowUtils.needsDelay()) {
                        try {
                            Thread.sleep(2000L);
                        } catch (InterruptedException unused2) {}
                    }
                    downloadActivity.getResources();
                    WindowManager windowManager = (WindowManager) downloadActivity.getSystemService(Context.WINDOW_SERVICE);
                    // The screen size in pixels drives both the scaling and each wallpaper call.
                    PointF pixelSize = ThemeUtils.getScreenSize(windowManager);
                    Bitmap scaledBitmap = ThemeUtils.scaleToScreen(bitmap, pixelSize);
                    ThemeUtils.setWallpaper(downloadActivity, scaledBitmap, pixelSize);
                    // Runs only on API 24 and later, the level that added per-screen wallpaper
                    // flags.
                    if (Build.VERSION.SDK_INT >= 24) {
                        ThemeUtils.setWallpaperWithFlag(downloadActivity, scaledBitmap, pixelSize, 2);
                    }
                    ThemeUtils.applyWallpaperPath(downloadActivity, imagePath, pixelSize);
                    ThemeUtils.notifyWallpaperChanged(downloadActivity);
                }
                return null;

            default:
                selectActivity = (SelectAppsActivity)this.activityRef.get();
                // Skips the scan when the static allApps cache already holds apps or the picker is
                // gone. A null allApps does not skip it.
                if ((SelectAppsActivity.allApps != null) && SelectAppsActivity.allApps.size() > 0 || selectActivity == null) {
                    // Apps are already cached or the activity is gone.
                }else {
                    // The list is rebuilt from empty, so repeated runs don't duplicate rows.
                    selectActivity.filteredApps.clear();
                    // Uses LauncherApps for the current user when WindowUtils enables it.
                    // Otherwise it asks the package manager for MAIN/LAUNCHER activities.
                    if (WindowUtils.useLauncherApps) {
                        LauncherApps launcherApps = (LauncherApps) selectActivity.getSystemService(Context.LAUNCHER_APPS_SERVICE);

                        // A null package name lists the launchable activities of every package for
                        // this user.
                        List<LauncherActivityInfo> list = launcherApps.getActivityList(null, android.os.Process.myUserHandle());
                        DisplayMetrics dm = selectActivity.getResources().getDisplayMetrics();
                        for (int i = 0; i < list.size(); ++i) {
                            LauncherActivityInfo info = list.get(i);
                            String appLabel  = info.getLabel().toString();
                            Object defaultIcon = AppItem.defaultIcon;
                            Bitmap appIcon = WindowUtils.drawableToBitmap(info.getIcon(dm.densityDpi), selectActivity);
                            String appPacket = info.getComponentName().getPackageName();
                            UserHandle appUser = info.getUser();
                            Intent launchIntent = new Intent().setComponent(info.getComponentName()).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ComponentName appComp = info.getComponentName();
                            AppItem item = new AppItem(appLabel, appIcon, appPacket, appUser, launchIntent, appComp);
                            // An app starts checked when its component is already in the picker's
                            // selected set.
                            if (selectActivity.selectedApps.contains(appComp)) {
                                item.checked = true;
                            }
                            // If the list has become null, the scan stops with nothing sorted or
                            // cached.
                            if (selectActivity.filteredApps == null) {
                                return null;
                            } else {
                                selectActivity.filteredApps.add(item);
                            }
                        }
                    } else {
                        PackageManager pm = selectActivity.getPackageManager();
                        Intent intent = new Intent(Intent.ACTION_MAIN);
                        intent.addCategory("android.intent.category.LAUNCHER");
                        List<ResolveInfo> list = pm.queryIntentActivities(intent,0);
                        for (int i = 0; i < list.size(); ++i) {
                            ResolveInfo info = list.get(i);
                            if ((info.activityInfo != null)) {
                                ActivityInfo ai = info.activityInfo;
                                ComponentName componentName = new ComponentName(ai.packageName, ai.name);
                                Object defaultIcon = AppItem.defaultIcon;
                                String appLabel = info.loadLabel(pm).toString();
                                Bitmap appIcon = WindowUtils.drawableToBitmap(info.loadIcon(pm), selectActivity);
                                String appPacket = ai.packageName;

                                Intent launchIntent = new Intent().setComponent(componentName).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // This path has no user handle, so null is passed.
                                AppItem item = new AppItem(appLabel, appIcon, appPacket, null, launchIntent, componentName);

                                if (selectActivity.selectedApps.contains(componentName)) {
                                    item.checked = true;
                                }

                                selectActivity.filteredApps.add(item);
                            }
                        }
                    }

                    // Sorted before caching, so both caches get the same order.
                    Collections.sort(selectActivity.filteredApps, new g_2(6));
                    // Both caches are static and shared, so they are filled under the lock on
                    // allItems. Each is seeded only while empty, so a later run doesn't add the
                    // apps twice. allItems gets a copy, and allApps is skipped when it is null.
                    synchronized (AppItem.allItems) {
                        if (AppItem.allItems.size() == 0) {
                            AppItem.allItems.addAll(new ArrayList(selectActivity.filteredApps));
                        }

                        if (SelectAppsActivity.allApps != null && SelectAppsActivity.allApps.size() == 0) {
                            SelectAppsActivity.allApps.addAll(selectActivity.filteredApps);
                        }
                    }

                }
                return null;

        }
    }

    @Override
    public final void onPostExecute(Object parm) {
        int loadKind = this.kind;

        // Runs on the main thread after doInBackground, whose result is always null.
        switch (loadKind) {
            case 0:
                Void voidIn = (Void)parm;
                ThemeDownloadActivity downloadActivity = (ThemeDownloadActivity)activityRef.get();

                // Success is shown only if the download screen is still open.
                if (downloadActivity != null && !downloadActivity.isFinishing()) {
                    int flag = ThemeDownloadActivity.DEFAULT_FLAG;
                    downloadActivity.dismissDialogAndShowSuccess();
                    super.onPostExecute(voidIn);
                }
                break;
            default:
                super.onPostExecute((Void)parm);
                SelectAppsActivity selectActivity = (SelectAppsActivity)this.activityRef.get();
                if (selectActivity != null && !selectActivity.isFinishing()) {
                    // Also called when the scan was skipped because the cache was full, so the
                    // picker shows its list either way.
                    selectActivity.populateAppList();
                }
                break;
        }
    }


}
