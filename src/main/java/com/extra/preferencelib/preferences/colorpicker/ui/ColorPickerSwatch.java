/*
 * Draws a filled circle with a grey outline, centred in the view and sized to its shorter side;
 * setColor stores the colour, sets it on the fill paint and invalidates.
 */
package com.extra.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** A round swatch that shows one colour, ringed in grey so a white or clear colour still shows. */
public class ColorPickerSwatch extends View {
    private final Paint mFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mRing = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor;

    public ColorPickerSwatch(Context context) {
        this(context, null);
    }

    public ColorPickerSwatch(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRing.setStyle(Paint.Style.STROKE);
        // Two dp in pixels, so 4px at density 2.
        mRing.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        mRing.setColor(Color.GRAY);
    }

    public void setColor(int color) {
        mColor = color;
        mFill.setColor(color);
        invalidate();
    }

    public int getColor() {
        return mColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A stroke straddles its path, so shrinking the radius by the whole stroke width keeps the
        // ring inside the view: a 96×48 view with a 4px stroke gets r = 20 and an outer edge at
        // 22.
        float r = Math.min(getWidth(), getHeight()) / 2f - mRing.getStrokeWidth();
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mFill);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mRing);
    }
}
