/*
 * Keeps three things in step on each tap: the shadow check box, the stored value under the desktop
 * or drawer key from IconLayoutActivity, and the shadow on every preview label.
 */
package com.torrovex.launcher.setting;

import android.content.Context;
import android.view.View;

import com.torrovex.launcher.BubbleTextView;

/**
 * Toggles the label shadow. The checked state is flipped by hand before saving, the same way as
 * LabelSingleLineClickListener.
 */
final class LabelShadowClickListener implements View.OnClickListener {
   final IconLayoutActivity activity;
   final String key;

   public LabelShadowClickListener(IconLayoutActivity activity, String key) {
      this.activity = activity;
      this.key = key;
   }

   @Override
   public final void onClick(View view) {
      // AppCompatCheckedTextView does not toggle itself when clicked, which is why the state is
      // flipped here.
      IconLayoutActivity.getLabelShadowCheckBox(this.activity).setChecked(IconLayoutActivity.getLabelShadowCheckBox(this.activity).isChecked() ^ true);
      Context context = IconLayoutActivity.getAppContext(this.activity);
      boolean checked = IconLayoutActivity.getLabelShadowCheckBox(this.activity).isChecked();
      LauncherPrefs.putBoolean(context, this.key, checked);
      checked = IconLayoutActivity.getLabelShadowCheckBox(this.activity).isChecked();
      // Each preview label gets the state just saved, so the preview matches the stored
      // preference.
      for (BubbleTextView icon : IconLayoutActivity.getIcons(this.activity)) {
         icon.setShadow(checked);
      }

   }
}
