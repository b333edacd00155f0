package com.android.wallpaper.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

/** The tabs (one per group) above the icon colour pack pages. */
public class SeparatedTabLayout extends TabLayout {
    public SeparatedTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
