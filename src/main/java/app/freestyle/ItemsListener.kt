package app.freestyle

/** Told the new item list of a free-style screen. */
interface ItemsListener {
    fun updateItems(items: ArrayList<*>)
}
