/*
 * A custom view that draws a background bitmap with a thumb bitmap over it and lets the user drag
 * the thumb sideways. The view's size is always the background's size. The thumb's x offset is
 * kept between 0 and maxSlidePosition. While dragging, if wallpaperActivity is set, the view
 * passes the thumb position as a fraction to that activity's wallpaperImage, so a preview follows
 * the thumb.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.welrovan.oreo.R;

public class SlideButton extends View {

    /**
     * 背景图
     */
    public final Bitmap backgroundBitmap;

    /**
     * 按钮图
     */
    public final Bitmap thumbBitmap;

    /**
     * 图片的宽度
     */
    public final int backgroundWidth;

    /**
     * 最大的滑动距离
     */
    public final int maxSlidePosition;

    /**
     * 当前滑动的距离
     */
    public int slidePosition = 0;

    /**
     * button down的时候x轴的坐标
     */
    public float touchDownX = 0;

    /**
     * 开始滑动的距离
     */
    public float startSlidePosition = 0;

    public WallpaperSetActivity wallpaperActivity;

    public SlideButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        Log.e("SlideButton", "构造方法--AttributeSet");

        // Both bitmaps are loaded once, here. The casts need both resources to be bitmap
        // drawables, or construction throws ClassCastException.
        backgroundBitmap = ((BitmapDrawable) (getContext().getResources().getDrawable(R.drawable.icon_bg))).getBitmap();
        thumbBitmap = ((BitmapDrawable) (getContext().getResources().getDrawable(R.drawable.icon_slide))).getBitmap();

        backgroundWidth = backgroundBitmap.getWidth();
        int thumbWidth = thumbBitmap.getWidth();
        // This is the furthest the thumb can move while staying inside the background. For
        // example, a 200px background and a 60px thumb give 140.
        maxSlidePosition = backgroundWidth - thumbWidth;

        // The thumb starts centred, using integer division. With the same sizes, 100 - 30 = 70.
        slidePosition = backgroundWidth / 2 - thumbWidth / 2;

    }


    @Override
    public final void onDraw(Canvas canvas) {
        Log.e("SlideButton", "onDraw");
        canvas.drawBitmap(backgroundBitmap, 0, 0, null);
        // The thumb is drawn at the current slide offset, aligned to the top edge.
        canvas.drawBitmap(thumbBitmap, slidePosition, 0, null);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        Log.e("SlideButton", "onLayout");
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Log.e("SlideButton", "onMeasure");
        // The measure specs are ignored, so parents cannot stretch or shrink this view.
        setMeasuredDimension(backgroundBitmap.getWidth(), backgroundBitmap.getHeight());
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.e("SlideButton", "ACTION_DOWN");
                // The down point and the thumb position at that moment are both saved. This makes
                // later moves shift the thumb relative to where it was, rather than jumping it
                // under the finger.
                touchDownX = event.getX();
                startSlidePosition = slidePosition;
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e("SlideButton", "ACTION_MOVE");
                float moveDistance = event.getX() - touchDownX;
                // For example, a start of 70 with the finger moving from x=50 to x=130 gives 150.
                // The check below then clamps that to 140.
                slidePosition = (int) (startSlidePosition + moveDistance);
                if (slidePosition < 0) {
                    slidePosition = 0;
                } else if (slidePosition > maxSlidePosition) {
                    slidePosition = maxSlidePosition;
                }

                // 按滑动比例更新预览图
                if (wallpaperActivity != null) {
                    TransformSetImageView imageView = wallpaperActivity.wallpaperImage;
                    if (imageView != null) {
                        // The ratio uses the maxSlidePosition of the activity's slideButton field,
                        // not this instance's. At offset 70 of 140 it sends 0.5.
                        imageView.setSlideRatio(slidePosition * 1.0F / wallpaperActivity.slideButton.maxSlidePosition);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.e("SlideButton", "ACTION_UP");

                break;
        }

        // The view redraws after every event, including UP. Returning true claims the gesture, so
        // the MOVE and UP events keep arriving here.
        invalidate();
        return true;
    }
}
