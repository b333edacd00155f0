package com.torrovex.launcher.widget.custom

import androidx.annotation.Keep

/**
 * Where a configured view sits in its parent, as fractions: x and y place it in the free space
 * (0 start, 1 end), width and height size it; dim_ratio is a ConstraintLayout ratio such as "1:1".
 */
@Keep
class ViewPosition {
    var x: Float = 0f
    var y: Float = 0f
    var width: Float = 0f
    var height: Float = 0f
    var dim_ratio: String? = null
}
