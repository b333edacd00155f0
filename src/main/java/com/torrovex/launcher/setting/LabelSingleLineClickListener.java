/*
 * Toggles single-line labels on a tap. It flips the check box, stores the new state under the
 * layout's key through the activity's application context, and applies it to each preview label.
 */
package com.torrovex.launcher.setting;

import android.view.View;

import com.torrovex.launcher.BubbleTextView;

final class LabelSingleLineClickListener implements View.OnClickListener {
   final IconLayoutActivity activity;
   final String key;

   public LabelSingleLineClickListener(IconLayoutActivity activity, String key) {
      this.activity = activity;
      this.key = key;
   }

   @Override
   public final void onClick(View view) {
      // The flip must come before the read below, or the old state would be saved and applied.
      IconLayoutActivity.getLabelSingleLineCheckBox(this.activity).setChecked(IconLayoutActivity.getLabelSingleLineCheckBox(this.activity).isChecked() ^ true);
      boolean checked = IconLayoutActivity.getLabelSingleLineCheckBox(this.activity).isChecked();
      LauncherPrefs.putBoolean(IconLayoutActivity.getAppContext(this.activity), this.key, checked);
      for (BubbleTextView icon : IconLayoutActivity.getIcons(this.activity)) {
         icon.setSingleLine(checked);
      }

   }
}
