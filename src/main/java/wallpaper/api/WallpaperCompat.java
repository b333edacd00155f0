package wallpaper.api;

import android.content.Context;

import host.WallpaperHost;

import permission.XiaomiPermissionListener;

/**
 * Binds a wallpaper helper to a context, host and permission listener; detach takes the listener
 * again.
 */
public interface WallpaperCompat {
    void attach(Context context, WallpaperHost host, XiaomiPermissionListener permissionListener);

    void detach(XiaomiPermissionListener permissionListener);
}
