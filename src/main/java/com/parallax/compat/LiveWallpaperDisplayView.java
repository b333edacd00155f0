package com.parallax.compat;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Full-screen preview of the wallpaper picked in the welcome guide. The guide's wallpaper page
 * hands it the chosen picture; onPause stops showing it while the activity is in the background.
 */
public class LiveWallpaperDisplayView extends ImageView {

    private Drawable mPreview;

    public LiveWallpaperDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setPreview(Drawable preview) {
        mPreview = preview;
        setImageDrawable(preview);
    }

    public void onPause() {
        clearAnimation();
        if (mPreview != null) {
            mPreview.setCallback(null);
        }
    }
}
