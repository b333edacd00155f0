package android.app.wallpaper;

/**
 * Test-only placeholder for the API 36 class that Robolectric 4.18.1's ShadowWallpaperManager names
 * in a method signature: android-all 35 lacks it, so WallpaperManager could not be loaded under
 * Robolectric on SDK 35 without it. Never instantiated.
 */
public final class WallpaperDescription {
    private WallpaperDescription() {
    }
}
