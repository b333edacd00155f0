/*
 * Turns the current wallpaper into a small ARGB bitmap for color extraction, at most 100 px per
 * side. loadWallpaperBitmap chooses the route. Live wallpapers go through loadScaledWallpaper,
 * which stretches the wallpaper drawable to the screen size capped at 100 by 100. Static
 * wallpapers go through drawableToBitmap, which keeps the aspect ratio. getCurrentWallpaperFile
 * locates the wallpaper file on disk for the key built in WallpaperCache.kt, and failures
 * throughout come back as null rather than exceptions.
 */
package app.iconconfig

import app.holder2.ObjectHolder
import logging.AppLoggerHolder
import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Process
import android.util.Log
import java.io.File

/**
 * 缩略图目标大小（px）
 * 用于壁纸底色提取时的降采样
 */
private const val THUMBNAIL_SIZE_PX = 100

/**
 * 获取壁纸文件路径
 */
fun getCurrentWallpaperFile(): File? {
    try {
        // The per-user directory is named by this handle's hash code.
        val hashCode = Process.myUserHandle().hashCode()
        // 先尝试用户目录，不存在时退回系统目录
        var wallpaperFile: File? = File("/data/system/users/$hashCode/")
        // The system directory is tried only when the user directory is missing. If the user
        // directory exists but has no wallpaper file, the result is null.
        if (!wallpaperFile!!.exists()) {
            wallpaperFile = File("/data/system/")
            if (!wallpaperFile.exists()) wallpaperFile = null
        }
        if (wallpaperFile != null) {
            wallpaperFile = File(wallpaperFile, "wallpaper")
            if (!wallpaperFile.exists()) wallpaperFile = null
        }
        return wallpaperFile
    } catch (_: Exception) {
        return null
    }
}

/**
 * 加载并缩放壁纸位图
 *
 * 版本差异：Android 11 (R) 以上使用 display 获取屏幕宽高
 */
fun Context.loadScaledWallpaper(): Bitmap? {
    AppLoggerHolder.logger.setThreadTag("WallpaperLoader")
    ObjectHolder.logDebug()

    try {
        val wallpaperManager = WallpaperManager.getInstance(this)

        // 获取屏幕宽高（版本差异）
        val screenWidth = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A null display falls back to 1080 by 1920, which the cap below reduces to 100 by 100
            // anyway.
            display?.width ?: 1080
        } else {
            this.resources.displayMetrics.widthPixels
        }
        val screenHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            display?.height ?: 1920
        } else {
            this.resources.displayMetrics.heightPixels
        }

        // Each side is capped on its own, so a 1080 by 2400 screen gives a 100 by 100 bitmap. The
        // wallpaper is then drawn stretched, not in proportion.
        val width = screenWidth.coerceAtMost(THUMBNAIL_SIZE_PX)
        val height = screenHeight.coerceAtMost(THUMBNAIL_SIZE_PX)

        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

        // 绘制壁纸到位图
        val canvas = android.graphics.Canvas(bitmap)

        val drawable = wallpaperManager.drawable
        if (drawable == null) {
            // Frees the unused bitmap before returning null.
            bitmap.recycle()
            AppLoggerHolder.logger.setThreadTag("WallpaperLoader")
            ObjectHolder.logWarning()
            return null
        }
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)

        AppLoggerHolder.logger.setThreadTag("WallpaperLoader")
        ObjectHolder.logDebug()
        return bitmap

    } catch (_: Exception) {
        AppLoggerHolder.logger.setThreadTag("WallpaperLoader")
        ObjectHolder.logError()
        return null
    }
}

/**
 * 加载壁纸位图，适合直接提取颜色或绘制
 */
fun Context.loadWallpaperBitmap(): Bitmap? {
    val wallpaperManager = WallpaperManager.getInstance(this)

    // 检查是否为动态壁纸
    val isLiveWallpaper = try {
        // A non-null WallpaperInfo means a live wallpaper. If this lookup throws, the static path
        // is taken.
        WallpaperManager.getInstance(this).wallpaperInfo != null
    } catch (e: Exception) {
        AppLoggerHolder.logger.setThreadTag("WallpaperLoader")
        ObjectHolder.logError()
        false
    }
    AppLoggerHolder.logger.setThreadTag("WallpaperLoader")
    ObjectHolder.logDebug()

    return try {
        // 对于动态壁纸，使用缩放版本
        if (isLiveWallpaper) {
            // Any exception inside loadScaledWallpaper is caught there, so this branch yields null
            // rather than reaching the catch below.
            loadScaledWallpaper()
        } else {
            // 对于静态壁纸，将 drawable 转为缩略图
            val drawable = wallpaperManager.drawable
            drawable?.let {
                drawableToBitmap(it)
            }
        }
    } catch (e: Exception) {
        Log.e("WallpaperLoader", "loadWallpaperBitmap failed", e)
        null
    }
}

/**
 * 将 Drawable 转换为缩略图大小的 Bitmap
 */
fun drawableToBitmap(drawable: Drawable): Bitmap {
    // A small enough, unrecycled bitmap is returned as the drawable's own instance, not a copy.
    if (drawable is BitmapDrawable) {
        val bitmap = drawable.bitmap
        if (!bitmap.isRecycled &&
            bitmap.width <= THUMBNAIL_SIZE_PX && bitmap.height <= THUMBNAIL_SIZE_PX
        ) {
            return bitmap
        }
    }

    // Drawables without an intrinsic size report -1. The floor of 1 keeps the division finite, and
    // such a drawable yields a 1 by 1 bitmap.
    val width = drawable.intrinsicWidth.coerceAtLeast(1)
    val height = drawable.intrinsicHeight.coerceAtLeast(1)

    // 计算目标大小，保持宽高比
    val scale = minOf(
        THUMBNAIL_SIZE_PX.toFloat() / width,
        THUMBNAIL_SIZE_PX.toFloat() / height,
        1f
    )
    // For 10000 by 10 the scale is 0.01, and the height of 0.1 truncates to 0. coerceIn raises it
    // to 1, since createBitmap needs positive sides.
    val targetWidth = (width * scale).toInt().coerceIn(1, THUMBNAIL_SIZE_PX)
    val targetHeight = (height * scale).toInt().coerceIn(1, THUMBNAIL_SIZE_PX)

    val bitmap = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888)

    val canvas = android.graphics.Canvas(bitmap)
    // setBounds changes the drawable itself, so it keeps these bounds after this call.
    drawable.setBounds(0, 0, targetWidth, targetHeight)
    drawable.draw(canvas)

    return bitmap
}
