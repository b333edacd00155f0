/*
 * Opens a color picker with an alpha slider and hex input for the label color. The picker is
 * seeded from the value stored under the desktop or drawer key, and the choice is handed to
 * LabelColorChangeListener.
 */
package com.torrovex.launcher.setting;

import android.view.View;

import com.extra.preferencelib.preferences.colorpicker.ColorPickerPreference;
import com.welrovan.oreo.R;

final class LabelColorClickListener implements View.OnClickListener {
   final IconLayoutActivity activity;
   final String key;

   public LabelColorClickListener(IconLayoutActivity activity, String key) {
      this.activity = activity;
      this.key = key;
   }

   @Override
   public final void onClick(View view) {
      int defaultValue = IconLayoutActivity.DEFAULT_VALUE;
      IconLayoutActivity activity = this.activity;
      ColorPickerPreference preference = new ColorPickerPreference(this.activity);
      preference.setKey("ui_dock_background_color");
      preference.alphaSliderEnabled = true;
      preference.hexValueEnabled = true;
      // Seeds the picker from the value stored under this layout's key, passing R.color.hotseat_bg
      // in the default argument.
      preference.setColor(LauncherPrefs.getInt(activity, R.color.hotseat_bg, this.key));
      preference.showDialog();
      // The chosen color is written by LabelColorChangeListener under this layout's key, not under the
      // key set on the picker.
      preference.setOnPreferenceChangeListener(new LabelColorChangeListener(this.activity, this.key));
   }
}
