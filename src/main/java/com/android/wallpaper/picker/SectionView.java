package com.android.wallpaper.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The root view of one section of the customization picker (preview card, recommended row, packs). */
public class SectionView extends LinearLayout {

    public SectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
