package com.torrovex.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.torrovex.launcher.util.PackageUserKey;

import java.util.HashSet;
import java.util.Set;

/**
 * Badge refresh, first pass: icons of the packages whose notification counts changed (and the
 * default missed-call app, package;activity, and the dock's tel: icon) show their new count; the
 * folders holding such items are collected for the second pass.
 */
final class IconBadgeOperator implements ItemOperator {
    final PackageUserKey packageUserKey;
    final Set updatedBadges;
    final String[] missedCallApp;
    final HashSet<Long> folderIds;

    IconBadgeOperator(PackageUserKey packageUserKey, Set updatedBadges, String[] missedCallApp, HashSet folderIds) {
        this.packageUserKey = packageUserKey;
        this.updatedBadges = updatedBadges;
        this.missedCallApp = missedCallApp;
        this.folderIds = folderIds;
    }

    @Override
    public boolean evaluate(View view, ItemInfo info) {
        Intent intent = info.getIntent();
        // the dock's phone icon (a tel: uri, no app) shows the count of the default missed-call app
        boolean phone = info instanceof ShortcutInfo && intent != null && intent.getComponent() == null
                && "tel".equals(intent.getScheme()) && missedCallApp.length >= 2;
        if (phone) {
            packageUserKey.mPackageName = missedCallApp[0];
            packageUserKey.mUser = info.user;
        } else if (!(info instanceof ShortcutInfo) || !packageUserKey.updateFromItemInfo(info)) {
            return false;
        }
        ComponentName cn = info.getTargetComponent();
        boolean isMissedCallApp = phone || missedCallApp.length >= 2 && cn.getPackageName().equals(missedCallApp[0])
                && cn.getClassName().equals(missedCallApp[1]);
        if (updatedBadges.contains(packageUserKey) || isMissedCallApp) {
            if (view instanceof BubbleTextView) {
                ((BubbleTextView) view).applyBadgeState(info);
            }
            if (info.container >= 0) {
                folderIds.add(info.container);
            }
        }
        return false;
    }
}
