/*
 * Edits a colour through four SeekBars holding HSV plus alpha: hue in whole degrees 0–360,
 * saturation and value in whole percent, alpha 0–255. The bars are the only colour state; getColor
 * rebuilds the colour from their positions on each call, and setColor turns a colour into
 * positions. The listener hears user changes, and setColor calls made with callback set.
 */
package com.extra.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Picks a colour with hue, saturation and value sliders, plus an alpha slider when it is made
 * visible. Every change the user makes goes to the listener.
 */
public class ColorPickerView extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    private final SeekBar alphaBar;
    private final SeekBar hueBar;
    private final SeekBar satBar;
    private final SeekBar valBar;
    private OnColorChangedListener onColorChangedListener;
    /**
     * True while setColor moves the bars, so onProgressChanged stays silent.
     */
    private boolean updating;

    public ColorPickerView(Context context) {
        this(context, null);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Each bar's max sets its unit: 360 for degrees, 100 for percent, 255 for the alpha byte.
        hueBar = addBar(360);
        satBar = addBar(100);
        valBar = addBar(100);
        alphaBar = addBar(255);
        alphaBar.setVisibility(View.GONE);
        // Starting from black sets the hidden alpha bar to 255, so getColor returns an opaque
        // colour by default.
        setColor(Color.BLACK, false);
    }

    private SeekBar addBar(int max) {
        SeekBar bar = new SeekBar(getContext());
        bar.setMax(max);
        bar.setOnSeekBarChangeListener(this);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return bar;
    }

    public void setAlphaSliderVisible(boolean visible) {
        alphaBar.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (!visible) {
            // A hidden alpha bar is reset to 255, so getColor does not keep a translucent alpha
            // the user cannot see or change.
            alphaBar.setProgress(255);
        }
    }

    public OnColorChangedListener getOnColorChangedListener() {
        return onColorChangedListener;
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        onColorChangedListener = listener;
    }

    public int getColor() {
        // Bars at 0, 100, 100 with alpha 255 give opaque red, 0xFFFF0000.
        float[] hsv = {hueBar.getProgress(), satBar.getProgress() / 100f, valBar.getProgress() / 100f};
        return Color.HSVToColor(alphaBar.getProgress(), hsv);
    }

    /** Moves the sliders to color; with callback the listener hears of it. */
    public void setColor(int color, boolean callback) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        updating = true;
        alphaBar.setProgress(Color.alpha(color));
        // Rounding to whole degrees and percent means getColor can return a slightly different
        // colour from the one passed in.
        hueBar.setProgress(Math.round(hsv[0]));
        satBar.setProgress(Math.round(hsv[1] * 100));
        valBar.setProgress(Math.round(hsv[2] * 100));
        updating = false;
        if (callback && onColorChangedListener != null) {
            // Reports getColor(), the slider-rounded colour, not the argument.
            onColorChangedListener.onColorChanged(getColor());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only changes made by the user reach the listener.
        if (!updating && fromUser && onColorChangedListener != null) {
            onColorChangedListener.onColorChanged(getColor());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
