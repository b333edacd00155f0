/*
 * Saves label visibility under the layout's key when the switch changes. It shows or hides every
 * preview label and enables the shadow, single-line, color and size controls only while labels are
 * visible.
 */
package com.torrovex.launcher.setting;

import com.material.widget.OnCheckedChangeListener;
import com.torrovex.launcher.BubbleTextView;

final class LabelVisibleCheckedListener implements OnCheckedChangeListener {
   final IconLayoutActivity activity;
   final String key;

   public LabelVisibleCheckedListener(IconLayoutActivity activity, String key) {
      this.activity = activity;
      this.key = key;
   }

   @Override
   public final void onCheckedChanged(boolean checked) {
      LauncherPrefs.putBoolean(IconLayoutActivity.getAppContext(this.activity), this.key, checked);
      for (BubbleTextView icon : IconLayoutActivity.getIcons(this.activity)) {
         icon.setTextVisibility(checked);
      }

      IconLayoutActivity.getLabelShadowCheckBox(this.activity).setEnabled(checked);
      IconLayoutActivity.getLabelSingleLineCheckBox(this.activity).setEnabled(checked);
      IconLayoutActivity.getLabelColorSwatch(this.activity).setEnabled(checked);
      IconLayoutActivity.getLabelSizeSeekBar(this.activity).setEnabled(checked);
   }
}
