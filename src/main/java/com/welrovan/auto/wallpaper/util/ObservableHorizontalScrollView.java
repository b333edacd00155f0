/*
 * Passes each new horizontal scroll offset to an optional callbacks object, after the base class
 * has done its own scroll handling.
 */
package com.welrovan.auto.wallpaper.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A HorizontalScrollView that tells its callbacks where it scrolled to (the source chooser's row). */
public class ObservableHorizontalScrollView extends HorizontalScrollView {
    /**
     * It may stay null, in which case scrolling notifies no one.
     */
    public Callbacks callbacks;

    public interface Callbacks {
        void onScrollChanged(int scrollX);
    }

    /**
     * This is the two-argument constructor used when the view is inflated from XML.
     */
    public ObservableHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (callbacks != null) {
            // Only the new horizontal offset is passed on; the vertical and old offsets are
            // dropped.
            callbacks.onScrollChanged(l);
        }
    }
}
