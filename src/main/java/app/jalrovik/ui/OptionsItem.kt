/*
 * Pairs a display name with a resource id.
 */
package app.jalrovik.ui

data class OptionsItem(
    val name: String,
    val resId: Int,
)
