/*
 * Custom view that stores an integer offset and asks for a redraw each time it changes. Drawing
 * and size changes go straight to View with nothing added.
 */
package com.torrovex.launcher.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ProgressRectView extends View {

    public ProgressRectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#ffffff"));
    }

    public ProgressRectView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#ffffff"));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    @Override
    public final void onSizeChanged(int newWidth, int newHeight, int oldWidth, int oldHeight) {
        super.onSizeChanged(newWidth, newHeight, oldWidth, oldHeight);
    }

    /**
     * Holds the last value passed to setOffset. As an int field it starts at 0 before any call.
     */
    private int mOffset;

    /** Back to the first step. */
    public void resetPosition() {
        // Going through setOffset means the reset also schedules a redraw.
        setOffset(0);
    }

    /** The guide step the progress marks. */
    public void setOffset(int offset) {
        mOffset = offset;
        // invalidate only marks the view for a later onDraw. Several calls before the next frame
        // lead to a single redraw.
        invalidate();
    }
}
