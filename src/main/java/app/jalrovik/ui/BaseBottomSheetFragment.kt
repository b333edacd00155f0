package app.jalrovik.ui

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

open class BaseBottomSheetFragment : BottomSheetDialogFragment() {
    /** Called after the sheet changed the config: the editor re-renders its preview ("UPDATE_ICONS"). */
    var onWidgetChangedListener: () -> Unit = { toast.ToastUtils.notifyChanged(requireContext()) }

    /**
     * Final, so every bottom sheet keeps a zero dim amount and the content behind stays undimmed.
     */
    final override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setDimAmount(0f)
        }
    }
}
