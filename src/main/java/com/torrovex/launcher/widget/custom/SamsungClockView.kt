package com.torrovex.launcher.widget.custom

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextClock
import com.lib.request.PrefUtils
import com.weather.widget.ParallaxLayout
import java.io.File

/**
 * The parallax clock widget: the layers of its style (images downloaded into the style's widget
 * folder) move with the device's tilt, with the time over them. Its type is the style's name.
 */
class SamsungClockView(context: Context, attrs: AttributeSet?) : BasicWidget(context, attrs) {
    private val parallaxView = ParallaxLayout(context, null)

    var widgetType: String = ""
        set(value) {
            field = value
            ColorWidgetBeanCompanion.setWidgetType(context, widgetId, value)
            load()
        }

    init {
        addView(parallaxView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun updateType(type: String?) {
        if (type != null && type != widgetType) {
            widgetType = type
        }
    }

    private fun load() {
        val radius = (resources.displayMetrics.density * 24).toInt()
        val dir = PrefUtils.getWidgetDir(context, "parallax_clock", widgetType)
        // a style fetched by the sheet arrives as the archive beside its folder
        val zip = PrefUtils.widgetFile(context, "parallax_clock", widgetType)
        if (!dir.exists() && zip.exists()) {
            runCatching { PrefUtils.unzip(zip) }
        }
        configParallaxView(context, radius, parallaxView, dir)
    }

    companion object {
        /** Fills the layout with the folder's images (by file name, back to front) and the time, in rounded corners. */
        @JvmStatic
        fun configParallaxView(context: Context, radius: Int, parallaxView: ParallaxLayout, dir: File) {
            parallaxView.removeAllViews()
            val layers = dir.listFiles { f -> f.name.endsWith(".png") }?.sortedBy { it.name } ?: emptyList()
            for (file in layers) {
                val layer = ImageView(context)
                layer.scaleType = ImageView.ScaleType.CENTER_CROP
                layer.setImageBitmap(android.graphics.BitmapFactory.decodeFile(file.path))
                parallaxView.addView(layer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            val time = TextClock(context)
            time.textSize = 40f
            time.gravity = Gravity.CENTER
            parallaxView.addView(time, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            parallaxView.outlineProvider = object : ViewOutlineProvider() {
                override fun getOutline(view: View, outline: Outline) {
                    outline.setRoundRect(0, 0, view.width, view.height, radius.toFloat())
                }
            }
            parallaxView.clipToOutline = true
        }
    }
}
