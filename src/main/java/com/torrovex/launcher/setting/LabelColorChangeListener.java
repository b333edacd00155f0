/*
 * Applies a label color chosen in the picker. It saves the color under the layout's key, updates
 * the swatch and recolors every preview label. It then returns true so the preference accepts the
 * value. For the desktop label key it also sets "pref_theme_desktop_auto_fit_wallpaper" to false.
 */
package com.torrovex.launcher.setting;

import android.preference.Preference;
import android.text.TextUtils;

import com.torrovex.launcher.BubbleTextView;

final class LabelColorChangeListener implements Preference.OnPreferenceChangeListener {
   final IconLayoutActivity activity;
   final String key;

   public LabelColorChangeListener(IconLayoutActivity activity, String key) {
      this.activity = activity;
      this.key = key;
   }

   @Override
   public final boolean onPreferenceChange(Preference preference, Object newValue) {
      // newValue must be an Integer. Any other type throws ClassCastException, and null throws
      // NullPointerException when unboxed.
      int color = (Integer)newValue;
      String key = this.key;
      IconLayoutActivity activity = this.activity;
      LauncherPrefs.putInt(activity, color, key);
      IconLayoutActivity.getLabelColorSwatch(this.activity).setColor(color);
      if (TextUtils.equals(this.key, "ui_desktop_text_color_dark")) {
         LauncherPrefs.putBoolean(this.activity, "pref_theme_desktop_auto_fit_wallpaper", false);
      }

      for (BubbleTextView icon : IconLayoutActivity.getIcons(this.activity)) {
         icon.setTextColor(color);
      }

      return true;
   }
}
