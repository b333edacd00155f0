/*
 * Wraps a launcher.bindItems call as a Runnable, capturing the item list, the start and end bounds
 * and the force-animate flag at construction.
 */
package com.torrovex.launcher;

import java.util.ArrayList;

final class BindItemsTask implements Runnable {
    final Launcher launcher;
    final ArrayList items;
    final int start;
    final int end;
    final boolean forceAnimateIcons;

    public BindItemsTask(Launcher launcher, ArrayList items, int start, int end, boolean forceAnimateIcons) {
        this.launcher = launcher;
        this.items = items;
        this.start = start;
        this.end = end;
        this.forceAnimateIcons = forceAnimateIcons;
    }

    @Override
    public final void run() {
        final ArrayList itemList = this.items;
        final int first = this.start;
        // The bounds reach bindItems unchanged, so any range rules are whatever bindItems
        // enforces.
        launcher.bindItems(itemList, first, this.end, this.forceAnimateIcons);
    }
}
