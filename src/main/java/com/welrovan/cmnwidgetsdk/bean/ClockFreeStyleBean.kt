package com.welrovan.cmnwidgetsdk.bean

import androidx.annotation.Keep

/** A widget style of layer_cfg.json: its name (its folder), its size in cells and its layers. */
@Keep
class ClockFreeStyleBean {
    var name: String = ""
    var span_x: Int = 2
    var span_y: Int = 2
    var layer: ArrayList<ClockFreeStyleLayerBean>? = null
}
