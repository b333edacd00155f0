package com.weather.widget.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The weather clocks' icon view; its drawable may be animated (started and stopped by the clock). */
public class SVGImageView extends ImageView {
    public SVGImageView(Context context) {
        super(context);
    }

    public SVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
