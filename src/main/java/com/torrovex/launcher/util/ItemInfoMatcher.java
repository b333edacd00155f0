package com.torrovex.launcher.util;

import android.content.ComponentName;
import android.os.UserHandle;

import com.torrovex.launcher.FolderInfo;
import com.torrovex.launcher.ItemInfo;
import com.torrovex.launcher.LauncherAppWidgetInfo;
import com.torrovex.launcher.ShortcutInfo;

import java.util.HashSet;

/** Picks out model items, e.g. all items of some packages, to remove them from the workspace and database. */
public abstract class ItemInfoMatcher {

    public abstract boolean matches(ItemInfo info, ComponentName cn);

    /** Matches the item against its own target (the widget provider for a widget). */
    public boolean matchesInfo(ItemInfo info) {
        ComponentName cn = info instanceof LauncherAppWidgetInfo
                ? ((LauncherAppWidgetInfo) info).providerName : info.getTargetComponent();
        return cn != null && matches(info, cn);
    }

    /** The matching items among the given ones, looking into folders as well. */
    public final HashSet<ItemInfo> filterItemInfos(Iterable<ItemInfo> infos) {
        HashSet<ItemInfo> filtered = new HashSet<>();
        for (ItemInfo i : infos) {
            if (i instanceof FolderInfo) {
                for (ShortcutInfo s : ((FolderInfo) i).contents) {
                    if (matchesInfo(s)) {
                        filtered.add(s);
                    }
                }
            } else if (matchesInfo(i)) {
                filtered.add(i);
            }
        }
        return filtered;
    }

    public static ItemInfoMatcher ofPackages(final HashSet<String> packageNames, final UserHandle user) {
        return new ItemInfoMatcher() {
            @Override
            public boolean matches(ItemInfo info, ComponentName cn) {
                return packageNames.contains(cn.getPackageName()) && (info.user == null || info.user.equals(user));
            }
        };
    }

    public static ItemInfoMatcher ofComponents(final HashSet<ComponentName> components, final UserHandle user) {
        return new ItemInfoMatcher() {
            @Override
            public boolean matches(ItemInfo info, ComponentName cn) {
                return components.contains(cn) && (info.user == null || info.user.equals(user));
            }
        };
    }
}
