package app.iconconfig

/** Number clamps that the icon editor and colour code share. */
object WallpaperLoader {
    @JvmStatic
    fun maxFloat(a: Float, b: Float): Float = if (a >= b) a else b

    @JvmStatic
    fun atLeast(value: Float, min: Float): Float = if (value < min) min else value

    @JvmStatic
    fun coerceInFloat(value: Float, min: Float, max: Float): Float = value.coerceIn(min, max)

    @JvmStatic
    fun coerceInInt(value: Int, min: Int, max: Int): Int = value.coerceIn(min, max)
}
