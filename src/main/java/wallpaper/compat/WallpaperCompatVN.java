/*
 * Wraps WallpaperManager calls to read a wallpaper's file and id, and passes the actual set of a
 * bitmap or stream to WallpaperSetter. When the request includes FLAG_SYSTEM, each setter first
 * runs a helper task, on a new thread when called from the main thread and inline otherwise. It
 * then hands the bitmap to BackgroundHelper and calls refresh before setting the wallpaper. The
 * stream path buffers and marks the stream so it can be decoded and then rewound for the final
 * write.
 */
package wallpaper.compat;

import app.holder.TaskRunner;

import app.tasks.BackgroundHelper;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import androidx.lifecycle.c_2;

import compat.WallpaperSetter;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class WallpaperCompatVN extends WallpaperCompatBase {
    public Context context;

    public WallpaperCompatVN(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public final ParcelFileDescriptor getWallpaperFile(int which) {
        // Any exception is logged and turned into null, so callers must handle a missing
        // descriptor.
        try {
            return wallpaperManager.getWallpaperFile(which);
        } catch (Exception e) {
            Log.e("WallpaperMgrCompatVN", "Exception on getWallpaperFile", e);
            return null;
        }
    }

    @Override
    public final int getWallpaperId(int which) {
        // Not guarded, so exceptions from the manager reach the caller.
        return wallpaperManager.getWallpaperId(which);
    }

    @Override
    public final int setBitmap(Bitmap bitmap, int which, boolean allowBackup) throws IOException {
        // which is a bit mask. FLAG_SYSTEM | FLAG_LOCK enters this branch, while FLAG_LOCK alone
        // goes straight to the set.
        if ((which & WallpaperManager.FLAG_SYSTEM) == WallpaperManager.FLAG_SYSTEM) {
            c_2 runnable = new c_2(25, context, bitmap);
            // Called from the main thread, the task runs on a new thread and this method does not
            // wait for it. From any other thread the task runs to completion inline.
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                new Thread(runnable).start();
            } else {
                runnable.run();
            }
            BackgroundHelper backgroundHelper = app.tasks.BackgroundHelper.getInstance(context);
            backgroundHelper.sourceBitmap = bitmap;
            backgroundHelper.refresh();
        }
        return WallpaperSetter.setBitmap(wallpaperManager, bitmap, allowBackup, which);
    }

    @Override
    public final int setStream(InputStream inputStream, boolean allowBackup, int which) throws IOException {
        if ((which & WallpaperManager.FLAG_SYSTEM) == WallpaperManager.FLAG_SYSTEM) {
            if (!inputStream.markSupported()) {
                inputStream = new BufferedInputStream(inputStream);
            }
            // The mark limit of Integer.MAX_VALUE keeps reset valid after the whole image has been
            // read, whatever its size. BufferedInputStream holds every byte read since the mark in
            // memory.
            inputStream.mark(Integer.MAX_VALUE);
            TaskRunner taskRunner = new TaskRunner(22, context, inputStream);
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                new Thread(taskRunner).start();
            } else {
                taskRunner.run();
            }
            // The decode reads the stream from the mark, and the resulting bitmap is handed to
            // BackgroundHelper.
            Bitmap decodeStream = BitmapFactory.decodeStream(inputStream);
            BackgroundHelper backgroundHelper = app.tasks.BackgroundHelper.getInstance(context);
            backgroundHelper.sourceBitmap = decodeStream;
            backgroundHelper.refresh();
            // Rewinds to the mark so WallpaperSetter reads the image from its first byte.
            inputStream.reset();
        }
        return WallpaperSetter.setStream(wallpaperManager, inputStream, allowBackup, which);
    }
}
