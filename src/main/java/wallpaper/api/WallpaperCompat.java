package wallpaper.api;

import android.content.Context;

import executor.CallbackExecutor;

import state.ResultConsumer;

/**
 * Binds a wallpaper helper to a context, host and permission listener; detach takes the listener
 * again.
 */
public interface WallpaperCompat {
    void attach(Context context, CallbackExecutor host, ResultConsumer permissionListener);

    void detach(ResultConsumer permissionListener);
}
