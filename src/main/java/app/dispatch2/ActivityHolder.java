/*
 * Wraps one wallpaper-setting activity so a runnable can reach its views later.
 */
package app.dispatch2;

import com.welrovan.theme.store.WallpaperSetActivity;

public final class ActivityHolder {
    public final WallpaperSetActivity activity;

    public ActivityHolder(WallpaperSetActivity activity) {
        this.activity = activity;
    }
}
