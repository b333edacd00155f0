/*
 * Consumer that rewrites each accepted shortcut with the next app taken from commons, refreshes
 * its workspace view on the UI thread and saves it to the database.
 */
package com.torrovex.launcher;

import app.holder.TaskRunner;

import java.util.ArrayList;
import java.util.function.Consumer;

final class ShortcutAppReplacer implements Consumer {
    final Launcher launcher;
    final ArrayList commons;

    public ShortcutAppReplacer(Launcher launcher, ArrayList commons) {
        this.launcher = launcher;
        this.commons = commons;
    }

    public final void accept(Object obj) {
        // The item must be a ShortcutInfo, or the cast throws.
        ItemInfo itemInfo = (ItemInfo) obj;
        ShortcutInfo shortcutInfo = (ShortcutInfo) itemInfo;
        ArrayList arrayList = commons;
        // Each call removes the head of the list, so the n-th accepted item gets the n-th app;
        // once the list is empty, later items stay unchanged.
        if (arrayList.size() > 0) {
            AppInfo appInfo = (AppInfo) arrayList.remove(0);
            Launcher launcher2 = launcher;
            BubbleTextView viewForId = launcher2.mWorkspace.getViewForId((int) itemInfo.id);
            shortcutInfo.title = appInfo.title;
            shortcutInfo.intent = appInfo.intent;
            shortcutInfo.iconBitmap = appInfo.iconBitmap;
            launcher2.runOnUiThread(new TaskRunner(12, viewForId, shortcutInfo));
            launcher2.getModelWriter().updateItemInDatabase(itemInfo);
        }
    }

    public final Consumer andThen(Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }
}
