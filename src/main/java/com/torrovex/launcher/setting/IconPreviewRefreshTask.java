/*
 * Renders the preview icons on the activity's shape thread and hands each result to the UI thread
 * through PreviewIconSetter. Each run clears IconShaper's shape cache and resets IconRenderer
 * before drawing. For every preview app it takes the origin bitmap if one exists at that index,
 * otherwise the source bitmap. It shapes that bitmap with the stored path and stroke color only
 * while icon shaping is enabled.
 */
package com.torrovex.launcher.setting;

import android.content.Context;
import android.graphics.Bitmap;

import com.torrovex.launcher.AppInfo;

import app.packages.PackageSet;

import app.icon.IconRenderer;
import app.icon.IconShaper;

import util.FileUtils;

final class IconPreviewRefreshTask implements Runnable {
   final IconLayoutActivity activity;

   public IconPreviewRefreshTask(IconLayoutActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      IconLayoutActivity activity = this.activity;
      IconShaper.shapeCache.clear();
      IconRenderer.reset(activity);
      if (IconLayoutActivity.getIconInfos(activity).size() > 0) {
         for(int i = 0; i < IconLayoutActivity.getIconInfos(activity).size(); ++i) {
            AppInfo info = IconLayoutActivity.getIconInfos(activity).get(i);
            Bitmap source;
            // sourceBitmap must have an entry for every index that originBitmap lacks. onCreate
            // fills it only for the desktop layout.
            if (activity.originBitmap.size() > i) {
               source = activity.originBitmap.get(i);
            } else {
               source = activity.sourceBitmap.get(i);
            }

            FileUtils.getIconShape(activity);
            if (FileUtils.isIconShapeEnabled(activity.getApplicationContext())) {
               IconShaper shaper = IconLayoutActivity.getIconShapeHelper(activity);
               Context context = activity.getApplicationContext();
               // Shaping runs here on the background thread, and only the view update is posted to
               // the UI thread.
               activity.runOnUiThread(new PreviewIconSetter(this, shaper.getShapedIcon(source, FileUtils.getIconPath(context), new PackageSet(), IconLayoutActivity.getStrokeColor(activity)), i));
            } else {
               // With shaping off, the source bitmap is shown even when an origin bitmap exists
               // for that index.
               activity.runOnUiThread(new PreviewIconSetter(this, activity.sourceBitmap.get(i), i));
            }
         }

      }
   }
}
