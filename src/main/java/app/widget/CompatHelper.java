/*
 * Static wrappers for newer platform calls: setting a window background blur radius of 280,
 * resetting the font weight adjustment to zero, and marking a job as expedited.
 */
package app.widget;

import android.app.job.JobInfo;
import android.content.res.Configuration;
import android.view.Window;

public abstract class CompatHelper {
   public static void setBackgroundBlur(Window window) {
      window.setBackgroundBlurRadius(280);
   }

   public static void resetFontWeightAdjustment(Configuration configuration) {
      configuration.fontWeightAdjustment = 0;
   }

   public static void setExpedited(JobInfo.Builder builder) {
      builder.setExpedited(true);
   }
}
