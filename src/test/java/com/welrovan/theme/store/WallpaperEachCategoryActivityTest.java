/*
 * Opens the store on its WALLPAPER tab and waits until FileUtils.readWallpaperData mentions night.
 * It then checks the category grid on the tab fragment found by tag "f1". Clicking cell 7 must
 * start an activity whose wallpaper_data extra is Galaxies. That intent is used to build
 * WallpaperEachCategoryActivity, whose photo grid must hold one cell. That cell must open
 * WallpaperSetActivity with a WallpaperData whose image URL ends in /wallpaper/night.jpg.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import app.theme.WallpaperTabFragment;

import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Content;

import wallpaper.WallpaperData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import util.FileUtils;

/** Wallpapers (job 4): the store's wallpaper tab opens one category, which lists that category's wallpapers. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperEachCategoryActivityTest {
    @Test
    public void galaxiesCategoryListsItsWallpaperAndOpensIt() throws Exception {
        Content.start();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), KKStoreTabHostActivity.class).putExtra("EXTRA_TAB_STRING", "WALLPAPER");
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, start).setup().get();
        long end = System.currentTimeMillis() + 20_000;
        // String.valueOf turns a null result into "null", so the loop keeps polling instead of
        // throwing until the data arrives or 20 seconds pass.
        while (!String.valueOf(FileUtils.readWallpaperData()).contains("night") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        WallpaperTabFragment page = (WallpaperTabFragment) store.getSupportFragmentManager().findFragmentByTag("f1");
        GridView categories = page.getCategoryView().findViewById(R.id.category_grid);
        assertEquals(19, categories.getAdapter().getCount());
        // getView builds the cell for position 7, so performItemClick gets a real view for that
        // position.
        View galaxies = categories.getAdapter().getView(7, null, categories);
        categories.performItemClick(galaxies, 7, 7);
        Intent open = shadowOf(store).getNextStartedActivity();
        assertEquals("Galaxies", open.getStringExtra("wallpaper_data"));

        // The recorded intent is reused to build the category activity, because Robolectric
        // records started activities rather than launching them.
        WallpaperEachCategoryActivity category = Robolectric.buildActivity(WallpaperEachCategoryActivity.class, open).setup().get();
        assertEquals(1, category.photoGrid.getAdapter().getCount());
        View cell = category.photoGrid.getAdapter().getView(0, null, category.photoGrid);
        category.photoGrid.performItemClick(cell, 0, 0);
        Intent set = shadowOf(category).getNextStartedActivity();
        // The component's class name pins the target to WallpaperSetActivity, and the extra must
        // be a WallpaperData object, not the category string passed earlier.
        assertEquals(WallpaperSetActivity.class.getName(), set.getComponent().getClassName());
        assertTrue(((WallpaperData) set.getSerializableExtra("wallpaper_data")).imageUrl.endsWith("/wallpaper/night.jpg"));
    }
}
