package com.weather.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.welrovan.oreo.R;

/** The 4x2 flavour: the time beside the date and the weather. */
public class LiuDigtalClock4x2 extends LiuDigtalClock {
    public LiuDigtalClock4x2(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.liu_digital_clock_4x2);
    }
}
