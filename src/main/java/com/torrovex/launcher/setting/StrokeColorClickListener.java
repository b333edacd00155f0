package com.torrovex.launcher.setting;

import android.view.View;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;

/**
 * Opens a color picker with alpha and hex input, seeded with the current stroke color.
 * StrokeColorClickListener does not store the chosen color itself.
 */
final class StrokeColorClickListener implements View.OnClickListener {
   final IconLayoutActivity activity;

   public StrokeColorClickListener(IconLayoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      IconLayoutActivity activity = this.activity;
      ColorPickerPreference preference = new ColorPickerPreference(this.activity);
      preference.setKey("ui_dock_background_color");
      preference.alphaSliderEnabled = true;
      preference.hexValueEnabled = true;
      preference.setColor(IconLayoutActivity.getStrokeColor(activity));
      preference.showDialog();
      preference.setOnPreferenceChangeListener(new SearchBgOrStrokeColorListener(1, this));
   }
}
