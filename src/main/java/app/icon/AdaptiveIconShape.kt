/*
 * Describes icon outlines as paths in a 100 x 100 box, built by small factories: rounded
 * rectangles, per-corner radii, superellipses, regular polygons and radial curves, the last three
 * sampling points around the centre through polar. The enum pairs each settings name with one of
 * these outlines, and byName finds a shape by that name. getPath(size) redraws and scales the
 * outline on each call.
 */
package app.icon

import android.graphics.Path
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sign
import kotlin.math.sin

/** An outline in a 100 x 100 box that icons are cut to. */
class IconShapePath(private val draw: (Path) -> Unit) {
    /**
     * Each call draws into a new Path, so a caller may transform it without affecting other
     * callers.
     */
    fun getPath(): Path = Path().also(draw)

    /** The outline scaled to a [size] x [size] box. */
    fun getPath(size: Float): Path {
        val path = getPath()
        // The factor is size / 100: for size 192 the outline fills 192 x 192 (scale 1.92).
        path.transform(android.graphics.Matrix().apply { setScale(size / 100f, size / 100f) })
        return path
    }

    companion object {
        fun rounded(radius: Float) = IconShapePath { it.addRoundRect(0f, 0f, 100f, 100f, radius, radius, Path.Direction.CW) }

        /**
         * Eight radii as x, y pairs for the top-left, top-right, bottom-right and bottom-left
         * corners, as addRoundRect takes them.
         */
        fun corners(r: FloatArray) = IconShapePath { it.addRoundRect(0f, 0f, 100f, 100f, r, Path.Direction.CW) }

        /** |x|^e + |y|^e = 1 */
        fun superellipse(e: Double) = polar(96) { a ->
            val c = cos(a); val s = sin(a)
            // With e = 2 the exponent is 1 and the points lie on a circle; larger e pushes them
            // toward the box corners. sign restores the quadrant that abs removed.
            Pair(sign(c) * abs(c).pow(2 / e), sign(s) * abs(s).pow(2 / e))
        }

        /**
         * The default rotation of -PI / 2 puts the first vertex at the top middle, (50, 0).
         */
        fun polygon(sides: Int, rotation: Double = -PI / 2) = polar(sides, rotation) { a -> Pair(cos(a), sin(a)) }

        /** A closed outline through [n] points, each given for an angle as x, y in -1..1. */
        fun polar(n: Int, rotation: Double = 0.0, point: (Double) -> Pair<Double, Double>) = IconShapePath { path ->
            for (i in 0 until n) {
                val (x, y) = point(rotation + 2 * PI * i / n)
                // Maps -1..1 onto 0..100: x = -1 gives 0, x = 0 the centre 50, x = 1 gives 100.
                val px = (50 + 50 * x).toFloat(); val py = (50 + 50 * y).toFloat()
                if (i == 0) path.moveTo(px, py) else path.lineTo(px, py)
            }
            path.close()
        }

        /**
         * radius scales the unit-circle point at each angle; a radius above 1 would reach outside
         * the box.
         */
        fun radial(n: Int, radius: (Double) -> Double) = polar(n, -PI / 2) { a -> Pair(radius(a) * cos(a), radius(a) * sin(a)) }
    }
}

/**
 * The icon outlines of the launcher and the icon studio: its settings name and outline. NONE leaves
 * icons as they are.
 */
