/*
 * Holds the inputs of one wallpaper save. On execute it starts a new thread that casts the prefs
 * object's url field to a WallpaperManager and sets the bitmap through it. Only a successful set
 * posts saveCallback to the main looper. A null manager or bitmap ends the thread silently, and an
 * IOException is logged and also skips the callback.
 */
package wallpapersave;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.appcompat.widget.v2;

import com.android.wallpaper.model.NetworkWallpaperInfo;

import java.io.IOException;

import app.prefs.PrefsRequest;

/**
 * Sets a decoded wallpaper bitmap through the wallpaper prefs' WallpaperManager on a background
 * thread; the callback runs on the main thread once the wallpaper is set.
 */
public final class WallpaperSaveTask {
    public final PrefsRequest prefsRequest;
    public final NetworkWallpaperInfo wallpaperInfo;
    public final Bitmap bitmap;
    public final Runnable saveCallback;
    public final v2 anchor;

    public WallpaperSaveTask(PrefsRequest prefsRequest, NetworkWallpaperInfo wallpaperInfo, Bitmap bitmap, Runnable saveCallback, v2 anchor) {
        this.prefsRequest = prefsRequest;
        this.wallpaperInfo = wallpaperInfo;
        this.bitmap = bitmap;
        this.saveCallback = saveCallback;
        this.anchor = anchor;
    }

    public void execute() {
        new Thread(() -> {
            // The prefs request's url field must hold the WallpaperManager here; any other type
            // makes the cast throw on the worker thread.
            WallpaperManager manager = (WallpaperManager) prefsRequest.url;
            try {
                if (manager == null || bitmap == null) {
                    return;
                }
                manager.setBitmap(bitmap);
            } catch (IOException e) {
                Log.e("WallpaperSaveTask", "Unable to set wallpaper", e);
                return;
            }
            if (saveCallback != null) {
                // A new main-looper Handler moves the callback off the worker thread, so the
                // callback may touch views.
                new Handler(Looper.getMainLooper()).post(saveCallback);
            }
        }).start();
    }
}
