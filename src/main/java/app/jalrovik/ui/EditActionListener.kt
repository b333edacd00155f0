package app.jalrovik.ui

/**
 * An editor page that opens the sheet of a tapped option. A page overrides one of the two; an
 * option reaches onEditItem when the page does not handle onOptionSelected itself.
 */
interface EditActionListener {
    fun onOptionSelected(option: OptionEvent) = onEditItem(option)

    fun onEditItem(event: OptionEvent) {}
}
