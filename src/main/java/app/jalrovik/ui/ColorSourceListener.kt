/*
 * Reacts to the fixed/source radio group in ColorPickerDialog by showing or hiding the picker and
 * recording the choice in the dialog's colorInfo slot. It then notifies the dialog's owner.
 */
package app.jalrovik.ui

import android.view.View
import android.widget.RadioGroup
import com.galnerel.edit.studio.bean.ColorInfo
import com.welrovan.oreo.R.id as ViewIds

class ColorSourceListener(val fragment: ColorPickerDialog) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(view: RadioGroup, checkedId: Int) {
        fragment.apply {
            if (checkedId == ViewIds.fixed) {
                binding.groupContainer.visibility = View.VISIBLE
                // Only FIXED or SOURCE is ever written, although "normal" is also accepted when
                // the dialog reads the slot.
                colorInfo.colorSource[position] = ColorInfo.FIXED
            } else if (checkedId == ViewIds.source) {
                binding.groupContainer.visibility = View.INVISIBLE
                colorInfo.colorSource[position] = ColorInfo.SOURCE
            }

            // Runs for any checked id, including one that matches neither button.
            onColorChangeListener.invoke()
        }
    }
}
