package freestyle

/** Told the styles loaded for the free-style picker. */
interface FreeStyleCallback {
    fun updateStyles(data: ArrayList<*>)
}
