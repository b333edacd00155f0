/*
 * Saves the corner radius or the stroke width when the user lets go of a seek bar on the icon
 * layout screen. It also updates the matching percent label and asks IconLayoutActivity for a
 * delayed preview refresh. Dragging itself does nothing, since onProgressChanged and
 * onStartTrackingTouch are empty.
 */
package com.torrovex.launcher.setting;

import android.widget.SeekBar;

import java.util.Locale;

import app.prefs.PrefsRequest;

import util.FileUtils;

final class CornerOrStrokeSeekBarListener implements SeekBar.OnSeekBarChangeListener {
   // 0 edits the corner radius, any other value the stroke width.
   public final int mode;
   final IconLayoutActivity activity;

   public CornerOrStrokeSeekBarListener(IconLayoutActivity activity, int mode) {
      this.mode = mode;
      this.activity = activity;
   }

   @Override
   public final void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
   }

   @Override
   public final void onStartTrackingTouch(SeekBar bar) {
   }

   @Override
   public final void onStopTrackingTouch(SeekBar bar) {
      IconLayoutActivity activity = this.activity;
      switch(this.mode) {
      case 0:
         int progress = bar.getProgress();
         IconLayoutActivity.getBinding(activity).iconLayoutMain.roundSize.setText(progress + " %");
         // Progress is a percent of the largest radius, which is half of the 100-unit canvas.
         // Progress 40 gives radius 0.4 * 50 = 20 and edge 100 - 20 = 80, so each side runs
         // straight from 20 to 80 between its arcs.
         float radius = (float)progress / 100.0F * 50.0F;
         float edge = 100.0F - radius;
         // Rounded square on a 100x100 canvas with the chosen corner radius.
         String path = String.format(Locale.US, "M%.1f,0 H%.1f A%.1f,%.1f 0 0 1 100,%.1f V%.1f A%.1f,%.1f 0 0 1 %.1f,100 H%.1f A%.1f,%.1f 0 0 1 0,%.1f V%.1f A%.1f,%.1f 0 0 1 %.1f,0 Z", radius, edge, radius, radius, radius, edge, radius, radius, edge, radius, radius, radius, edge, radius, radius, radius, radius);
         // Switches the shape to "customize", the value shapeSquare selects in
         // IconLayoutActivity.onClick, before the path that draws it is saved.
         FileUtils.setIconShape(activity, "customize");
         PrefsRequest.getInstance(activity).putString(PrefsRequest.getPrefsName(activity), "icon_custom_path", path);
         IconLayoutActivity.postIconRefresh(activity);
         break;
      default:
         IconLayoutActivity.getBinding(activity).iconLayoutMain.strokeSize.setText(bar.getProgress() + "%");
         // Progress 100 is stored as width 1.0. IconLayoutActivity reads this key back with
         // default 1.0 and multiplies by 100 to restore the bar and its label.
         float strokeWidth = (float)bar.getProgress() * 0.01F;
         PrefsRequest.getInstance(activity).putFloat(PrefsRequest.getPrefsName(activity), "icon_stroke_width", strokeWidth);
         IconLayoutActivity.postIconRefresh(activity);
      }

   }
}
