/*
 * Shows one of ten bundled scene images behind a LiuDigtalClock, both inside a ParallaxLayout that
 * shifts its children with the device's tilt. The type string picks the scene. Assigning it stores
 * it through ColorWidgetBeanCompanion under widgetId, then swaps the image. The updateType
 * override assigns only a non-empty type that differs from the current one, so each real change is
 * stored and redrawn once.
 */
package com.torrovex.launcher.widget.custom

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.weather.widget.LiuDigtalClock
import com.weather.widget.ParallaxLayout
import com.welrovan.oreo.R

/**
 * The parallax weather widget: the scene of its type (parallax_weather_key_1..10) moves with the
 * device's tilt, with the clock and weather over it. The type is kept as the widget's type.
 */
class ParallaxWeatherView(context: Context, attrs: AttributeSet?) : BasicWidget(context, attrs) {
    private val scene = ImageView(context)

    /**
     * The initializer does not run the setter, so this default is shown but not stored until a
     * type is assigned.
     */
    var type: String = KEY_PREFIX + 1
        set(value) {
            field = value
            ColorWidgetBeanCompanion.setWidgetType(context, widgetId, value)
            showScene()
        }

    init {
        val parallax = ParallaxLayout(context, null)
        scene.scaleType = ImageView.ScaleType.CENTER_CROP
        // Order matters: ParallaxLayout offsets each child by its index, so the scene (index 0)
        // stays still and the clock (index 1) moves.
        parallax.addView(scene, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        parallax.addView(LiuDigtalClock(context), LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(parallax, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        showScene()
    }

    override fun updateType(type: String?) {
        if (!type.isNullOrEmpty() && type != this.type) {
            this.type = type
        }
    }

    private fun showScene() {
        // Example: "parallax_weather_key_3" gives 3, so index 2. A suffix that is not a number
        // gives 0. "parallax_weather_key_12" gives 11, which is coerced down to 9.
        val index = type.removePrefix(KEY_PREFIX).toIntOrNull()?.minus(1) ?: 0
        scene.setImageResource(SCENES[index.coerceIn(0, SCENES.size - 1)])
    }

    companion object {
        private const val KEY_PREFIX = "parallax_weather_key_"
        private val SCENES = intArrayOf(
            R.drawable.parallax_animal_weather_preview,
            R.drawable.parallax_beach_weather_preview,
            R.drawable.parallax_emoji_weather_preview,
            R.drawable.parallax_food_weather_preview,
            R.drawable.parallax_gift_weather_preview,
            R.drawable.parallax_walking_weather_preview,
            R.drawable.parallax_card_weather_preview,
            R.drawable.parallax_bird_weather_preview,
            R.drawable.parallax_space_weather_preview,
            R.drawable.parallax_children_park_weather_preview,
        )
    }
}
