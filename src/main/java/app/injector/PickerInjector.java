package app.injector;

import android.content.Context;

import app.prefs.PrefsRequest;
import app.status.WallpaperStatusChecker;
import app.wallpaperstore.WallpaperStore;

import wallpaper.compat.WallpaperCompatBase;
import wallpaper.compat.WallpaperCompatVN;

/**
 * The style picker's shared objects, created on first use and kept for the process (see
 * v4.Digits.getInjector()).
 */
public final class PickerInjector {
    /** Base URL of the themed-icon data (a content server; requested with type "themed_icon"). */
    public static final String serverUrl = "https://resources.example/";

    private static PickerInjector instance;

    /** The shared network monitor (androidx.slidingpanelayout.widget.d_2). */
    public Object networkMonitor;
    /** The wallpaper preferences (PrefsRequest). */
    public Object prefsRequest;
    /** The section factory (androidx.appcompat.widget.m_2). */
    public Object sectionFactory;
    public WallpaperStatusChecker statusChecker;
    private WallpaperStore wallpaperStore;
    private WallpaperCompatBase wallpaperManagerCompat;

    public static synchronized PickerInjector getInstance() {
        if (instance == null) {
            instance = new PickerInjector();
        }
        return instance;
    }

    public synchronized PrefsRequest getPreferences(Context context) {
        if (prefsRequest == null) {
            prefsRequest = new PrefsRequest(context.getApplicationContext());
        }
        return (PrefsRequest) prefsRequest;
    }

    public synchronized WallpaperStore getWallpaperStore(Context context) {
        if (wallpaperStore == null) {
            wallpaperStore = new WallpaperStore(context.getApplicationContext());
        }
        return wallpaperStore;
    }

    public synchronized WallpaperCompatBase getWallpaperManagerCompat(Context context) {
        if (wallpaperManagerCompat == null) {
            wallpaperManagerCompat = new WallpaperCompatVN(context.getApplicationContext());
        }
        return wallpaperManagerCompat;
    }
}
