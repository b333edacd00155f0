package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.welrovan.oreo.R;

/** The digital clock whose weather icon is an {@link com.weather.widget.views.SVGImageView}. */
public class LiuDigtalClock7 extends LiuDigtalClock {
    public LiuDigtalClock7(Context context) {
        this(context, null);
    }

    public LiuDigtalClock7(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.liu_digital_clock_7);
    }
}
