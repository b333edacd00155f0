package app.icon

/** Where a square outline's top-left (x1, y1) and top-right (x2, y2) start. */
class Corners(@JvmField val x1: Int, @JvmField val y1: Int, @JvmField val x2: Int, @JvmField val y2: Int)

/**
 * What IconShaper found in an icon: the outline [shape], the fill level [scale] (how much of the box
 * the outline covers, 0.5..1), the transparent [padding] and [variant] around it, and for a square its
 * [corners]. The renderer also takes the target [size] and [ratio].
 */
class ShapeResult @JvmOverloads constructor(
    @JvmField var scale: Float,
    @JvmField val padding: Int,
    @JvmField val variant: Int,
    @JvmField val shape: AdaptiveIconShape,
    @JvmField val corners: Corners? = null,
) {
    @JvmField
    var size: Int = 0

    @JvmField
    var ratio: Float = 1f
}
