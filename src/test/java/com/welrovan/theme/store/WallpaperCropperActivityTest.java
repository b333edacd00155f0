/*
 * Writes a 1200 by 800 green PNG to the cache and opens WallpaperCropperActivity on its file URI.
 * It then picks the static type and sets the result on the home screen through the list dialog.
 * initStoragePaths and FileUtils.init run first. The test polls the shadow wallpaper manager until
 * a FLAG_SYSTEM bitmap appears. It then checks that no lock-screen bitmap was set and that the
 * result matches the screen height and aspect ratio given by ActivityStyleHelper.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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

import style.ActivityStyleHelper;

/** Wallpapers (job 4): the cropper cuts the picked image at the chosen ratio and sets it on the home screen. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperCropperActivityTest {
    @Test
    public void staticCropIsSetAsTheHomeWallpaper() throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wide.png");
        // A 1200 by 800 source has a ratio of 1.5, so matching the screen's width to height ratio
        // needs a cut unless the screen's ratio is also 1.5.
        Bitmap source = Bitmap.createBitmap(1200, 800, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.GREEN);
        try (FileOutputStream out = new FileOutputStream(file)) {
            source.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        KKStoreTabHostActivity.initStoragePaths(RuntimeEnvironment.getApplication());
        util.FileUtils.init(); // as the store's tabs do
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperCropperActivity.class).setData(Uri.fromFile(file));
        WallpaperCropperActivity activity = Robolectric.buildActivity(WallpaperCropperActivity.class, intent).setup().get();
        // The picked file must have been decoded during setup, before the type and set buttons are
        // used.
        assertNotNull(activity.sourceBitmap);
        activity.findViewById(R.id.static_type).performClick();
        activity.findViewById(R.id.wallpaperset).performClick();
        ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        list.performItemClick(list.getChildAt(0), 0, 0); // "home screen"

        WallpaperManager manager = WallpaperManager.getInstance(activity);
        long end = System.currentTimeMillis() + 20_000;
        // The set runs after the dialog click, so the looper is idled each round, for up to 20
        // seconds.
        while (shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        Bitmap set = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(set);
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        // Static: one screen, cut to the screen's shape and scaled to its height.
        assertEquals(ActivityStyleHelper.screenHeight, set.getHeight());
        // The ratio allows 0.02 of slack. For example, a 1080 by 1920 screen gives 0.5625, so a
        // bitmap 1920 high passes with a width from about 1042 to 1118.
        assertEquals((float) ActivityStyleHelper.screenWidth / ActivityStyleHelper.screenHeight,
                (float) set.getWidth() / set.getHeight(), 0.02f);
    }
}
