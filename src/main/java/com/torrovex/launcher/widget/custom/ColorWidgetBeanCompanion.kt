/*
 * Keeps per-widget settings in the "widget_cfg_pref_name" shared preferences, keyed by a prefix
 * with the widget id appended. It also provides two HSV color transforms for widget themes. Writes
 * use commit(), so each write is synchronous and has finished when the call returns.
 */
package com.torrovex.launcher.widget.custom

import android.content.Context
import android.graphics.Color

import kotlinx.coroutines.runBlocking

import java.io.File

object ColorWidgetBeanCompanion {

    fun getWidgetType(context: Context, id: Int): String {
        val string = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).getString("pref_widget_type$id", "")
        // Because of the "" default, a missing key returns an empty string and the !! does not
        // throw.
        return string!!
    }

    fun setWidgetType(context: Context, id: Int, type: String) {
        context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit().putString("pref_widget_type$id", type).commit()
    }

    fun removeWidgetType(context: Context, id: Int) {
        context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).edit().remove("pref_widget_type$id").commit()
    }

    fun getWidgetPhoto(context: Context, id: Int): File? {
        val string = context.getSharedPreferences("widget_cfg_pref_name", Context.MODE_PRIVATE).getString("frame_path_$id", "")
        // A missing or empty path gives null rather than a File built from an empty string.
        return if (string.isNullOrEmpty()) null else File(string)
    }

    fun removeWidgetPhotoBlocking(context: Context, id: Int) {
        // runBlocking blocks the calling thread until the removal task completes.
        runBlocking(block = RemoveWidgetPhotoBlockingTask(context, id, null))
    }

    /**
     * Full saturation; brightness 0.75 for hues from 60 up to 160, else 0.97.
     */
    fun transformColor(color: Int): Int {
        val hsv = floatArrayOf(0f, 0f, 0f)
        Color.colorToHSV(color, hsv)
        hsv[1] = 1f
        // Example: green at hue 120 becomes fully saturated at brightness 0.75; red at hue 0 gets
        // 0.97.
        if (hsv[0] >= 60f && hsv[0] < 160f) {
            hsv[2] = 0.75f
        } else {
            hsv[2] = 0.97f
        }
        return Color.HSVToColor(hsv)
    }

    fun getComplementaryColor(color: Int): Int {
        val colorArr = floatArrayOf(0f, 0f, 0f)
        Color.colorToHSV(color, colorArr)
        // Hues from 60 up to 160 get saturation 0.05 outright; others keep 5% of theirs, so 0.8
        // becomes 0.04. Brightness is set to 0.97 in both cases.
        if (colorArr[0] >= 60f && colorArr[0] < 160f) {
            colorArr[1] = 0.05f
        } else {
            colorArr[1] = colorArr[1] * 0.05f
        }
        colorArr[2] = 0.97f
        return Color.HSVToColor(colorArr)
    }
}
