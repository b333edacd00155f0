package app.jalrovik.ui

/** A tapped option tile of an editor page; key and kind are its title ("Shadow", "Color", ...). */
class OptionEvent(val key: String) {
    val kind: String get() = key
}
