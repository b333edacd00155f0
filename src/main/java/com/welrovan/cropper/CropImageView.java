package com.welrovan.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrovan.cropper.cropwindow.CropOverlayView;

/**
 * An image fitted into the view with a crop window over it (overlayView). setAspectRatio fixes the
 * window's shape; getCroppedBitmap cuts the window's part out of the full-size bitmap.
 */
public class CropImageView extends FrameLayout {
    public final ImageView imageView;
    public final CropOverlayView overlayView;
    private Bitmap bitmap;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        overlayView = new CropOverlayView(context, null);
        addView(overlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        updateBounds();
    }

    /** Locks the crop window to x:y, e.g. (2160, 2340) for two screens wide. */
    public void setAspectRatio(int x, int y) {
        overlayView.aspectX = x;
        overlayView.aspectY = y;
        overlayView.lockRatio = true;
        if (overlayView.initialized) {
            overlayView.resetCropWindow(overlayView.bounds);
            overlayView.invalidate();
        }
    }

    /** The part of the bitmap under the crop window, or null without a bitmap or a laid-out view. */
    public Bitmap getCroppedBitmap() {
        Rect shown = overlayView.bounds;
        if (bitmap == null || shown.isEmpty()) {
            return null;
        }
        float scale = (float) bitmap.getWidth() / shown.width();
        int left = Math.max(0, Math.round((overlayView.window.left - shown.left) * scale));
        int top = Math.max(0, Math.round((overlayView.window.top - shown.top) * scale));
        int width = Math.min(bitmap.getWidth() - left, Math.round(overlayView.window.width() * scale));
        int height = Math.min(bitmap.getHeight() - top, Math.round(overlayView.window.height() * scale));
        if (width <= 0 || height <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            updateBounds();
        }
    }

    /** Where FIT_CENTER shows the bitmap inside this view. */
    private void updateBounds() {
        int w = getWidth();
        int h = getHeight();
        if (bitmap == null || w == 0 || h == 0) {
            return;
        }
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        int shownW = Math.round(bitmap.getWidth() * scale);
        int shownH = Math.round(bitmap.getHeight() * scale);
        int left = (w - shownW) / 2;
        int top = (h - shownH) / 2;
        overlayView.setBounds(new Rect(left, top, left + shownW, top + shownH));
    }
}