enum class AdaptiveIconShape(val shapeName: String, val shape: IconShapePath) {
    NONE("none", IconShapePath.rounded(0f)),
    CIRCLE("circle", IconShapePath { it.addCircle(50f, 50f, 50f, Path.Direction.CW) }),
    SQUARE("square", IconShapePath.rounded(0f)),
    ROUNDED_SQUARE("round_rectangle", IconShapePath.rounded(18f)),
    ROUND_SQUARE("round_square", IconShapePath.rounded(18f)),
    SQUARE_SMALL_CORNER("square_small_corner", IconShapePath.rounded(8f)),
    SAMSUNG_SQUIRCLE("samsung_squircle", IconShapePath.superellipse(3.5)),
    SQUIRCLE("squircle", IconShapePath.superellipse(4.5)),
    IOS_ROUNDSQ("ios_roundsq", IconShapePath.rounded(28f)),
    /**
     * Corners of radius 50 are fully round; only the bottom-right, at 12, stays near square.
     */
    TEARDROP("teardrop", IconShapePath.corners(floatArrayOf(50f, 50f, 50f, 50f, 12f, 12f, 50f, 50f))),
    HEXAGON("hexagon", IconShapePath.polygon(6, 0.0)),
    AMBER("amber", IconShapePath.polygon(8, PI / 8)),
    /**
     * 48 points whose radius swings between 0.84 and 1.0 twelve times around the outline.
     */
    STAMP("stamp", IconShapePath.radial(48) { a -> 0.92 + 0.08 * cos(12 * a) }),
    OCTAGON("octagon", IconShapePath.polygon(8)),
    LEMON("lemon", IconShapePath.corners(floatArrayOf(50f, 50f, 12f, 12f, 50f, 50f, 12f, 12f))),
    HIVE("hive", IconShapePath.polygon(6)),
    ROUND_PENTAGON("round_pentagon", IconShapePath.polygon(5)),
    HEART("heart", IconShapePath { p ->
        p.moveTo(50f, 96f)
        p.cubicTo(20f, 75f, 0f, 55f, 0f, 30f)
        p.cubicTo(0f, 12f, 14f, 2f, 28f, 2f)
        p.cubicTo(38f, 2f, 46f, 8f, 50f, 18f)
        p.cubicTo(54f, 8f, 62f, 2f, 72f, 2f)
        p.cubicTo(86f, 2f, 100f, 12f, 100f, 30f)
        p.cubicTo(100f, 55f, 80f, 75f, 50f, 96f)
        p.close()
    }),
    /**
     * With rotation -PI / 2, (a + PI / 2) / (PI / 5) equals the point index i, so even points (0,
     * 2, ...) are tips at radius 1 and odd ones the inner corners at 0.5.
     */
    STAR("star", IconShapePath.radial(10) { a -> if (Math.round((a + PI / 2) / (PI / 5)) % 2 == 0L) 1.0 else 0.5 }),
    FRIED_EGG("fried_egg", IconShapePath.radial(72) { a -> 0.9 + 0.1 * sin(5 * a) }),
    ICON_SHAPE_1("shape1", IconShapePath.superellipse(1.5)),
    ICON_SHAPE_2("shape2", IconShapePath.superellipse(2.5)),
    ICON_SHAPE_3("shape3", IconShapePath.superellipse(3.0)),
    ICON_SHAPE_4("shape4", IconShapePath.superellipse(6.0)),
    ICON_SHAPE_5("shape5", IconShapePath.superellipse(8.0)),
    ICON_SHAPE_6("shape6", IconShapePath.rounded(8f)),
    ICON_SHAPE_7("shape7", IconShapePath.rounded(38f)),
    ICON_SHAPE_8("shape8", IconShapePath.corners(floatArrayOf(50f, 50f, 8f, 8f, 50f, 50f, 50f, 50f))),
    ICON_SHAPE_9("shape9", IconShapePath.corners(floatArrayOf(8f, 8f, 50f, 50f, 50f, 50f, 50f, 50f))),
    ICON_SHAPE_10("shape10", IconShapePath.corners(floatArrayOf(50f, 50f, 50f, 50f, 50f, 50f, 8f, 8f))),
    ICON_SHAPE_11("shape11", IconShapePath.radial(64) { a -> 0.94 + 0.06 * cos(4 * a) }),
    ICON_SHAPE_12("shape12", IconShapePath.radial(64) { a -> 0.9 + 0.1 * cos(6 * a) }),
    ICON_SHAPE_13("shape13", IconShapePath.radial(64) { a -> 0.92 + 0.08 * cos(8 * a) }),
    ICON_SHAPE_14("shape14", IconShapePath.polygon(7)),
    ICON_SHAPE_15("shape15", IconShapePath.polygon(9));

    /** Round enough that a circular icon already fits it. */
    fun isSimilarToCircle(): Boolean =
        this == CIRCLE || this == SQUIRCLE || this == SAMSUNG_SQUIRCLE || this == FRIED_EGG || this == STAMP

    /**
     * NONE and SQUARE, and ROUNDED_SQUARE and ROUND_SQUARE, share outlines but keep distinct
     * names, so each name matches one entry; a null or unknown name matches none.
     */
    companion object {
        /** The shape called [name] in the settings, or null. */
        @JvmStatic
        fun byName(name: String?): AdaptiveIconShape? = values().firstOrNull { it.shapeName == name }
    }
}
