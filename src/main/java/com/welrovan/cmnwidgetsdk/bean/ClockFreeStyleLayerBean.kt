package com.welrovan.cmnwidgetsdk.bean

import androidx.annotation.Keep
import com.lib.widgetbox.clockcalenderwidget.data.ViewInfo
import com.torrovex.launcher.widget.custom.ViewPosition

/** One layer of a widget style: its type (text_clock_1, analog_clock_1, ...), its views and place. */
@Keep
class ClockFreeStyleLayerBean {
    var type: String = ""
    var views: ArrayList<ViewInfo>? = null
    var position: ViewPosition? = null
}
