package app.common

/** Told that the wallpaper changed (DispatchRunnable kind 28 posts it). */
interface WallpaperChangeListener {
    fun onWallpaperChange()
}
