package app.action

import app.model.AppItem

/**
 * The icon preview sheet's default tap (kind 1) and long press (kind 3) on an app: nothing, until
 * the editor sets its own.
 */
class ClickAction(val kind: Int) : (AppItem) -> Unit {
    override fun invoke(item: AppItem) {
    }
}
