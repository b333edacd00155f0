package jalrovik

/** An option tile of an editor page: its title (also the key the page acts on) and icon. */
data class IconEditItem(val title: String, val iconRes: Int)
