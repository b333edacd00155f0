package fa

/** A point given as fractions of a view's width and height. */
class PointF2(val x: Float, val y: Float)
