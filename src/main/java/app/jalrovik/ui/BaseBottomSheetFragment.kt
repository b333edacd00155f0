package app.jalrovik.ui

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.galnerel.edit.studio.bean.ColorInfo

open class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    /** Called after the sheet changed the config: the editor re-renders its preview ("UPDATE_ICONS"). */
    var onWidgetChangedListener: () -> Unit = { toast.ToastUtils.notifyChanged(requireContext()) }

    /**
     * Opens the colour picker on entry [index] of the colour that [colorInfo] gives; each change
     * calls [changeListener]. The sheets pass no [noChangeListener].
     */
    fun showFillPicker(
        colorInfo: () -> ColorInfo,
        changeListener: () -> Unit,
        noChangeListener: (() -> Unit)?,
        index: Int
    ) {
        val dialog = ColorPickerDialog()
        dialog.colorInfo = colorInfo()
        dialog.position = index
        dialog.onColorChangeListener = changeListener
        dialog.show(parentFragmentManager, "ColorSelectFragment")
    }

    /**
     * Final, so every bottom sheet keeps a zero dim amount and the content behind stays undimmed.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setDimAmount(0f)
        }
    }
}
