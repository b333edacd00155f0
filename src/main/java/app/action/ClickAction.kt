package app.action

import app.model.AppItem

/** The icon preview sheet's default tap on an app (kind 1): nothing, until the editor sets its own. */
class ClickAction(val kind: Int) : (AppItem) -> Unit {
    override fun invoke(item: AppItem) {
    }
}
