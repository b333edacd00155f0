/*
 * Turns label size seek bar progress into a text scale, saves it on every progress change whether
 * or not the user caused it, and resizes each preview label at once. Nothing is done when a touch
 * starts or stops.
 */
package com.torrovex.launcher.setting;

import android.widget.SeekBar;

import com.torrovex.launcher.BubbleTextView;

final class LabelSizeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   final IconLayoutActivity activity;
   final String key;

   public LabelSizeSeekBarListener(IconLayoutActivity activity, String key) {
      this.activity = activity;
      this.key = key;
   }

   @Override
   public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
      // Progress 0 gives 0.1 * 8 = 0.8, progress 2 gives 1.0 and progress 7 gives 1.5.
      float textScale = 0.1F * (float)(progress + 8);
      LauncherPrefs.putFloat(IconLayoutActivity.getAppContext(this.activity), this.key, textScale);
      float textSize;
      // Desktop labels scale the profile's icon text size and drawer labels its all-apps one, the
      // same bases onCreate uses.
      if (IconLayoutActivity.getLayoutType(this.activity) == 1) {
         textSize = textScale * IconLayoutActivity.getDeviceProfile(this.activity).iconTextSizePx;
      } else {
         textSize = textScale * IconLayoutActivity.getDeviceProfile(this.activity).allAppsIconTextSizePx;
      }

      for (BubbleTextView icon : IconLayoutActivity.getIcons(this.activity)) {
         icon.setTextSize(0, textSize);
      }

   }

   @Override
   public final void onStartTrackingTouch(SeekBar bar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar bar) {
   }
}
