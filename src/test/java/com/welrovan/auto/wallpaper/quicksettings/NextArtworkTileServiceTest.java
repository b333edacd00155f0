/*
 * Covers the next-artwork quick-settings tile. With no source chosen, a click starts
 * FeaturedArtSource and yields a new system wallpaper and a current artwork; after two photos are
 * stored and the gallery source is selected, each click starts GalleryArtSource and sets the
 * photos in turn. clickTile drives one round: it clicks the tile, waits for the started service,
 * runs it, then waits for the wallpaper bitmap to change. The static SourceManager.selectedSource
 * is cleared before each test, so no selection carries over between them.
 */
package com.welrovan.auto.wallpaper.quicksettings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;

import com.welrovan.auto.wallpaper.api.MuzeiContract;
import com.welrovan.auto.wallpaper.featuredart.FeaturedArtSource;
import com.welrovan.auto.wallpaper.gallery.ChosenPhoto;
import com.welrovan.auto.wallpaper.gallery.GalleryArtSource;
import com.welrovan.auto.wallpaper.gallery.GalleryDatabase;
import com.welrovan.auto.wallpaper.sources.ArtSource;
import com.welrovan.auto.wallpaper.sources.SourceManager;
import com.welrovan.oreo.tools.Content;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The next-artwork tile: the selected source loads its next image and it becomes the wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class NextArtworkTileServiceTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        Content.start();
        app = RuntimeEnvironment.getApplication();
        SourceManager.selectedSource = null;
    }

    /** Clicks the tile and runs the source service it starts; returns the new home wallpaper. */
    private Bitmap clickTile(Class<? extends ArtSource> expected) throws Exception {
        WallpaperManager manager = WallpaperManager.getInstance(app);
        Bitmap before = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        Robolectric.buildService(NextArtworkTileService.class).create().get().onClick();
        Intent started = null;
        // Polls up to 100 times at 50 ms, about 5 seconds, for the service the click starts.
        for (int i = 0; i < 100 && started == null; i++) {
            started = shadowOf(app).getNextStartedService();
            if (started == null) Thread.sleep(50);
        }
        assertNotNull(started);
        assertEquals(new ComponentName(app, expected), started.getComponent());
        // Robolectric records service starts without running them, so the service is built from
        // the recorded intent and given a start command with flags 0 and start id 1.
        Robolectric.buildService(expected, started).create().startCommand(0, 1);
        Bitmap after = before;
        // Waits up to 600 rounds of 50 ms, 30 seconds, for a different bitmap object; on timeout
        // null is returned, so the caller's assertion fails.
        for (int i = 0; i < 600 && after == before; i++) {
            Thread.sleep(50);
            after = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        }
        return after == before ? null : after;
    }

    private Uri photo(String name, int color) throws Exception {
        // A 4 by 4 bitmap of one color, saved as lossless PNG, so a pixel read later matches the
        // color exactly.
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = new File(app.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void onlineSourceByDefaultThenTheChosenPhotosInTurn() throws Exception {
        // An empty gallery table keeps photos from earlier tests out of the later clicks.
        Executors.newSingleThreadExecutor().submit(() -> GalleryDatabase.getInstance(app).clearAllTables()).get();
        Bitmap online = clickTile(FeaturedArtSource.class);
        assertNotNull(online);
        // kept as the current artwork too, served by the artwork provider
        assertNotNull(BitmapFactory.decodeStream(app.getContentResolver().openInputStream(MuzeiContract.Artwork.CONTENT_URI)));

        Uri red = photo("red.png", Color.RED);
        Uri blue = photo("blue.png", Color.BLUE);
        Executors.newSingleThreadExecutor().submit(() -> {
            GalleryDatabase.getInstance(app).chosenPhotoDao().insertChosenPhoto(new ChosenPhoto(red));
            GalleryDatabase.getInstance(app).chosenPhotoDao().insertChosenPhoto(new ChosenPhoto(blue));
        }).get();
        CountDownLatch saved = new CountDownLatch(1);
        SourceManager.selectSource(app, new ComponentName(app, GalleryArtSource.class), saved::countDown);
        // Idles the main looper for up to about 5 seconds until the selection's callback counts
        // down.
        for (int i = 0; i < 100 && saved.getCount() > 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertTrue(saved.await(1, TimeUnit.SECONDS));
        // The field is cleared again, yet the next clicks expect GalleryArtSource, so the choice
        // must come from what selectSource saved.
        SourceManager.selectedSource = null;

        Bitmap first = clickTile(GalleryArtSource.class);
        Bitmap second = clickTile(GalleryArtSource.class);
        // newest photo first, then the next one
        assertEquals(Color.BLUE, first.getPixel(0, 0));
        assertEquals(Color.RED, second.getPixel(0, 0));
    }
}
