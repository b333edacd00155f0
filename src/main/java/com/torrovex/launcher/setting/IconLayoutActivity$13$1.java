package com.torrovex.launcher.setting;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Shows one rendered bitmap in the preview slot at index. It must run on the UI thread because it
 * changes views.
 */
final class IconLayoutActivity$13$1 implements Runnable {
   final IconLayoutActivity$13 refreshTask;
   final Bitmap bitmap;
   final int index;

   public IconLayoutActivity$13$1(IconLayoutActivity$13 refreshTask, Bitmap bitmap, int index) {
      this.refreshTask = refreshTask;
      this.bitmap = bitmap;
      this.index = index;
   }

   @Override
   public final void run() {
      BitmapDrawable drawable = new BitmapDrawable(this.bitmap);
      IconLayoutActivity$13 refreshTask = this.refreshTask;
      // Square bounds of iconSizePx keep every preview icon at the same size, whatever the size of
      // the shaped bitmap.
      drawable.setBounds(0, 0, IconLayoutActivity.getIconSizePx(refreshTask.activity), IconLayoutActivity.getIconSizePx(refreshTask.activity));
      IconLayoutActivity.getIcons(refreshTask.activity).get(this.index).setIcon(drawable);
   }
}
