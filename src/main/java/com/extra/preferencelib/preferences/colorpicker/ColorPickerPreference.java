/*
 * Keeps one ARGB colour int as the preference value and edits it in a dialog built entirely in
 * code. showDialog copies the value into a shared four-slot argb array; the sliders and the hex
 * field write into that array, and one redraw routine pushes it back out to the swatch, sliders
 * and field. A reentrancy flag keeps those pushes from feeding back into the listeners.
 * onColorChosen is the only place that stores a colour.
 */
package com.extra.preferencelib.preferences.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.preference.Preference;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.extra.preferencelib.preferences.colorpicker.ui.ColorPickerSwatch;

/**
 * A colour preference. A click, or showDialog() on a picker that is on no screen, opens a dialog
 * with a swatch, red/green/blue sliders, an alpha slider when alphaSliderEnabled and a hex field
 * when hexValueEnabled. OK hands the colour to the change listener and, when the listener accepts
 * it and the preference is on a screen, stores it under the key.
 */
public class ColorPickerPreference extends Preference {
    public boolean alphaSliderEnabled = false;
    public boolean hexValueEnabled = false;
    private int mValue = Color.BLACK;
    AlertDialog mDialog;

    public ColorPickerPreference(Context context) {
        super(context);
    }

    public ColorPickerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected Object onGetDefaultValue(TypedArray a, int index) {
        // The XML default is read as a colour, so onSetInitialValue receives an Integer; an
        // undefined entry falls back to black.
        return a.getColor(index, Color.BLACK);
    }

    @Override
    protected void onSetInitialValue(boolean restorePersistedValue, Object defaultValue) {
        // When restoring, the current mValue is the fallback for a missing stored int, which is
        // black unless setColor ran first.
        mValue = restorePersistedValue ? getPersistedInt(mValue) : (Integer) defaultValue;
    }

    @Override
    protected void onClick() {
        showDialog();
    }

    public void setColor(int color) {
        // Changes only the in-memory value: nothing is persisted or redrawn, but the next
        // showDialog starts from it.
        mValue = color;
    }

    public int getColor() {
        return mValue;
    }

    public void showDialog() {
        Context context = getContext();
        // Slot 0 is alpha, 1 red, 2 green, 3 blue, the same indexing as bars; the array is final
        // so the lambdas and listeners below can share and change it.
        final int[] argb = {Color.alpha(mValue), Color.red(mValue), Color.green(mValue), Color.blue(mValue)};
        if (!alphaSliderEnabled) {
            // Without the alpha slider the dialog works on an opaque colour: a stored 0x80FF0000
            // opens as 0xFFFF0000.
            argb[0] = 255;
        }
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16dp in pixels: at density 2.0 this is 32px, and the swatch gets three times that, 96px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, 0);
        final ColorPickerSwatch swatch = new ColorPickerSwatch(context);
        root.addView(swatch, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, pad * 3));
        final EditText hex = new EditText(context);
        // Nine characters fits the longest form the field accepts, "#AARRGGBB".
        hex.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
        final SeekBar[] bars = new SeekBar[4];
        // True while show pushes values into the controls; a one-element array so the lambda can
        // change it.
        final boolean[] updating = {false};
        final Runnable show = () -> {
            int color = Color.argb(argb[0], argb[1], argb[2], argb[3]);
            swatch.setColor(color);
            updating[0] = true;
            for (int i = 0; i < 4; i++) {
                // bars[0] stays null when there is no alpha slider, because the loop below then
                // starts at 1.
                if (bars[i] != null) bars[i].setProgress(argb[i]);
            }
            if (!hex.hasFocus()) {
                // Skipped while the field has focus so typing is not overwritten. For argb {255,
                // 16, 32, 48} this gives "#FF102030" with alpha, or "#102030" after masking off
                // the alpha byte.
                hex.setText(alphaSliderEnabled ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF));
            }
            updating[0] = false;
        };
        for (int i = alphaSliderEnabled ? 0 : 1; i < 4; i++) {
            final int channel = i;
            SeekBar bar = new SeekBar(context);
            bar.setMax(255);
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Ignores the setProgress calls made by show, which would otherwise write back
                    // into argb and run show again.
                    if (updating[0]) return;
                    argb[channel] = progress;
                    // Dropping the field's focus lets show overwrite its text with the slider's
                    // value.
                    hex.clearFocus();
                    show.run();
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            bars[i] = bar;
            root.addView(bar);
        }
        if (hexValueEnabled) {
            hex.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (updating[0]) return;
                    try {
                        // Text without "#" gets one prefixed; incomplete input such as "#12" fails
                        // to parse and is caught below.
                        int color = Color.parseColor(s.toString().startsWith("#") ? s.toString() : "#" + s);
                        // With alpha disabled any typed alpha is dropped, keeping the colour
                        // opaque.
                        argb[0] = alphaSliderEnabled ? Color.alpha(color) : 255;
                        argb[1] = Color.red(color);
                        argb[2] = Color.green(color);
                        argb[3] = Color.blue(color);
                        show.run();
                    } catch (IllegalArgumentException ignored) {
                        // Not a colour yet; wait for more input.
                    }
                }
            });
            root.addView(hex);
        }
        show.run();
        // The OK handler reads argb when clicked, so it gets the latest edit; Cancel closes
        // without touching mValue.
        mDialog = new AlertDialog.Builder(context)
                .setTitle(getTitle())
                .setView(root)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> onColorChosen(Color.argb(argb[0], argb[1], argb[2], argb[3])))
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        mDialog.show();
    }

    void onColorChosen(int color) {
        // callChangeListener returns true when there is no listener or the listener accepts; a
        // refusal leaves the value and storage as they were.
        if (callChangeListener(color)) {
            mValue = color;
            persistInt(color);
            notifyChanged();
        }
    }

    /** "#RRGGBB", "#AARRGGBB" or the same without "#" as a colour; throws IllegalArgumentException. */
    public static int convertToColorInt(String argb) {
        // "FF0000" becomes "#FF0000", which parses to opaque red, 0xFFFF0000.
        return Color.parseColor(argb.startsWith("#") ? argb : "#" + argb);
    }
}
