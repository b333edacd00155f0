package app.holder

import android.app.Activity
import android.view.View

/**
 * Click listener whose kind picks the target's action. Kind 16: a toolbar's navigation (up) button,
 * which goes back in the target activity.
 */
class ClickHandler(@JvmField val target: Any, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            16 -> (target as Activity).onBackPressed()
        }
    }
}
