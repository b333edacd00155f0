/*
 * A frame layout that builds one clock-weather view in its constructor and adds it as its only
 * child, choosing the class from the launcher build flags in Utilities.
 */
package com.torrovex.launcher.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torrovex.launcher.Utilities;
import com.weather.widget.LiuDigtalClock;
import com.weather.widget.LiuDigtalClock4x2;
import com.weather.widget.LiuDigtalClock4x2_2;

public class WeatherWidgetView extends FrameLayout {

    private final LiuDigtalClock weatherView;

    public WeatherWidgetView(Context context,AttributeSet attrs){
        this(context,attrs,0);
    }

    public WeatherWidgetView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // The flags are checked in order, so the first one set wins. When none is set, the
        // one-argument clock constructor is used.
        if (Utilities.IS_RR_LAUNCHER){
            weatherView = new DigitalClockWeather3D(context,null);
        }else if (Utilities.IS_GS8_LAUNCHER){
            weatherView = new LiuDigtalClock4x2(context,null);
        }else if (Utilities.IS_O_LAUNCHER){
            weatherView = new LiuDigtalClock4x2_2(context,null);
        }else {
            weatherView = new LiuDigtalClock(context);
        }
        addView(weatherView);
    }
}
