package colorpicker;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerLayout;
import com.extra.preferencelib.preferences.colorpicker.OnColorChangedListener;

/**
 * The dialog a ColorPickerPalette sits in: the activity it shows on, the container that shows the
 * chosen colour, and its title. showPicker opens the full picker for a colour of one's own.
 */
public class ColorPickerDialog {
    public final Activity activity;
    public final ViewGroup container;
    public final CharSequence title;

    public ColorPickerDialog(Activity activity, ViewGroup container, CharSequence title) {
        this.activity = activity;
        this.container = container;
        this.title = title;
    }

    /**
     * Shows a picker (with alpha slider) that starts at the container's colour; OK hands the picked
     * colour to callback, Cancel drops it.
     */
    public static void showPicker(Activity activity, ViewGroup container, CharSequence title,
            final OnColorChangedListener callback) {
        final ColorPickerLayout layout = new ColorPickerLayout(activity, null);
        layout.pickerView.setAlphaSliderVisible(true);
        Drawable background = container.getBackground();
        if (background instanceof ColorDrawable) {
            layout.pickerView.setColor(((ColorDrawable) background).getColor(), false);
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setPositiveButton(android.R.string.ok,
                        (dialog, which) -> callback.onColorChanged(layout.pickerView.getColor()))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
