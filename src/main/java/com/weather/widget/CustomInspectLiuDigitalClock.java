package com.weather.widget;

import android.content.Context;

/** The clock of a configured widget: its children come from the widget's layer config. */
public class CustomInspectLiuDigitalClock extends LiuDigtalClock {
    public CustomInspectLiuDigitalClock(Context context) {
        super(context, null, 0);
    }
}
