package app.theme.options

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.common.WallpaperChangeListener

/**
 * Watches the app's process lifecycle (added by DispatchRunnable kind 26): each time the app comes
 * to the foreground the wallpaper may have changed meanwhile, so the listener is told again.
 */
class LifecycleWallpaperObserver(private val listener: WallpaperChangeListener) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        refresh()
    }

    fun refresh() {
        listener.onWallpaperChange()
    }
}
