package app.jalrovik.ui

import android.widget.CompoundButton
import app.edit.EditTracker

/**
 * Mode 0 toggles fillColor; any other mode changes only bit 8 of target.
 */
class DecorationSwitchListener(
    val fragment: DecorationConfigFragment,
    val mode: Int
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        val host = fragment
        when (mode) {
            0 -> {
                host.decoration.fillColor = isChecked
                EditTracker.markChanged(host.requireContext())
            }

            else -> {
                // 1 shl 8 = 256: OR sets the bit, AND with its inverse clears it, and all other
                // bits of target stay as they were.
                host.decoration.target = host.decoration.target.let { if (isChecked) (it or (1 shl 8)) else (it and (1 shl 8).inv())}
                EditTracker.markChanged(host.requireContext())
                host.decorationListAdapter.notifyDataSetChanged()
            }
        }
    }

}
