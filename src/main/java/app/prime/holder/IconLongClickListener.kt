package app.prime.holder

import android.view.View
import app.model.AppItem

internal class IconLongClickListener(val fragment: IconPreviewFragment, val item: AppItem) : View.OnLongClickListener {
    override fun onLongClick(v: View): Boolean {
        val fragment = fragment
        // The action runs before the sheet is dismissed.
        fragment.longClickAction(item)
        fragment.dismiss()
        // Returning true consumes the long press, so the platform does not deliver the
        // normal click on release.
        return true
    }
}
