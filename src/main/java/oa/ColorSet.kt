package oa

/** Named colours of the current look (surface, primary, second); a missing name gives the default. */
class ColorSet(private val colors: Map<String, Int>) {
    fun getColor(default: Int, name: String): Int = colors[name] ?: default
}
