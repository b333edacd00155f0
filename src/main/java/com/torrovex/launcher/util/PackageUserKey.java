package com.torrovex.launcher.util;

import android.os.Process;
import android.os.UserHandle;

import com.torrovex.launcher.ItemInfo;

import java.util.Objects;

/** A package of one user; badges are kept per such key. A key is reused by updating it from items. */
public class PackageUserKey {
    public String mPackageName;
    public UserHandle mUser;

    public PackageUserKey(String packageName) {
        this(packageName, Process.myUserHandle());
    }

    public PackageUserKey(String packageName, UserHandle user) {
        mPackageName = packageName;
        mUser = user;
    }

    /** Points this key at the item's package; false when the item has no package (folders, widgets). */
    public boolean updateFromItemInfo(ItemInfo info) {
        if (info.getTargetComponent() == null) {
            return false;
        }
        mPackageName = info.getTargetComponent().getPackageName();
        mUser = info.user;
        return true;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PackageUserKey)) {
            return false;
        }
        PackageUserKey other = (PackageUserKey) obj;
        return Objects.equals(mPackageName, other.mPackageName) && Objects.equals(mUser, other.mUser);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mPackageName, mUser);
    }
}
