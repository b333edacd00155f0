package app.dispatch2;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;

import imageerror.LoadFailure;
import imageload.ImageRequestListener;
import imagetarget.LoadTarget;

/**
 * Hides the wallpaper screen's progress bar once the image has arrived.
 */
public final class WallpaperLoadListener implements ImageRequestListener {
    public final WallpaperSetActivity activity;

    public WallpaperLoadListener(WallpaperSetActivity wallpaperSetActivity) {
        activity = wallpaperSetActivity;
    }

    /**
     * A failed load leaves the progress bar visible.
     */
    @Override
    public final void onLoadFailed(LoadFailure failure, LoadTarget target) {}

    @Override
    public final void onResourceReady(Object object, LoadTarget target) {
        Drawable drawable = (Drawable)object;
        activity.progressBar.setVisibility(View.GONE);
    }
}
