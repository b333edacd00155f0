/*
 * Draws the scrubber's section labels as equal-height rows down the view and maps a touch height
 * back to a row; the scrubber sets sections and current, then invalidates the view.
 */
package com.welrovan.select.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/** The scrubber's column of section letters, the current one drawn bold. */
public class SectionTextView extends View {
    public int letterColor = Color.DKGRAY;
    public String[] sections = new String[0];
    public int current = -1;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SectionTextView(Context context) {
        super(context);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** The section under a y position inside this view. */
    public int sectionAt(float y) {
        if (sections.length == 0 || getHeight() == 0) {
            return -1;
        }
        // Scales y to a row and clamps it, so a drag above or below the view still picks the first
        // or last section: height 520 with 26 sections puts y=130 in row 6.
        return Math.max(0, Math.min(sections.length - 1, (int) (y * sections.length / getHeight())));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (sections.length == 0) {
            return;
        }
        float cell = (float) getHeight() / sections.length;
        paint.setTextSize(Math.min(cell * 0.8f, getWidth() * 0.8f));
        for (int i = 0; i < sections.length; i++) {
            paint.setColor(letterColor);
            paint.setFakeBoldText(i == current);
            canvas.drawText(sections[i], getWidth() / 2f, cell * i + cell * 0.8f, paint);
        }
    }
}
