/*
 * Stores the tapped item's mapped value as the logo mode, closes the dialog and shows a change
 * notice. values must have an entry for every item index.
 */
package app.jalrovik.ui

import android.content.DialogInterface
import toast.ToastUtils

class LogoModeClickListener(
    val fragment: IconEditDialogFragment,
    val values: IntArray
) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {

        fragment.iconConfig!!.logo.mode = values[which]
        di.dismiss()
        ToastUtils.notifyChanged(fragment.requireContext())
    }
}
