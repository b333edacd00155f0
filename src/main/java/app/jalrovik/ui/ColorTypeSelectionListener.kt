/*
 * Applies the gradient type picked in the spinner. It looks up the label at the picked position,
 * shows or hides controls for that type, and pads or trims the hexCode and colorSource lists: one
 * entry for Normal, two for Linear and Radius. It then stores the position as the type, shows a
 * change notice and calls updateViews to repaint the swatches. It reads and writes the fragment's
 * binding and colorInfo directly, so both must be initialized before any selection arrives.
 */
package app.jalrovik.ui

import android.view.View
import android.widget.AdapterView
import toast.ToastUtils
import com.galnerel.edit.studio.bean.ColorInfo

class ColorTypeSelectionListener(
    val values: List<String>,
    val fragment: ColorEditBottomSheet
) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The branch is chosen by label text. The labels must match the strings in
        // ColorEditBottomSheet's list exactly. An unmatched label skips every visibility and list
        // change, but its position is still stored as the type.
        when(values[position]) {
            "Normal" -> {
                fragment.binding.color2Text.visibility = View.GONE
                fragment.binding.angleContainer.visibility = View.GONE
                // Normal keeps one color. An empty list gets opaque white, and two entries are cut
                // to the first. Any other size, such as three, is left unchanged. The lists are
                // replaced with new ones, not mutated.
                if (fragment.colorInfo.hexCode.isEmpty()) {
                    fragment.colorInfo.hexCode = arrayListOf("#FFFFFFFF")
                } else if (fragment.colorInfo.hexCode.size == 2) {
                    fragment.colorInfo.hexCode = arrayListOf(fragment.colorInfo.hexCode[0])
                }
                // colorSource is trimmed or seeded by the same rule so that it stays parallel to
                // hexCode.
                if (fragment.colorInfo.colorSource.isEmpty()) {
                    fragment.colorInfo.colorSource = arrayListOf(ColorInfo.FIXED)
                } else if (fragment.colorInfo.colorSource.size == 2) {
                    fragment.colorInfo.colorSource = arrayListOf(fragment.colorInfo.colorSource[0])
                }
            }

            "Linear" -> {
                fragment.binding.color2Text.visibility = View.VISIBLE
                fragment.binding.angleContainer.visibility = View.VISIBLE
                fragment.binding.relationSeekbar.visibility = View.VISIBLE
                fragment.binding.radiusSeekbar.visibility = View.VISIBLE
                fragment.binding.moveHorizonSeekbar.visibility = View.VISIBLE
                // Linear shows the relation, radius and horizontal-move bars and hides the other
                // three. Radius does the exact opposite.
                fragment.binding.angleSeekbar.visibility = View.GONE
                fragment.binding.position1Seekbar.visibility = View.GONE
                fragment.binding.position2Seekbar.visibility = View.GONE
                val highColor = "#FF000000"
                // A single color gets black appended as its second stop, so ["#FFFF0000"] becomes
                // ["#FFFF0000", "#FF000000"]. An empty list stays empty. In that case updateViews
                // later hides the second swatch again, overriding the VISIBLE set above.
                if (fragment.colorInfo.hexCode.isNotEmpty()) {
                    if (fragment.colorInfo.hexCode.size == 1) {
                        fragment.colorInfo.hexCode = arrayListOf(fragment.colorInfo.hexCode[0], highColor)
                    }
                }
                if (fragment.colorInfo.colorSource.isNotEmpty()) {
                    if (fragment.colorInfo.colorSource.size == 1) {
                        // The new second source is FIXED, matching the padding done on hexCode.
                        fragment.colorInfo.colorSource = arrayListOf(fragment.colorInfo.colorSource[0], ColorInfo.FIXED)
                    }
                }

            }

            "Radius" -> {
                fragment.binding.color2Text.visibility = View.VISIBLE
                fragment.binding.angleContainer.visibility = View.VISIBLE
                fragment.binding.relationSeekbar.visibility = View.GONE
                fragment.binding.radiusSeekbar.visibility = View.GONE
                fragment.binding.moveHorizonSeekbar.visibility = View.GONE
                fragment.binding.angleSeekbar.visibility = View.VISIBLE
                fragment.binding.position1Seekbar.visibility = View.VISIBLE
                fragment.binding.position2Seekbar.visibility = View.VISIBLE
                val highColor = "#FF000000"
                if (fragment.colorInfo.hexCode.isNotEmpty()) {
                    if (fragment.colorInfo.hexCode.size == 1) {
                        // This applies the same padding as Linear, so switching between Linear and
                        // Radius keeps both existing colors.
                        fragment.colorInfo.hexCode = arrayListOf(fragment.colorInfo.hexCode[0], highColor)
                    }
                }

                if (fragment.colorInfo.colorSource.isNotEmpty()) {
                    if (fragment.colorInfo.colorSource.size == 1) {
                        fragment.colorInfo.colorSource = arrayListOf(fragment.colorInfo.colorSource[0], ColorInfo.FIXED)
                    }
                }
            }
        }
        // The type is stored after the lists are updated. updateViews runs last, so its
        // hexCode-based choice for color2Text wins over the visibility set in the branch.
        fragment.colorInfo.type = position
        ToastUtils.notifyChanged(fragment.requireContext())
        fragment.updateViews()
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
        // Nothing
    }
}
