package holder;

import com.android.customization.model.color.ColorPickBottomSheet;
import com.android.customization.model.color.ColorPickSettings;

/** Hears the colour picked on the colour sheet's sliders and hands it to the sheet's settings. */
public final class FabAnimatorHolder {
    public final ColorPickBottomSheet sheet;

    public FabAnimatorHolder(ColorPickBottomSheet sheet) {
        this.sheet = sheet;
    }

    public void onColorPicked(int color) {
        ColorPickSettings settings = sheet.getSettings();
        if (settings != null) {
            settings.setColor(color);
        }
    }
}
