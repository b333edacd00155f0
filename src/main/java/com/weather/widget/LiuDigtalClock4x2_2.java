package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;

/** The O flavour's 4x2 clock: the 4x2 layout in dark text, not following the wallpaper. */
public class LiuDigtalClock4x2_2 extends LiuDigtalClock4x2 {
    public LiuDigtalClock4x2_2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAuto(this, false);
        setDark(this, true);
        onWallpaperChange();
    }
}
