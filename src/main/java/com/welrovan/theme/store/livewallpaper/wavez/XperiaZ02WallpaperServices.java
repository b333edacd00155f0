/*
 * Live wallpaper service that runs an XperiaWallpaperApplication with the accelerometer off, using
 * a background path from multi-process shared preferences and the fixed argument "2".
 */
package com.welrovan.theme.store.livewallpaper.wavez;

import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.badlogic.gdx.backends.android.AndroidLiveWallpaperService;

import xperia.XperiaWallpaperApplication;
import xperia.XperiaWallpaperConfig;

public class XperiaZ02WallpaperServices extends AndroidLiveWallpaperService {

    public static boolean running = false;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        running = false;
    }

    @Override
    public final void onCreateApplication() {
        AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
        config.useAccelerometer = false;
        // The path falls back to an empty string when no path has been stored.
        String path = getApplicationContext().getSharedPreferences("live_wallpaper_shared_preferences", MODE_MULTI_PROCESS).getString("xpzria02_wallpaper_background_path", "");
        initialize(new XperiaWallpaperApplication(this, new XperiaWallpaperConfig(path, "2")), config);
        // Set only after initialize returns, so it stays false if initialization throws.
        running = true;
    }
}
