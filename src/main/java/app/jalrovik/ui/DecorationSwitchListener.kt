/*
 * Applies a switch toggle to the fragment's decoration. Mode 0 sets fillColor. Any other mode sets
 * or clears bit 8 of target and also rebinds the whole decoration list. Both paths call
 * ToastUtils.notifyChanged.
 */
package app.jalrovik.ui

import android.widget.CompoundButton
import toast.ToastUtils

class DecorationSwitchListener(
    val fragment: DecorationConfigFragment,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val host = fragment
        when (mode) {
            0 -> {
                host.decoration.fillColor = isChecked
                ToastUtils.notifyChanged(host.requireContext())
            }

            else -> {
                host.decoration.target = host.decoration.target.let { if (isChecked) (it or (1 shl 8)) else (it and (1 shl 8).inv())}
                ToastUtils.notifyChanged(host.requireContext())
                host.decorationListAdapter.notifyDataSetChanged()
            }
        }
    }

}
