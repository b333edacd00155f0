package com.torrovex.launcher.widget.custom

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A style picked in the clock-weather sheet: a built-in style (compose_clock_1..6) becomes the
 * widget's stored type; a server style of layers is built from its layer config.
 */
class WidgetThemeClickListener(
    private val bean: ComposeWidgetBean,
    private val fragment: ComposeClockWeatherBottomDialogFragment,
    private val rv: RecyclerView,
    private val progressBar: View,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val widgetView = fragment.composeWidgetView
        if (bean.name in ComposeClockWeatherReqUtil.INTERNAL_COMPOSE || bean.layer.isNullOrEmpty()) {
            ColorWidgetBeanCompanion.setWidgetType(v.context, widgetView.widgetId, bean.name)
            widgetView.updateType(bean.name)
        } else {
            widgetView.mClockFreeStyleBean = bean
            widgetView.parseCfg()
        }
        progressBar.visibility = View.GONE
        rv.adapter?.notifyDataSetChanged()
        fragment.dismiss()
    }
}
