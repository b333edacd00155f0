/*
 * Glide request listener that hides a wallpaper activity's progress bar once the image has loaded.
 * A failed load leaves the bar showing.
 */
package app.dispatch2;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.welrovan.theme.store.WallpaperSetActivity;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public final class WallpaperLoadListener implements RequestListener<Drawable> {
    public final WallpaperSetActivity activity;

    public WallpaperLoadListener(WallpaperSetActivity wallpaperSetActivity) {
        activity = wallpaperSetActivity;
    }

    @Override
    public final boolean onLoadFailed(GlideException failure, Object model, Target<Drawable> target, boolean isFirstResource) {
        // false lets Glide continue its usual failure handling for the target.
        return false;
    }

    @Override
    public final boolean onResourceReady(Drawable object, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable)object;
        activity.progressBar.setVisibility(View.GONE);
        // false lets Glide still put the image into the target; this listener only hides the bar.
        return false;
    }
}
