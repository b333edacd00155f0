package com.welrovan.editlib.view;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.dispatch2.WallpaperOrIconTask;

import java.util.HashMap;

/**
 * One row of icon-pack icons (layout lib_single_list_view_item): a horizontal row of FrameLayout
 * slots, one per icon, each wrapping an ImageView. The row keeps its load task, the pack's
 * Resources and a cache of loaded bitmaps (drawable id string to WeakReference).
 */
public class IconSingleListItemView extends LinearLayout {
    public final Context context;
    public final Object lock = new Object();
    public final HashMap iconCache = new HashMap();
    public final int density;
    public Resources iconResources;
    public WallpaperOrIconTask loadTask;
    public final ViewGroup iconContainer = this;

    public IconSingleListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        density = context.getResources().getDisplayMetrics().densityDpi;
    }
}
