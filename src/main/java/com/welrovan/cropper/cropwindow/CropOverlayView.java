/*
 * Keeps a crop rectangle, window, inside an image rectangle, bounds, both in this view's
 * coordinates, and lets the user move or resize it by touch. CropImageView hands over bounds
 * through setBounds and, after changing the ratio fields, calls resetCropWindow; it also reads
 * window directly to cut the bitmap. onDraw paints only once initialized is set. A gesture starts
 * in onTouchEvent, where ACTION_DOWN picks a corner or a move; each ACTION_MOVE then runs moveBy
 * or resizeTo and redraws, and any other action ends the drag.
 */
package com.welrovan.cropper.cropwindow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The crop window over the shown image: the part outside is dimmed, the window has a border and
 * (guidelineMode 1) rule-of-thirds lines. Dragging inside moves it, dragging a corner resizes it;
 * with lockRatio it keeps aspectX:aspectY. It never leaves bounds, the image's rectangle.
 */
public class CropOverlayView extends View {
    /**
     * Smallest width or height resizeTo gives before applying the ratio, in raw pixels rather than
     * scaled by density as cornerTouch is.
     */
    private static final float MIN_SIZE = 40f;

    public boolean lockRatio;
    /** 0: no guidelines, 1: guidelines always. */
    public int guidelineMode = 1;
    /**
     * Set the first time setBounds gets a non-empty rectangle and never cleared; CropImageView
     * checks it before resetting the window.
     */
    public boolean initialized;
    public Rect bounds = new Rect();
    public int aspectX = 1;
    public int aspectY = 1;
    /**
     * Final, so CropImageView's reads always see this same object; only its coordinates change.
     */
    public final RectF window = new RectF();

    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint();
    private final Paint guidePaint = new Paint();
    /**
     * Half the side of the square around each corner that counts as a hit: at density 2 it is 48
     * px.
     */
    private final float cornerTouch;
    /**
     * The corner index from cornerAt for the current gesture, or -1 when the whole window is being
     * moved.
     */
    private int dragCorner = -1;
    /**
     * Pointer position at the previous event, so each move applies only the step since then.
     */
    private float lastX;
    private float lastY;

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(Color.argb(0x99, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        guidePaint.setColor(Color.argb(0xAA, 0xFF, 0xFF, 0xFF));
        guidePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        cornerTouch = 24 * getResources().getDisplayMetrics().density;
    }

    /** Called by CropImageView whenever the image's shown rectangle changes. */
    public void setBounds(Rect imageBounds) {
        // A copy, so later changes to the caller's Rect do not move bounds.
        bounds = new Rect(imageBounds);
        if (!initialized && !bounds.isEmpty()) {
            initialized = true;
        }
        // Runs on every bounds change, so a relayout puts the window back to the centred default
        // and drops the user's edits.
        resetCropWindow(bounds);
        invalidate();
    }

    /** The largest window of the ratio (or all of r when the ratio is free), centred in r. */
    public void resetCropWindow(Rect r) {
        if (r.isEmpty()) {
            return;
        }
        float w = r.width();
        float h = r.height();
        // Example: r of 1000x500 with ratio 2160:2340 (about 0.923): w/h is 2, which is greater,
        // so w becomes 500*0.923 = 461.5, and left is r.left + 269.25.
        if (lockRatio && aspectX > 0 && aspectY > 0) {
            float ratio = (float) aspectX / aspectY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        float left = r.left + (r.width() - w) / 2;
        float top = r.top + (r.height() - h) / 2;
        window.set(left, top, left + w, top + h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!initialized) {
            return;
        }
        // Above and below span the full width, while left and right cover only the window's
        // height, so no area is darkened twice.
        canvas.drawRect(bounds.left, bounds.top, bounds.right, window.top, dimPaint);
        canvas.drawRect(bounds.left, window.bottom, bounds.right, bounds.bottom, dimPaint);
        canvas.drawRect(bounds.left, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, bounds.right, window.bottom, dimPaint);
        if (guidelineMode != 0) {
            // i = 1 and 2 give the two thirds: a window from x 100, 300 wide, gets vertical lines
            // at 200 and 300.
            for (int i = 1; i < 3; i++) {
                float x = window.left + window.width() * i / 3;
                float y = window.top + window.height() * i / 3;
                canvas.drawLine(x, window.top, x, window.bottom, guidePaint);
                canvas.drawLine(window.left, y, window.right, y, guidePaint);
            }
        }
        // The border is drawn last so it sits over the dimming and the guidelines.
        canvas.drawRect(window, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Corners are tested first, so a touch near a corner resizes even if it is also
                // inside the window; returning false means this view gets no more events of the
                // gesture.
                dragCorner = cornerAt(x, y);
                if (dragCorner < 0 && !window.contains(x, y)) {
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragCorner < 0) {
                    moveBy(x - lastX, y - lastY);
                } else {
                    resizeTo(x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            // Covers up, cancel and any other action, ending the corner drag.
            default:
                dragCorner = -1;
                return true;
        }
    }

    /** 0 top-left, 1 top-right, 2 bottom-right, 3 bottom-left, -1 none. */
    private int cornerAt(float x, float y) {
        // The first hit wins, so on a window narrower than two touch squares, a touch near both
        // top corners picks 0.
        float[][] corners = {{window.left, window.top}, {window.right, window.top},
                {window.right, window.bottom}, {window.left, window.bottom}};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - corners[i][0]) < cornerTouch && Math.abs(y - corners[i][1]) < cornerTouch) {
                return i;
            }
        }
        return -1;
    }

    private void moveBy(float dx, float dy) {
        // Limits the step so the window stops at the edge with its size kept: with bounds.left 0
        // and window.left 10, a dx of -30 becomes -10.
        dx = Math.max(bounds.left - window.left, Math.min(bounds.right - window.right, dx));
        dy = Math.max(bounds.top - window.top, Math.min(bounds.bottom - window.bottom, dy));
        window.offset(dx, dy);
    }

    private void resizeTo(float x, float y) {
        // The corner opposite the dragged one stays put.
        float fixedX = dragCorner == 0 || dragCorner == 3 ? window.right : window.left;
        float fixedY = dragCorner == 0 || dragCorner == 1 ? window.bottom : window.top;
        // The pointer is pulled into bounds before the sizes are taken from it.
        x = Math.max(bounds.left, Math.min(bounds.right, x));
        y = Math.max(bounds.top, Math.min(bounds.bottom, y));
        float w = Math.max(MIN_SIZE, Math.abs(x - fixedX));
        float h = Math.max(MIN_SIZE, Math.abs(y - fixedY));
        // The longer side is shortened to fit the ratio, so the window stays within the area the
        // pointer spans.
        if (lockRatio && aspectX > 0 && aspectY > 0) {
            float ratio = (float) aspectX / aspectY;
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        // The side of the fixed corner the pointer is on decides direction, so dragging past it
        // flips the window: fixedX 300, x 100, w 200 gives left 100.
        float left = x < fixedX ? fixedX - w : fixedX;
        float top = y < fixedY ? fixedY - h : fixedY;
        window.set(left, top, left + w, top + h);
    }
}
