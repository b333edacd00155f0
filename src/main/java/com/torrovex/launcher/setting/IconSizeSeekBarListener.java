/*
 * Handles the icon size slider: on every progress change it shows the scale as a percentage, saves
 * it under the given key and applies it to each preview icon. Touch start and stop do nothing.
 */
package com.torrovex.launcher.setting;

import android.widget.SeekBar;

import com.torrovex.launcher.BubbleTextView;

final class IconSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   final IconLayoutActivity activity;
   final String key;

   public IconSizeSeekBarListener(IconLayoutActivity activity, String key) {
      this.activity = activity;
      this.key = key;
   }

   @Override
   public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      // progress + 80 is summed as integers before " %" is appended, so progress 0 reads "80 %",
      // the same percentage as the saved scale.
      IconLayoutActivity.getIconSizeTextView(this.activity).setText(progress + 80 + " %");
      // Progress p gives scale (p + 80) / 100. For example, 25 gives 1.05. Each change is saved
      // immediately.
      float scale = (float)((progress + 80) * 0.01);
      LauncherPrefs.putFloat(IconLayoutActivity.getAppContext(this.activity), this.key, scale);
      for (BubbleTextView icon : IconLayoutActivity.getIcons(this.activity)) {
         icon.updateIconScale(scale);
      }

   }

   @Override
   public final void onStartTrackingTouch(SeekBar bar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar bar) {
   }
}
