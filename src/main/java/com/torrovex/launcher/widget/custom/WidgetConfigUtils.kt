package com.torrovex.launcher.widget.custom

import android.content.Context
import android.graphics.Color
import java.io.File

/**
 * Per-widget settings of the launcher's own widgets, in the widget_cfg_pref_name prefs: the style
 * type, the frame photo path and the colour rows a widget colour is picked from (a row starts with
 * the colour, then the text colour that goes with it).
 */
object WidgetConfigUtils {
    private const val PREFS = "widget_cfg_pref_name"

    @JvmField
    val colorArray: Array<IntArray> = arrayOf(
        intArrayOf(Color.WHITE, Color.BLACK),
        intArrayOf(Color.BLACK, Color.WHITE),
        intArrayOf(0xFF2196F3.toInt(), Color.WHITE),
        intArrayOf(0xFFE91E63.toInt(), Color.WHITE),
        intArrayOf(0xFF4CAF50.toInt(), Color.WHITE),
        intArrayOf(0xFFFFC107.toInt(), Color.BLACK),
    )

    @JvmStatic
    fun getWidgetType(context: Context, id: Int): String = ColorWidgetBeanCompanion.getWidgetType(context, id)

    @JvmStatic
    fun setWidgetPhoto(context: Context, id: Int, file: File) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("frame_path_$id", file.absolutePath).commit()
    }

    @JvmStatic
    fun removeWidgetPhoto(context: Context, id: Int) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove("frame_path_$id").commit()
    }
}
