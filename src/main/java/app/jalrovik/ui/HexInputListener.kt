/*
 * Applies a hex color typed into ColorPickerDialog's field when the keyboard's done action fires.
 * Input of 6 to 9 characters is converted; a valid color is pushed through the dialog's
 * onColorChanged and into the picker. A length outside that range, or a conversion that throws
 * IllegalArgumentException, only turns the field's text red.
 */
package app.jalrovik.ui

import android.content.Context
import android.graphics.Color
import android.text.Editable
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference
import com.extra.preferencelib.preferences.colorpicker.ColorPickerView

class HexInputListener(val dialog: ColorPickerDialog, val colorPickerView: ColorPickerView) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Only the done action is handled; returning false for other actions leaves them to
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // hide soft keyboard
            val inputManager = v.context
                .getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputManager.hideSoftInputFromWindow(v.windowToken, 0)

            var text: Editable? = null

            dialog.apply {
                text = hexValue.text

                // Accepts lengths 6 through 9. The dialog's LengthFilter(9) already caps the upper
                // end.
                if (text!!.length > 5 && text!!.length < 10) {
                    try {
                        val color: Int = ColorPickerPreference.convertToColorInt(text.toString())

                        // Calling onColorChanged directly stores the hex code, updates the
                        // new-color panel, restores the text color and notifies the owner, without
                        // relying on the picker to call back.
                        onColorChanged(color)
                        colorPickerView.setColor(color, true)
                    } catch (e: IllegalArgumentException) {
                        // Number format is wrong.
                        hexValue.setTextColor(Color.RED)
                    }
                } else {
                    hexValue.setTextColor(Color.RED)
                }
            }

            // Returning true consumes the done action, even when the input was rejected.
            return true
        }

        return false
    }
}
