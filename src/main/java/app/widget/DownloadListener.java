/*
 * Download callback for a widget resource. On success it hands the zip cleanup and image decoding
 * to an ImageLoadTask on a background runner. Progress reports are ignored, and an error only
 * reads the view's log tag.
 */
package app.widget;

import android.widget.ImageView;

import app.util.AsyncTaskRunner;

import com.welrovan.cmnwidgetsdk.ComposeWidgetView;
import com.lib.request.Request;

import java.io.File;

public final class DownloadListener implements Request.DownloadCallback {
   public final ComposeWidgetView view;
   public final File zipDir;
   public final File imageDir;
   public final ImageView imageView;

   public DownloadListener(ImageView imageView, ComposeWidgetView view, File zipDir, File imageDir) {
      this.view = view;
      this.zipDir = zipDir;
      this.imageDir = imageDir;
      this.imageView = imageView;
   }

   public final void onProgress(long current, long total) {
   }

   public final void onError() {
      String tag = this.view.logTag;
   }

   public final void onSuc() {
      File zipDir = this.zipDir;
      File imageDir = this.imageDir;
      // The task gets both directories so it can delete the zip and decode the image folder away
      // from the calling thread.
      AsyncTaskRunner.execute(new ImageLoadTask(this.imageView, this.view, zipDir, imageDir));
   }
}
