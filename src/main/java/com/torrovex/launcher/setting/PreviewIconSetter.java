/*
 * Runs on the UI thread to put one rendered bitmap into the preview icon at its index, sized to
 * the activity's icon size in pixels.
 */
package com.torrovex.launcher.setting;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

final class PreviewIconSetter implements Runnable {
   final IconPreviewRefreshTask refreshTask;
   final Bitmap bitmap;
   final int index;

   public PreviewIconSetter(IconPreviewRefreshTask refreshTask, Bitmap bitmap, int index) {
      this.refreshTask = refreshTask;
      this.bitmap = bitmap;
      this.index = index;
   }

   @Override
   public final void run() {
      // The BitmapDrawable constructor without Resources uses no display density, and the explicit
      // bounds below set the drawn size.
      BitmapDrawable drawable = new BitmapDrawable(this.bitmap);
      IconPreviewRefreshTask refreshTask = this.refreshTask;
      // index must be below the number of preview icons. IconPreviewRefreshTask only loops over
      // iconInfos, which onCreate keeps no longer than the icon list.
      drawable.setBounds(0, 0, IconLayoutActivity.getIconSizePx(refreshTask.activity), IconLayoutActivity.getIconSizePx(refreshTask.activity));
      IconLayoutActivity.getIcons(refreshTask.activity).get(this.index).setIcon(drawable);
   }
}
