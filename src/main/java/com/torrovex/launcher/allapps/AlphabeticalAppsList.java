/*
 * Keeps the drawer's apps in a map keyed by component, so adding an app with a known component
 * replaces the old entry. Every change rebuilds one list sorted by label and then runs the update
 * listener. The most-used apps are kept separately as given and resolved against the map on each
 * read.
 */
package com.torrovex.launcher.allapps;

import android.content.ComponentName;

import com.torrovex.launcher.AppInfo;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/** The drawer's apps by component, kept in label order for the pages. */
public class AlphabeticalAppsList {
    private final HashMap<ComponentName, AppInfo> mComponentToAppMap = new HashMap<>();
    private final ArrayList<AppInfo> mApps = new ArrayList<>();
    private final ArrayList<Object> mPredictedApps = new ArrayList<>();
    private Runnable mUpdateListener;

    public void setUpdateListener(Runnable listener) {
        mUpdateListener = listener;
    }

    public void setApps(List<AppInfo> apps) {
        mComponentToAppMap.clear();
        addOrUpdateApps(apps);
    }

    public void addOrUpdateApps(List<AppInfo> apps) {
        for (AppInfo app : apps) {
            // Nothing is sorted until the whole batch is in, so the listener runs once per call.
            mComponentToAppMap.put(app.componentName, app);
        }
        onAppsUpdated();
    }

    public void removeApps(List<AppInfo> apps) {
        for (AppInfo app : apps) {
            mComponentToAppMap.remove(app.componentName);
        }
        onAppsUpdated();
    }

    public AppInfo getApp(ComponentName cn) {
        return mComponentToAppMap.get(cn);
    }

    /** Rebuilds the ordered list from the map and tells the pages. */
    public void onAppsUpdated() {
        mApps.clear();
        mApps.addAll(mComponentToAppMap.values());
        Collator collator = Collator.getInstance();
        // The collator uses the default locale, so "apple" sorts before "Banana", whereas plain
        // String order would put the capital first. Equal labels fall back to component order, so
        // the result does not depend on map order.
        Collections.sort(mApps, (a, b) -> {
            int result = collator.compare(String.valueOf(a.title), String.valueOf(b.title));
            return result != 0 ? result : a.componentName.compareTo(b.componentName);
        });
        if (mUpdateListener != null) {
            mUpdateListener.run();
        }
    }

    public ArrayList<AppInfo> getApps() {
        // The returned list is the live one; the next rebuild clears and refills it.
        return mApps;
    }

    /** The most-used apps (AppInfos or ComponentNames, most used first). */
    public void setPredictedApps(ArrayList<?> apps) {
        mPredictedApps.clear();
        mPredictedApps.addAll(apps);
    }

    /** The most-used apps that the drawer holds. */
    public ArrayList<AppInfo> getPredictedApps() {
        ArrayList<AppInfo> apps = new ArrayList<>();
        for (Object app : mPredictedApps) {
            // Entries may be AppInfos or ComponentNames. Any entry whose component is not in the
            // map is dropped, and the order of the rest is kept.
            AppInfo info = mComponentToAppMap.get(app instanceof AppInfo ? ((AppInfo) app).componentName : app);
            if (info != null) {
                apps.add(info);
            }
        }
        return apps;
    }
}
