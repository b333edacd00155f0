/*
 * Applies a toggle from TextureConfigFragment to its texture. Mode 0 sets enabled, mode 1 sets
 * fillColor, and any other mode sets or clears bit 0 of target. Every path then calls
 * ToastUtils.notifyChanged.
 */
package app.jalrovik.ui

import android.widget.CompoundButton
import toast.ToastUtils

class TextureSwitchListener(
    val fragment: TextureConfigFragment,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val host = fragment
        when (mode) {
            0 -> {
                host.texture.enabled = isChecked
                ToastUtils.notifyChanged(host.requireContext())
            }
            1 -> {
                host.texture.fillColor = isChecked
                ToastUtils.notifyChanged(host.requireContext())
            }
            else -> {
                // Only bit 0 changes and the other bits are kept. For example, target 0x100
                // becomes 0x101 when checked and returns to 0x100 when unchecked.
                host.texture.target = host.texture.target.let {
                    if (isChecked)
                        (it or (1 shl 0))
                    else
                        (it and (1 shl 0).inv())
                }
                ToastUtils.notifyChanged(host.requireContext())
            }
        }
    }

}
