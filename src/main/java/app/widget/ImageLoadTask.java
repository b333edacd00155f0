/*
 * Runs after a download finishes. It deletes the zip named after the image folder, decodes each
 * file in that folder into a bitmap, and appends the bitmaps to the widget's background list. It
 * then launches a widget action on the main dispatcher. It runs as a Callable on a background
 * runner, and its result is the return value of the final log call.
 */
package app.widget;

import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import app.actions.WidgetAction;
import app.util.AssetUtils;
import app.util.InvokeBlock;
import app.util.LaunchBlock;
import app.util.ScopeProvider;

import com.welrovan.cmnwidgetsdk.ComposeWidgetView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlin.Lazy;
import kotlin.coroutines.CoroutineContext;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class ImageLoadTask implements Callable {
   public final File zipDir;
   public final File imageDir;
   public final ComposeWidgetView view;
   public final ImageView imageView;

   public ImageLoadTask(ImageView imageView, ComposeWidgetView view, File zipDir, File imageDir) {
      this.zipDir = zipDir;
      this.imageDir = imageDir;
      this.view = view;
      this.imageView = imageView;
   }

   public final Object call() {
      File imageDir = this.imageDir;
      // The zip name follows the image folder; for example a folder named bg_1 gives
      // zipDir/bg_1.zip.
      String zipName = imageDir.getName() + ".zip";
      File zipDir = this.zipDir;
      File zipFile = new File(zipDir, zipName);
      // Deletion is tried only when a regular file exists there, and a missing zip is skipped.
      if (zipFile.isFile()) {
         String tag = AssetUtils.TAG;
         try {
            // A failure here is wrapped as a failed Result and does not stop the decoding.
            zipFile.delete();
         } catch (Throwable error) {
            kotlin.ResultKt.createFailure(error);
         }
      }

      File[] files = imageDir.listFiles();
      ComposeWidgetView view = this.view;
      // listFiles returns null when imageDir is not a readable directory; then nothing is decoded
      // or launched, but the log line still runs.
      if (files != null) {
         int count = files.length;
         ArrayList decoded = new ArrayList(count);
         for (File file : files) {
            // decodeFile returns null for a file it cannot decode, so the list may hold null
            // entries.
            decoded.add(BitmapFactory.decodeFile(file.getAbsolutePath()));
         }

         // Bitmaps are appended, so any earlier backgrounds stay in the list ahead of them.
         view.getBackgroundBitmaps().addAll(decoded);
         ImageView imageView = this.imageView;
         WidgetAction action = new WidgetAction(19, view, imageView);
         Lazy scope = ScopeProvider.scope;
         CoroutineDispatcher dispatcher = Dispatchers.getDefault();
         CoroutineContext context = Dispatchers.getMain();
         InvokeBlock block = new InvokeBlock(action, null);
         // The widget update runs as a coroutine on the main dispatcher, not on this thread.
         BuildersKt.launch((CoroutineScope)ScopeProvider.scope.getValue(), context, CoroutineStart.DEFAULT, new LaunchBlock(block, null));
      }

      // Log.i returns an int, which becomes the Callable's result after boxing.
      return Log.i(view.logTag, "downloadResource: download onSuc delete zipFile=" + zipFile);
   }
}
