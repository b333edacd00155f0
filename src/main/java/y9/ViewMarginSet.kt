package y9

import android.view.View
import android.view.ViewGroup

/**
 * Views that take the bottom system-bar inset as extra bottom margin; each view's own margin at the
 * time it is added is kept in [margins] so the inset is added to it, not stacked.
 */
class ViewMarginSet : ArrayList<View>() {
    val margins: HashMap<View, Int> = HashMap()

    fun addView(view: View) {
        add(view)
        margins[view] = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
    }
}
