package app.icon

import kotlin.math.sqrt

/** How well each row (or column) of an icon's edge fits one outline: 1 a perfect fit, less for a miss. */
class EdgeProfile(size: Int) {
    @JvmField
    val values = FloatArray(size)

    /** The rows that fit at least [threshold]. */
    fun count(threshold: Float): Int = values.count { it >= threshold }

    /** The standard deviation of the fits. */
    fun deviation(): Float {
        if (values.isEmpty()) return 0f
        val mean = values.average()
        return sqrt(values.sumOf { (it - mean) * (it - mean) } / values.size).toFloat()
    }
}
