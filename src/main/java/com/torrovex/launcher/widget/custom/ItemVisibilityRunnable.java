package com.torrovex.launcher.widget.custom;

import android.view.View;

/**
 * Shows the holder's "more" view only at the last wallpaper position.
 */
public final class ItemVisibilityRunnable implements Runnable {
    public final ParallaxWallpaperDisplayWidgetView$Adapter$1 adapter;
    public final ParallaxWallpaperDisplayWidgetView$Holder holder;
    public final int position;

    public ItemVisibilityRunnable(ParallaxWallpaperDisplayWidgetView$Adapter$1 adapter, ParallaxWallpaperDisplayWidgetView$Holder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void run() {
        ParallaxWallpaperDisplayWidgetView$Adapter$1 adapter = this.adapter;

        View moreView = ParallaxWallpaperDisplayWidgetView$Holder.getMore(this.holder);

        // The list size is read when the runnable runs, but position was fixed when it was
        // created. With an empty list lastIndex is -1, so the view stays hidden.
        int lastIndex = ParallaxWallpaperDisplayWidgetView.getWallpaperItems(adapter.this$1.this$0).size() - 1;

        moreView.setVisibility(this.position == lastIndex ? View.VISIBLE : View.GONE);
    }
}
