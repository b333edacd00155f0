/*
 * Builds a string key that identifies the current wallpaper and keeps it, with one extracted
 * color, in a private SharedPreferences file. updateWallpaperKey compares a fresh key from
 * getWallpaperKey with the stored one. This lets callers tell whether the color saved by
 * saveCachedColor and read back by readCachedColor still matches the wallpaper. Colors are stored
 * as hex text.
 */
package app.iconconfig

import android.app.WallpaperManager
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.util.Log

/**
 * Every function here reads and writes the same preferences file through this property.
 */
private val Context.wallpaperPrefs: SharedPreferences
    get() = this.getSharedPreferences(
        "wallpaper_color_cache_v2",
        Context.MODE_PRIVATE
    )

/**
 * 获取壁纸唯一标识
 * 
 * 依次尝试：动态壁纸信息、反射获取的系统壁纸 ID、壁纸文件的修改时间和大小，
 * 都失败时使用时间戳作为降级方案。
 * 
 * @return 壁纸标识字符串
 */
fun Context.getWallpaperKey(): String {
    // Sources are tried in order, and the first one that yields a key wins. The two timestamp keys
    // differ on every call, so updateWallpaperKey reports a change each time one of them is used.
    return try {
        val wallpaperManager = WallpaperManager.getInstance(this)
        
        // 方法 1: 尝试 getWallpaperInfo() - 适用于动态壁纸（返回 null 表示静态壁纸）
        val wallpaperInfo = wallpaperManager.wallpaperInfo
        if (wallpaperInfo != null) {
            return wallpaperInfo.packageName + "_" + wallpaperInfo.serviceName
        }
        
        // 方法 2: 尝试反射获取 getWallpaperId()（隐藏 API，API 27+），ID 为 0 时视为无法获取
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            try {
                val getWallpaperId = WallpaperManager::class.java
                    .getDeclaredMethod("getWallpaperId", Int::class.java)
                getWallpaperId.isAccessible = true
                // Passes 1, the value of WallpaperManager.FLAG_SYSTEM. A non-Int result becomes
                // null and falls through to the file check.
                val wallpaperId = getWallpaperId.invoke(wallpaperManager, 1) as? Int
                if (wallpaperId != null && wallpaperId != 0) {
                    return "system_$wallpaperId"
                }
            } catch (_: Exception) {
            }
        }
        
        // 方法 3: 使用壁纸文件的修改时间和大小作为标识
        val wallpaperFile = getCurrentWallpaperFile()
        // Rewriting the file changes its modification time, so the key changes even when the size
        // stays the same.
        if (wallpaperFile != null && wallpaperFile.exists()) {
            val lastModified = wallpaperFile.lastModified()
            val fileSize = wallpaperFile.length()
            return "${lastModified}_$fileSize"
        }

        // 方法 4: 最后的降级方案（如果以上方法都失败，使用时间戳）
        "fallback_${System.currentTimeMillis()}"
    } catch (e: Exception) {
        Log.e("WallpaperLoader", "getWallpaperId failed", e)
        "error_${System.currentTimeMillis()}"
    }
}

/**
 * 检查壁纸 ID 是否发生变化，变化时更新缓存
 */
fun Context.updateWallpaperKey(): Boolean {
    val currentKey = getWallpaperKey()

    val prefs = wallpaperPrefs
    val key = "wallpaper_id_system"
    val cachedKey = prefs.getString(key, null)

    // A first call, with nothing stored, returns true and saves the key.
    return if (cachedKey != currentKey) {
        prefs.edit().putString(key, currentKey).apply()
        true
    } else {
        false
    }
}

/**
 * 从缓存中读取壁纸底色
 */
fun Context.readCachedColor(): Int? {
    val prefs = wallpaperPrefs
    val key = "color_system_light"
    val colorHex = prefs.getString(key, null) ?: return null
    return try {
        // 按无符号解析，兼容高位为 1 的 ARGB 颜色
        colorHex.toLong(16).toInt()
    } catch (e: Exception) {
        // Malformed text reads as no cached color.
        null
    }
}

/**
 * 保存壁纸底色到缓存
 */
fun Context.saveCachedColor(color: Int) {
    val prefs = wallpaperPrefs
    val key = "color_system_light"
    prefs.edit().putString(key, Integer.toHexString(color)).apply()
}
