/*
 * Gives the digital clock its large-time layout: the constructor hands that layout to
 * LiuDigtalClock, which inflates it and wires its parts.
 */
package com.torrovex.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;

import com.weather.widget.LiuDigtalClock;
import com.welrovan.oreo.R;

/** The RR flavour's clock: the large-time layout. */
public class DigitalClockWeather3D extends LiuDigtalClock {
    public DigitalClockWeather3D(Context context, AttributeSet attrs) {
        super(context, attrs, R.layout.digital_clock_weather_3d);
    }
}
