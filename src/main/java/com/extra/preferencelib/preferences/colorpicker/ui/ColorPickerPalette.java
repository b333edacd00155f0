package com.extra.preferencelib.preferences.colorpicker.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import colorpicker.ColorPickerDialog;

/** The row of colour swatches in a ColorPickerDialog; dialog is the dialog it sits in. */
public class ColorPickerPalette extends LinearLayout {
    public ColorPickerDialog dialog;

    public ColorPickerPalette(Context context) {
        super(context);
    }

    public ColorPickerPalette(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
