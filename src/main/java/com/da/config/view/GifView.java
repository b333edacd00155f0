/*
 * Plays an animated image as a Movie decoded from a raw resource named in the view's attributes.
 * onMeasure fits the movie into the offered space and stores the scale and scaled size. onLayout
 * centers that size in the view. onDraw maps elapsed uptime onto the movie timeline, draws the
 * frame, and asks for the next frame while the visible flag is set. Layout, screen state and
 * visibility changes update that flag to start or stop the redraw loop.
 */
package com.da.config.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.welrovan.oreo.R;

import adview.ColorPickSettings;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends View {
    /**
     * Raw resource id from attribute index 0, or -1 when the attribute is absent. With -1 no movie
     * is decoded and the view measures to its suggested minimum.
     */
    public int resourceId = 0;

    public Movie movie = null;
    /**
     * Uptime at the first looping draw. Zero means the loop has not started, so it starts from the
     * first frame on the first draw.
     */
    public long startTime = 0L;
    public int currentTime = 0;
    public float offsetX = 0.0f;
    public float offsetY = 0.0f;
    public float scale = 0.0f;
    public int scaledWidth = 0;
    public int scaledHeight = 0;
    public boolean visible = true;
    public boolean playOnce = false;

    public GifView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public GifView(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        // The movie frames are drawn through a software layer for this view.
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        TypedArray a = context.obtainStyledAttributes(attributeSet, ColorPickSettings.gifViewAttrs, defStyle, R.style.Widget_GifView);
        resourceId = a.getResourceId(0, -1);
        playOnce = a.getBoolean(1, false);
        a.recycle();
        InputStream inputStream;
        if (resourceId != -1) {
            inputStream = getResources().openRawResource(resourceId);
            // The stream is closed in finally even if decoding throws, and a failing close is
            // ignored.
            try {
                movie = Movie.decodeStream(inputStream);
            } finally {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    public final void drawMovie(Canvas canvas) {
        movie.setTime(currentTime);
        canvas.save();
        canvas.scale(scale, scale);
        // The offsets are in view pixels, so they are divided by scale to land in the same place
        // on the scaled canvas. An offset of 50 with scale 2 is drawn at 25, which becomes 50
        // after scaling.
        movie.draw(canvas, offsetX / scale, offsetY / scale);
        canvas.restore();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        try {
            if (movie != null) {
                if (!playOnce) {
                    long time = SystemClock.uptimeMillis();
                    if (startTime == 0) {
                        startTime = time;
                    }

                    long duration = movie.duration();
                    // A zero duration would make the modulo below throw ArithmeticException, so
                    // 1000 ms is used instead.
                    if (duration == 0) {
                        duration = 1000;
                    }
                    // Loops by taking the elapsed time modulo the duration. With a 1500 ms movie,
                    // 4000 ms after the start gives a frame time of 1000.
                    currentTime = (int) ((time - startTime) % duration);
                    drawMovie(canvas);
                    if (visible) {
                        postInvalidateOnAnimation();
                    }
                } else {
                    // Play-once mode draws at the current frame time without moving it forward or
                    // scheduling another draw.
                    drawMovie(canvas);
                }
            }
        }catch (Throwable throwable) {
        }
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Centers the scaled movie using the size set in onMeasure. A 500 px wide view holding a
        // 400 px movie gets an offsetX of 50.
        offsetX = (getWidth() - scaledWidth) / 2.0f;
        offsetY = (getHeight() - scaledHeight) / 2.0f;
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();
            float scaleH = 1.0f;
            float scaleW = 1.0f;
            int measureModeWidth = MeasureSpec.getMode(widthMeasureSpec);
            if (measureModeWidth != MeasureSpec.UNSPECIFIED) {
                int maximumWidth = MeasureSpec.getSize(widthMeasureSpec);
                scale = maximumWidth * 1.0f;
                scaleW = movieWidth * 1.0f / scale;
            }
            int measureModeHeight = MeasureSpec.getMode(heightMeasureSpec);
            if (measureModeHeight != MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                scale = maximumHeight * 1.0f;
                scaleH = movieHeight * 1.0f / scale;
            }
            // Taking the larger ratio makes the movie fit both limits. A 200x100 movie offered
            // 400x400 gives ratios 0.5 and 0.25, so scale 2 and size 400x200. With both modes
            // UNSPECIFIED the scale stays 1.
            scale = 1.0f / Math.max(scaleW, scaleH);
            scaledWidth = (int) (movieWidth * scale);
            scaledHeight = (int) (movieHeight * scale);
            setMeasuredDimension(scaledWidth, scaledHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override
    public final void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        visible = screenState == SCREEN_STATE_ON;
        if (visible) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == VISIBLE;
        if (visible) {
            postInvalidateOnAnimation();
        }
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }
}
