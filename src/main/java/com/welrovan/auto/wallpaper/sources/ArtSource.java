/*
 * Base for a started wallpaper-source service. onStartCommand accepts only the next-artwork
 * command and queues the work on a single worker thread. There, the subclass's loadNextArtwork
 * supplies a bitmap and publish saves it to the shared artwork file, then applies it as wallpaper.
 * Each start stops itself by its startId when its work ends, so the service stops after the last
 * pending command.
 */
package com.welrovan.auto.wallpaper.sources;

import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.IBinder;
import android.util.DisplayMetrics;

import com.welrovan.auto.wallpaper.api.MuzeiContract;
import com.welrovan.auto.wallpaper.settings.Prefs;
import com.welrovan.auto.wallpaper.util.WallpaperUtils;

import java.io.FileOutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A wallpaper source: on the next-artwork command it loads its next image, keeps it as the current
 * artwork and sets it as the home wallpaper (and the lock screen's, when that is switched on).
 */
public abstract class ArtSource extends Service {
    /**
     * A single thread runs commands one after another, so two publishes never write the artwork
     * file at the same time.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /** The next image of this source, or null when it has none. */
    protected abstract Bitmap loadNextArtwork() throws Exception;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && MuzeiContract.ACTION_HANDLE_COMMAND.equals(intent.getAction())
                && intent.getIntExtra(MuzeiContract.EXTRA_COMMAND_ID, 0) == MuzeiContract.COMMAND_ID_NEXT_ARTWORK) {
            worker.execute(() -> {
                try {
                    Bitmap artwork = loadNextArtwork();
                    if (artwork != null) {
                        publish(artwork);
                    }
                } catch (Exception e) {
                    // A failure is only logged: the wallpaper stays as it was, and the finally
                    // block still stops this start.
                    e.printStackTrace();
                } finally {
                    // stopSelf(startId) stops the service only if this is the latest start, so a
                    // command still queued behind this one keeps it alive.
                    stopSelf(startId);
                }
            });
        } else {
            stopSelf(startId);
        }
        // If the process is killed, the service is not restarted with a null intent.
        return START_NOT_STICKY;
    }

    private void publish(Bitmap artwork) throws Exception {
        // The PNG is written at quality 100 and lossless. ArtworkInfoShortcutController checks
        // whether this file exists to decide if there is an artwork.
        try (FileOutputStream out = new FileOutputStream(MuzeiContract.Artwork.getFile(this))) {
            artwork.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // The target is twice the screen width by the screen height, matching prepare's
        // suggestion. For example, a 1080x2400 screen gives 2160x2400.
        PointF size = new PointF(metrics.widthPixels * 2, metrics.heightPixels);
        Bitmap wallpaper = WallpaperUtils.scaleBitmap(artwork, size);
        WallpaperUtils.prepare(this);
        WallpaperUtils.setWallpaper(this, wallpaper, size, 1);
        // The preference defaults to false, so the lock screen is only set once that setting is
        // on. The home wallpaper above is always set.
        if (Prefs.getSharedPreferences(this).getBoolean("check_is_apply_lockscreen", false)) {
            WallpaperUtils.setWallpaper(this, wallpaper, size, 2);
        }
    }

    @Override
    public void onDestroy() {
        // shutdown lets an already queued task finish but refuses new ones.
        worker.shutdown();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service cannot be bound; it is used only through startService.
        return null;
    }
}
