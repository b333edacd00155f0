/*
 * Holds the IconLayoutActivity it was created with and calls that activity's finish() on every
 * click of the view it is set on.
 */
package com.torrovex.launcher.setting;

import android.view.View;

/** The toolbar's navigation button closes the screen. */
final class CloseScreenClickListener implements View.OnClickListener {
   final IconLayoutActivity activity;

   public CloseScreenClickListener(IconLayoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      this.activity.finish();
   }
}
