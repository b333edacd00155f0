package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The bar at the bottom of the customization picker (R.id.bottom_actionbar). */
public class BottomActionBar extends FrameLayout {

    public BottomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
