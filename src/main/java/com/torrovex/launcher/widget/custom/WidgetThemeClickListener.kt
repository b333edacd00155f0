package com.torrovex.launcher.widget.custom

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import fa.WidgetConfigStore

/**
 * A style picked in the clock-weather sheet: a built-in style (compose_clock_1..6) becomes the
 * widget's stored type; a server style of layers is built from its layer config, and its name and
 * config are stored so the widget is built from them again after the launcher starts again.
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
            ColorWidgetBeanCompanion.setWidgetType(v.context, widgetView.widgetId, bean.name)
            WidgetConfigStore.saveConfig(v.context, widgetView.widgetId, Gson().toJson(bean))
            widgetView.mClockFreeStyleBean = bean
            widgetView.parseCfg()
        }
        progressBar.visibility = View.GONE
        rv.adapter?.notifyDataSetChanged()
        fragment.dismiss()
    }
}
