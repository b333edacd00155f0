/*
 * Writes a 60 by 100 blue PNG to the cache, opens WallpaperSetActivity on its file URI, and waits
 * until the image view shows a BitmapDrawable. It then opens the set dialog, picks row 1 and
 * checks the shadow wallpaper manager. A lock-screen bitmap must be set and the home-screen one
 * must stay null. waitFor polls each condition for up to 20 seconds, idling the looper between
 * sleeps.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import com.welrovan.oreo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/** Wallpapers (job 4): a picked image is shown and set as the lock-screen wallpaper only. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperSetActivityTest {
    /**
     * Returns silently on timeout. The wallpaper wait below is followed by an assertion of the
     * same condition, but the image wait is not.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void pickedImageIsSetOnTheChosenScreen() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Bitmap source = Bitmap.createBitmap(60, 100, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        KKStoreTabHostActivity.initStoragePaths(RuntimeEnvironment.getApplication());
        // FileUtils.init runs after initStoragePaths, the same order used in the cropper test.
        util.FileUtils.init(); // as the store's tabs do
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperSetActivity.class).setData(Uri.fromFile(file));
        WallpaperSetActivity activity = Robolectric.buildActivity(WallpaperSetActivity.class, intent).setup().get();
        // Waits until the picked file is shown as a BitmapDrawable before pressing set.
        waitFor(() -> activity.wallpaperImage.getDrawable() instanceof BitmapDrawable);

        activity.findViewById(R.id.wallpaperset).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(1), 1, 1); // "lock screen"
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        waitFor(() -> shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) != null);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        // Setting only the lock screen must leave FLAG_SYSTEM without a bitmap.
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
    }
}
