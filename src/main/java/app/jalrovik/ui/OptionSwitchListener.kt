/*
 * Turns a switch change into an edit on DecorationConfigFragment, then toasts and refreshes the
 * decoration list adapter.
 */
package app.jalrovik.ui

import android.widget.CompoundButton
import toast.ToastUtils

// mode 0 toggles decoration shuffling, any other mode toggles bit 1 of the decoration target
class OptionSwitchListener(val sheet: DecorationConfigFragment, val mode: Int) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (mode) {
            0 -> {
                sheet.apply {
                    global.shuffle_decoration = isChecked

                    ToastUtils.notifyChanged(requireContext())

                    decorationListAdapter.notifyDataSetChanged()
                }
            }

            else -> {
                sheet.apply {
                    // Sets or clears only the value-1 bit: a target of 6 becomes 7 when checked,
                    // and 7 becomes 6 when unchecked. Other bits are unchanged.
                    decoration.target = if (isChecked) {
                        decoration.target or 1
                    } else {
                        decoration.target and 1.inv()
                    }

                    ToastUtils.notifyChanged(requireContext())

                    decorationListAdapter.notifyDataSetChanged()
                }
            }
        }
    }
}
