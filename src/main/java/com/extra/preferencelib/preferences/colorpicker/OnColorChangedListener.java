package com.extra.preferencelib.preferences.colorpicker;

/** Told each time a ColorPickerView's colour changes. */
public interface OnColorChangedListener {
    void onColorChanged(int color);
}
