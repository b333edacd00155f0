/*
 * Edits one entry of a ColorInfo, picked by position, and lets the user choose between a fixed
 * color and the SOURCE option. The caller must set colorInfo, position and onColorChangeListener
 * before the view is created, because onCreateView reads them at once. onCreateView seeds both
 * panels and the picker from the stored hex code, then wires ColorSourceListener, HexInputListener
 * and this class as listeners. Each picker change is written straight into colorInfo.hexCode and
 * reported through onColorChangeListener, so confirming only dismisses and reports again.
 */
package app.jalrovik.ui

import android.app.Dialog
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.databinding.SourceChooserBaseBinding
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPanelView
import com.extra.preferencelib.preferences.colorpicker.ColorPickerView
import com.extra.preferencelib.preferences.colorpicker.OnColorChangedListener
import com.google.android.material.shape.AbsoluteCornerSize
import com.google.android.material.shape.MaterialShapeDrawable
import com.galnerel.edit.studio.bean.ColorInfo
import com.welrovan.oreo.R
import com.welrovan.oreo.R.id as ViewIds
import java.util.Locale

class ColorPickerDialog : DialogFragment(), OnColorChangedListener, View.OnClickListener {
    lateinit var binding: SourceChooserBaseBinding

    lateinit var oldColorPanel: ColorPickerPanelView
    lateinit var newColorPanel: ColorPickerPanelView
    lateinit var hexValue: EditText

    /**
     * Keeps the hex field's normal text color so onColorChanged can restore it after
     * HexInputListener turns the text red.
     */
    var defaultTextColor = Color.WHITE

    lateinit var colorInfo: ColorInfo
    var position = 0

    lateinit var onColorChangeListener: () -> Unit

    /**
     * Both the confirm button and the new-color panel close the dialog here and then notify the
     * owner.
     */
    override fun onClick(v: View) {
        dismiss()

        onColorChangeListener.invoke()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.window?.apply {
            // A dim amount of zero leaves the content behind the dialog undimmed.
            setDimAmount(0f)

            val drawable = MaterialShapeDrawable().apply {
                val metrics = Resources.getSystem().displayMetrics
                // Converts 24dp to whole pixels before use; for example, density 2.75 gives 66px.
                setCornerSize(AbsoluteCornerSize((24f * metrics.density).toInt().toFloat()))
                fillColor = ColorStateList.valueOf(-0xcfcfd0)
            }
            setBackgroundDrawable(drawable)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = SourceChooserBaseBinding.inflate(inflater, container, false)

        // Both FIXED and "normal" count as a fixed color. INVISIBLE rather than GONE keeps the
        // picker's space in the layout while it is hidden.
        if (colorInfo.colorSource[position] == ColorInfo.FIXED
            || colorInfo.colorSource[position] == "normal") {
            binding.groupContainer.visibility = View.VISIBLE
            binding.sourceGroup.check(ViewIds.fixed)
        } else {
            binding.groupContainer.visibility = View.INVISIBLE
            binding.sourceGroup.check(ViewIds.source)
        }

        binding.sourceGroup.setOnCheckedChangeListener(ColorSourceListener(this))

        // The `!!` makes a missing child view fail here with a NullPointerException instead of
        // later.
        val colorPickerView: ColorPickerView = binding.groupContainer.findViewById(R.id.color_picker_view)!!
        oldColorPanel = binding.groupContainer.findViewById(R.id.old_color_panel)!!
        newColorPanel = binding.groupContainer.findViewById(R.id.new_color_panel)!!
        hexValue = binding.groupContainer.findViewById(R.id.hex_val)!!

        hexValue.apply {
            inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
            // Read before any error styling, so it holds the field's theme color.
            defaultTextColor = textColors.defaultColor
            visibility = View.VISIBLE
            setOnEditorActionListener(HexInputListener(this@ColorPickerDialog, colorPickerView))
        }

        colorPickerView.setAlphaSliderVisible(true)

        // Nine characters fit "#" plus the eight ARGB hex digits that onColorChanged writes.
        hexValue.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(9))

        newColorPanel.setOnClickListener(this)
        binding.confirmButton.setOnClickListener(this)

        // Set before the initial setColor, so any change the picker reports for it already reaches
        // onColorChanged.
        colorPickerView.onColorChangedListener = this

        // Color.parseColor throws IllegalArgumentException if the stored string is not a color it
        // accepts.
        val oldColor = Color.parseColor(colorInfo.hexCode[position])
        oldColorPanel.setColor(oldColor)

        colorPickerView.setColor(oldColor, true)

        return binding.root
    }

    override fun onColorChanged(color: Int) {
        // Stores lowercase "#aarrggbb". For example, 0xFF112233 becomes "#ff112233", and the field
        // shows "#FF112233".
        colorInfo.hexCode[position] = "#%08x".format(color)

        newColorPanel.setColor(color)
        hexValue.setText("#%08x".format(color).uppercase(Locale.getDefault()))
        // A valid color always clears any red error color left on the field.
        hexValue.setTextColor(defaultTextColor)

        onColorChangeListener.invoke()
    }
}
