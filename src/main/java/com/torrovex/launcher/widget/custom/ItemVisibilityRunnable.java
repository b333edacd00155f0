/*
 * Posts a task that shows a holder's "more" view only when the holder's position is the last
 * wallpaper item, and hides it otherwise.
 */
package com.torrovex.launcher.widget.custom;

import android.view.View;

public final class ItemVisibilityRunnable implements Runnable {
    public final ParallaxWallpaperDisplayWidgetView adapter;
    public final ParallaxWallpaperDisplayWidgetView.Holder holder;
    public final int position;

    public ItemVisibilityRunnable(ParallaxWallpaperDisplayWidgetView adapter, ParallaxWallpaperDisplayWidgetView.Holder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        ParallaxWallpaperDisplayWidgetView adapter = this.adapter;

        View moreView = ParallaxWallpaperDisplayWidgetView.Holder.getMore(this.holder);

        // The size is read when run executes, not when the task was built. With three items
        // lastIndex is 2, so only position 2 shows the view. An empty list gives -1, which hides
        // it at every position.
        int lastIndex = ParallaxWallpaperDisplayWidgetView.getWallpaperItems(adapter).size() - 1;

        moreView.setVisibility(this.position == lastIndex ? View.VISIBLE : View.GONE);
    }
}
