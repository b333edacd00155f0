/*
 * Mirrors the battery level from a broadcast into the widget, writing it as a percentage label and
 * as the fill of a clip drawable.
 */
package com.torrovex.launcher.widget.custom

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.drawable.ClipDrawable
import android.os.BatteryManager
import android.widget.ImageView
import android.widget.TextView
import com.welrovan.oreo.R

class ComposeClockWeatherWidgetViewBatteryReceiver(
    private val view: ComposeClockWeatherWidgetView,
) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val batteryLevelText = view.findViewById<TextView>(R.id.battery_level)
        val batteryIv = view.findViewById<ImageView>(R.id.battery_iv)
        // Defaults to 100 when the intent carries no EXTRA_LEVEL, and the raw value is shown as a
        // percent without dividing by EXTRA_SCALE.
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 100)


        batteryLevelText?.text = "${level}%"

        if (batteryIv != null) {
            val drawable = batteryIv.drawable
            if (drawable is ClipDrawable) {
                // ClipDrawable levels run from 0 to 10000, so level 42 becomes 4200 and shows 42%
                // of the image; other drawable types are left unchanged.
                drawable.level = level * 100
            }
        }
    }
}
