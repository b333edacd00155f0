package app.icon

import android.graphics.Color
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

/**
 * One side of an icon as IconShaper scans it: for each row (left/right sides) or column (top/bottom)
 * where the first opaque pixel lies, and how well that fits a straight edge, a small-corner square, a
 * rounded square and a circle filling the box.
 */
class EdgeScanner(private val size: Int) {
    @JvmField
    val samples = IntArray(size)

    @JvmField
    val edgeProfile = EdgeProfile(size)

    @JvmField
    val cornerProfile = EdgeProfile(size)

    @JvmField
    val roundedProfile = EdgeProfile(size)

    @JvmField
    val circleProfile = EdgeProfile(size)

    @JvmField
    var startX = -1

    @JvmField
    var startY = -1

    /** The first opaque pixel at (x, y); [vertical] for the left and right sides (one per row). */
    fun record(pixel: Int, x: Int, y: Int, vertical: Boolean) {
        if (Color.alpha(pixel) == 0) return
        val index = if (vertical) y else x
        val pos = if (vertical) x else y
        samples[index] = pos
        if (startX < 0) {
            startX = x
            startY = y
        }
        val half = size / 2f
        // depth of the edge from the box side, and where along the side the row lies, both 0..1
        val depth = minOf(pos, size - 1 - pos) / half
        val t = abs((index + 0.5f) - half) / half
        edgeProfile.values[index] = fit(depth, 0f)
        cornerProfile.values[index] = fit(depth, roundedDepth(t, 0.15f))
        roundedProfile.values[index] = fit(depth, roundedDepth(t, 0.4f))
        circleProfile.values[index] = fit(depth, 1f - sqrt(max(0f, 1f - t * t)))
    }

    private fun fit(depth: Float, expected: Float) = 1f - abs(depth - expected)

    /** Depth of a square with corners of radius [r] (fraction of the half side) at position [t]. */
    private fun roundedDepth(t: Float, r: Float): Float {
        if (t <= 1f - r) return 0f
        val d = t - (1f - r)
        return r - sqrt(max(0f, r * r - d * d))
    }

    companion object {
        /** The samples mirror about the middle (both halves within 2 % of the side). */
        @JvmStatic
        fun isSymmetric(scanner: EdgeScanner, rows: Boolean): Boolean {
            val n = scanner.samples.size
            val tolerance = max(1, n / 50)
            for (i in 0 until n / 2) {
                if (abs(scanner.samples[i] - scanner.samples[n - 1 - i]) > tolerance) return false
            }
            return true
        }

        /** The middle half of the side is straight (within 2 % of the side). */
        @JvmStatic
        fun isFlat(scanner: EdgeScanner): Boolean {
            val n = scanner.samples.size
            val middle = scanner.samples.copyOfRange(n / 4, n - n / 4)
            if (middle.isEmpty()) return true
            return middle.max() - middle.min() <= max(1, n / 50)
        }
    }
}
