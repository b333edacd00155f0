/*
 * Clamps a float from below: coerceAtLeast(3f, 5f) gives 5f.
 */
package app.ranges

/** Number range helpers. */
object RangeUtils {
    @JvmStatic
    fun coerceAtLeast(value: Float, minimum: Float): Float = if (value < minimum) minimum else value
}
