/*
 * ImageView that, while NetworkUtils.roundCornersEnabled is set, clips its drawable to a rectangle
 * with curved corners. The radius comes from a dimension resource, and the clip path is built once
 * and then reused.
 */
package com.welrovan.theme.store.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.welrovan.oreo.R;

import network.NetworkUtils;

/**
 * 带圆角的ImageView
 *
 */
public class RoundRectImageView extends ImageView {
    /** 圆角边长 */
    public int cornerRadius = 14;
    /**
     * This is built on the first rounded draw from the view's width and height at that moment, and
     * reused after that.
     */
    public Path clipPath;
    /**
     * Field initializers run before the constructor body, so these three capture the initial value
     * 14, not the resource dimension.
     */
    public final int defaultCornerTop = cornerRadius;
    public final int defaultCornerRight = cornerRadius;
    public final int defaultCornerBottom = cornerRadius;

    public RoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The dimension is truncated to int, so 14.7 pixels becomes 14.
        cornerRadius = (int) context.getResources().getDimension(R.dimen.preview_corner);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // With the flag off, drawing is plain ImageView behavior.
        if(!NetworkUtils.roundCornersEnabled) {
            super.onDraw(canvas);
            return;
        }
        Drawable drawable = getDrawable();
        if(drawable == null) {
            return;
        }
        int drawableWidth = drawable.getIntrinsicWidth();
        int drawableHeight = drawable.getIntrinsicHeight();
        // A zero intrinsic width or height draws nothing at all.
        if(drawableWidth == 0 || drawableHeight == 0) {
            return;
        }
        Matrix matrix = getImageMatrix();
        if(matrix == null && getPaddingTop() == 0 && getPaddingLeft() == 0) {
            drawable.draw(canvas);
        } else {
            // The count is taken before save(), so restoreToCount also undoes the clip, translate
            // and matrix below.
            int saveCount = canvas.getSaveCount();
            canvas.save();
            if(clipPath == null) {
                clipPath = new Path();
                int cornerTop;
                int cornerRight;
                int cornerBottom;
                // The fallback applies only when the resource gives 0, and then uses 14.
                if(cornerRadius != 0) {
                    cornerTop = cornerRight = cornerBottom = cornerRadius;
                } else {
                    cornerTop = defaultCornerTop;
                    cornerRight = defaultCornerRight;
                    cornerBottom = defaultCornerBottom;
                }
                int width = getWidth();
                int height = getHeight();
                clipPath.reset();
                // For radius 14 on a 200 by 100 view, the path starts at (14,0), curves to (0,14),
                // runs to (0,86), curves to (14,100), and then runs to (186,100). Each curve's
                // control point is the corner itself.
                clipPath.moveTo(cornerTop, 0f);
                clipPath.quadTo(0f, 0f, 0f, cornerTop);
                clipPath.lineTo(0f, height - cornerBottom);
                clipPath.quadTo(0f, height, cornerBottom, height);
                clipPath.lineTo(width - cornerBottom, height);
                clipPath.quadTo(width, height, width, height - cornerBottom);
                clipPath.lineTo(width, cornerRight);
                clipPath.quadTo(width, 0f, width - cornerRight, 0f);
                clipPath.lineTo(cornerTop, 0f);
                clipPath.close();
            }
            canvas.clipPath(clipPath);
            // The clip is applied before translating, so the path is in view coordinates while the
            // drawable is offset by the padding.
            canvas.translate(getPaddingLeft(), getPaddingTop());
            if(matrix != null) {
                canvas.concat(matrix);
            }
            drawable.draw(canvas);
            canvas.restoreToCount(saveCount);
        }
    }
}
