package com.welrovan.theme.store;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

/**
 * Wallpaper preview of WallpaperSetActivity: the image fills the view's height (and at least its
 * width), and SlideButton pans it from its left edge (ratio 0) to its right edge (ratio 1), as the
 * home screen scrolls a wide wallpaper.
 */
public class TransformSetImageView extends ImageView {
    /** The activity that shows this preview (set in WallpaperSetActivity.onCreate). */
    public View.OnClickListener listener;
    private float slideRatio;

    public TransformSetImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
    }

    public TransformSetImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public TransformSetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
    }

    public void setSlideRatio(float ratio) {
        slideRatio = Math.max(0f, Math.min(1f, ratio));
        updateMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        if (drawable == null || viewWidth == 0 || viewHeight == 0) {
            return;
        }
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        if (dw <= 0 || dh <= 0) {
            return;
        }
        float scale = Math.max((float) viewHeight / dh, (float) viewWidth / dw);
        float dx = -(dw * scale - viewWidth) * slideRatio;
        float dy = (viewHeight - dh * scale) / 2f;
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate(dx, dy);
        setImageMatrix(matrix);
    }
}
