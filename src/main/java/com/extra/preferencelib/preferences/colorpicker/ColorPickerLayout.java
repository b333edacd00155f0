package com.extra.preferencelib.preferences.colorpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Dialog content holding one ColorPickerView, whose colour the dialog's OK button reads. */
public class ColorPickerLayout extends FrameLayout {
    public final ColorPickerView pickerView;

    public ColorPickerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pickerView = new ColorPickerView(context, attrs);
        addView(pickerView);
    }
}
