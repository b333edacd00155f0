package wallpapersave;

import androidx.appcompat.widget.v2;

import com.android.wallpaper.model.NetworkWallpaperInfo;

import app.prefs.PrefsRequest;

/**
 * What a wallpaper save needs once its bitmap is decoded (TaskRunner kind 27 starts the
 * WallpaperSaveTask with these): the wallpaper prefs, the picked wallpaper, the callback told after
 * the save and the anchor handed on with it.
 */
public final class MemoryErrorListener {
    public final PrefsRequest prefsRequest;
    public final NetworkWallpaperInfo wallpaperInfo;
    public final Runnable saveCallback;
    public final v2 anchor;

    public MemoryErrorListener(PrefsRequest prefsRequest, NetworkWallpaperInfo wallpaperInfo, Runnable saveCallback, v2 anchor) {
        this.prefsRequest = prefsRequest;
        this.wallpaperInfo = wallpaperInfo;
        this.saveCallback = saveCallback;
        this.anchor = anchor;
    }
}
