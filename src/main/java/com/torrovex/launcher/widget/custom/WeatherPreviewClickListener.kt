package com.torrovex.launcher.widget.custom

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A style picked in the parallax weather sheet: the weather view takes its type and the sheet closes. */
class WeatherPreviewClickListener(
    private val fragment: ParallaxWeatherWidgetBottomDialogFragment,
    private val element: ParallaxWeatherWidgetBottomDialogFragment.WidgetCfgBean,
    private val adapter: RecyclerView.Adapter<*>,
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.parallaxWeatherWidgetView.type = element.type
        adapter.notifyDataSetChanged()
        fragment.dismiss()
    }
}
