/*
 * Draws up to shapeCount app icons on a ring. updateShapes computes one square per item from the
 * view's size, and onDraw paints each item's icon into the square at the same index. Items are
 * cast to AppItem when drawn, so the list must hold only AppItem entries. The squares are
 * recomputed on each size change, and callers must call updateShapes after editing items.
 */
package com.midelor.freestyle.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import appinfo.AppItem;

/**
 * A free-style shape: the icons of the chosen apps (AppItem) placed evenly on a ring, at most shapeCount
 * of them, the first at the top. updateShapes() places them again after items changed.
 */
public class ShapeView extends View {
    /** How many icons one shape holds. */
    public static int shapeCount = 8;

    public ArrayList<Object> items = new ArrayList<>();
    private final ArrayList<RectF> shapes = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    public ShapeView(Context context) {
        super(context);
    }

    public ShapeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateShapes() {
        shapes.clear();
        int count = Math.min(items.size(), shapeCount);
        int side = Math.min(getWidth(), getHeight());
        // Before layout the width or height is 0, so no squares are made and nothing is drawn
        // until onSizeChanged runs.
        if (count > 0 && side > 0) {
            float iconSize = side / 4f;
            // With a 400 by 400 view each icon is 100 px and the radius is 150, so the top icon
            // spans y 0 to 100 and touches the view's edge.
            float radius = (side - iconSize) / 2f;
            for (int i = 0; i < count; i++) {
                // Subtracting π/2 puts the first icon at the top. With 4 items the angles are
                // -90°, 0°, 90° and 180°, which place the icons at the top, right, bottom and
                // left.
                double angle = 2 * Math.PI * i / count - Math.PI / 2;
                float cx = getWidth() / 2f + radius * (float) Math.cos(angle);
                float cy = getHeight() / 2f + radius * (float) Math.sin(angle);
                shapes.add(new RectF(cx - iconSize / 2, cy - iconSize / 2, cx + iconSize / 2, cy + iconSize / 2));
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateShapes();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Both bounds are checked because items may have changed since the squares were last
        // computed.
        for (int i = 0; i < shapes.size() && i < items.size(); i++) {
            AppItem item = (AppItem) items.get(i);
            if (item.icon != null) {
                canvas.drawBitmap(item.icon, null, shapes.get(i), paint);
            }
        }
    }
}
