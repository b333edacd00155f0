package colorpicker;

import com.extra.preferencelib.preferences.colorpicker.OnColorChangedListener;

/** Takes the colour picked in ColorPickerDialog.showPicker back to the palette dialog's container. */
public class ColorPickerCallback implements OnColorChangedListener {
    public final ColorPickerDialog dialog;

    public ColorPickerCallback(ColorPickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onColorChanged(int color) {
        dialog.container.setBackgroundColor(color);
    }
}
