/*
 * Refreshes notification badges in three steps: a pass over workspace icons, a pass over folders,
 * then the all-apps view. A single PackageUserKey and a single HashSet are created for each run
 * and handed to the operators below.
 */
package com.torrovex.launcher;

import android.content.Context;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.util.PackageUserKey;

import java.util.HashSet;
import java.util.Set;

import util.ThemeUtils;

final class BadgeRefreshTask implements Runnable {
    final Launcher launcher;
    final Set updatedBadges;

    public BadgeRefreshTask(Launcher launcher, Set set) {
        this.launcher = launcher;
        this.updatedBadges = set;
    }



    /** The default missed-call app (its count also shows on the dock's tel: icon). */
    static String[] missedCallApp(Context context) {
        // Reads the preference, using a package;activity; string as its custom default, and hands
        // the text to initStringData, which builds the returned array.
        return ThemeUtils.initStringData(
                        LauncherPrefs.getStringCustomDefault(
                                context,
                                "pref_more_missed_call_count_dock_default",
                                "com.android.contacts;com.android.contacts.activities.DialtactsActivity;"));
    }

    @Override
    public final void run() {
        Launcher launcher = this.launcher;
        Workspace mWorkspace = launcher.mWorkspace;
        PackageUserKey packageUserKey = new PackageUserKey(null);
        HashSet hashSet = new HashSet();
        String[] defaultMissedCallAppsArray = missedCallApp(mWorkspace.getContext());
        Set set = updatedBadges;
        mWorkspace.mapOverItems(
                true,
                new IconBadgeOperator(
                        packageUserKey, updatedBadges, defaultMissedCallAppsArray, hashSet));
        // Runs after the icon pass and receives the same hashSet, so it sees whatever that pass
        // added to the set.
        mWorkspace.mapOverItems(false, new FolderBadgeOperator(mWorkspace, hashSet));
        launcher.mAppsView.updateIconBadges(set);
    }
}
