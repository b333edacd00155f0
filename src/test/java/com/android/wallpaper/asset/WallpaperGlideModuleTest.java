/*
 * Two checks of the app's image loading under Robolectric. The first opens WallpaperSetActivity
 * for a wallpaper URL and polls until its progress bar is hidden. The bar must then read 100 and
 * ImageRegistry.entries must be empty. The second writes a 48x32 SVG into the cache and loads it
 * through Glide as a PictureDrawable, whose Picture must keep the SVG's width and height.
 */
package com.android.wallpaper.asset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.PictureDrawable;
import android.os.Looper;
import android.view.View;

import app.image.ImageRegistry;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.welrovan.oreo.tools.Content;
import com.welrovan.theme.store.WallpaperSetActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wallpaper.WallpaperData;

/** Images load through the app's Glide module: OkHttp with download progress, and SVG files. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperGlideModuleTest {

    @Test
    public void theWallpaperScreenShowsItsImagesDownloadProgressUpToTheEnd() throws Exception {
        Content.start();
        WallpaperData data = new WallpaperData();
        data.imageUrl = "https://storage.example/wallpaper/night.jpg";
        // The wallpaper is handed to the screen as the wallpaper_data extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WallpaperSetActivity.class)
                .putExtra("wallpaper_data", data);
        WallpaperSetActivity activity = Robolectric.buildActivity(WallpaperSetActivity.class, intent).setup().get();
        // the registry drops the screen once its image reached 100 %
        for (int i = 0; i < 200 && activity.progressBar.getVisibility() == View.VISIBLE; i++) {
            // Polls at most 200 rounds of 50 ms while the bar is still visible; each idle delivers
            // any progress updates posted to the main looper.
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The progress must have reached 100 before the bar was hidden, not merely been hidden
        // early.
        assertEquals(100, activity.progressBar.getProgress());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        // entries is reached statically, so any entry left behind by this screen would show up
        // here.
        assertTrue(ImageRegistry.entries.isEmpty());
    }

    @Test
    public void anSvgFileDecodesToAPicture() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File svg = new File(context.getCacheDir(), "dot.svg");
        try (FileOutputStream out = new FileOutputStream(svg)) {
            out.write("<svg xmlns=\"http://www.w3.org/2000/svg\" width=\"48\" height=\"32\"><rect width=\"8\" height=\"8\"/></svg>"
                    .getBytes(StandardCharsets.UTF_8));
        }
        // submit returns a FutureTarget that is not tied to a view. The loop idles the main looper
        // while waiting, and get then allows one more second.
        FutureTarget<PictureDrawable> loading = Glide.with(context).as(PictureDrawable.class).load(svg).submit();
        for (int i = 0; i < 200 && !loading.isDone(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        PictureDrawable picture = loading.get(1, TimeUnit.SECONDS);
        // Width and height come from the svg element's attributes, 48 and 32, not from the 8x8
        // rect inside it.
        assertEquals(48, picture.getPicture().getWidth());
        assertEquals(32, picture.getPicture().getHeight());
    }
}
