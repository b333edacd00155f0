/*
 * Holds one launchable activity: its component, launch intent and icon bitmap. The copy
 * constructor duplicates the intent but shares the component and bitmap, and makeShortcut wraps
 * the entry in a ShortcutInfo.
 */
package com.torrovex.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;

/** An app in the drawer: one launchable activity of an installed package. */
public class AppInfo extends ItemInfo {
    public Intent intent;
    public Bitmap iconBitmap;
    public ComponentName componentName;

    public AppInfo() {
        itemType = ITEM_TYPE_APPLICATION;
    }

    public AppInfo(AppInfo info) {
        super(info);
        componentName = info.componentName;
        title = info.title;
        // A new Intent is made here, so changes to the copy's intent leave the original's
        // untouched.
        intent = new Intent(info.intent);
        iconBitmap = info.iconBitmap;
    }

    public static Intent makeLaunchIntent(ComponentName cn) {
        // NEW_TASK lets the intent start from outside an activity task, and RESET_TASK_IF_NEEDED
        // brings an already running app to the front the way a launcher opens it.
        return new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)
                .setComponent(cn)
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    public ShortcutInfo makeShortcut() {
        return new ShortcutInfo(this);
    }
}
