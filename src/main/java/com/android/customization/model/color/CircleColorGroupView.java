/*
 * Draws the swatch of an icon colour pack. onDraw fills a pie of the background colours at half
 * the view's smaller side, then a pie of the foreground colours at 55% of that radius on top, so
 * the background colours show as an outer ring. Each list is split into equal slices that start at
 * the top.
 */
package com.android.customization.model.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Swatches of an icon colour pack: the background colours as a ring of slices, the foreground
 * colours as a smaller ring inside.
 */
public class CircleColorGroupView extends View {
    public List<Integer> fgColors = new ArrayList<>();
    public List<Integer> bgColors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleColorGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void drawRing(Canvas canvas, List<Integer> colors, float radius) {
        // An empty list draws no slices.
        if (colors.isEmpty()) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // With three colours, each slice sweeps 120 degrees and they start at -90 (the top), 30
        // and 150 degrees, going clockwise.
        float sweep = 360f / colors.size();
        for (int i = 0; i < colors.size(); i++) {
            paint.setColor(colors.get(i));
            // useCenter is true, so each slice is a filled wedge and the inner pie covers the
            // middle of the outer one.
            canvas.drawArc(cx - radius, cy - radius, cx + radius, cy + radius, i * sweep - 90f, sweep, true, paint);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        drawRing(canvas, bgColors, radius);
        drawRing(canvas, fgColors, radius * 0.55f);
    }
}
