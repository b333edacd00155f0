/*
 * Stand-in for the FloatingActionButton of the MaterialWidget view library (package com.material.widget,
 * served by no registry here): a round button drawn in its colour, with the refresh() that the app's
 * RunnableTask kind 14 posts.
 */
package com.material.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(null);
        paint.setColor(0xFF2196F3);
    }

    /** Lays the button out and draws it again (after its size or icon changed). */
    public void refresh() {
        requestLayout();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, paint);
        super.onDraw(canvas);
    }
}
