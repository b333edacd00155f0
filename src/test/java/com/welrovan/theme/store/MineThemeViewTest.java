/*
 * Exercises the Mine theme list and ThemeApplyActivity in three tests that make theme folders
 * under ThemeUtils.themePath after initStoragePaths. The first stores Forest as applied and
 * deletes it from its detail screen. It then checks that the folder, the list row and the
 * selection are gone, and that an apply broadcast names the app's own package. The second opens
 * the store on THEME, restarts it, and applies a listed theme from its detail screen while the
 * store is stopped. It then checks the wallpaper, the preference and Mine's selection once the
 * store resumes. The third writes a one-node config and checks what the full list passes to the
 * detail screen.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.lifecycle.LiveData;

import app.repository.ThemeRepository;
import app.store.ThemeStoreData;
import app.theme.ThemeTabFragment;
import app.theme.ThemeTabsFragment;

import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import themedata.ThemeItem;
import util.ThemeUtils;

/**
 * Theme apply (job 3): deleting the applied theme from its detail screen removes it and re-applies the default theme;
 * a downloaded theme applied from the store's list is applied as from Mine, and Mine shows it on return.
 */
@RunWith(RobolectricTestRunner.class)
public class MineThemeViewTest {
    @Test
    public void deletingTheAppliedThemeFallsBackToTheDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Runs before ThemeUtils.themePath is used to build folder paths, as in every test here.
        KKStoreTabHostActivity.initStoragePaths(app);
        File forest = new File(ThemeUtils.themePath + "Forest");
        forest.mkdirs();
        new File(forest, "wallpaper.jpg").createNewFile();
        // commit rather than apply writes the preference synchronously, so the store reads Forest
        // as applied when it is built on the next lines.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("theme_package_name", "Forest").commit();

        Intent start = new Intent(app, KKStoreTabHostActivity.class).putExtra("EXTRA_TAB_STRING", "MINE");
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, start).setup().get();
        MineThemeView mine = (MineThemeView) ((ThemeTabsFragment) store.getSupportFragmentManager().findFragmentByTag("f2")).mMineThemeTab;
        assertEquals(3, mine.mThemeDataList.size()); // "more", default, Forest
        // Forest sits at index 2, after the "more" and default rows, and it is the theme named in
        // theme_package_name, so the adapter selects 2.
        assertEquals(2, MineThemeView.getThemeAdapter(mine).selectedPosition);

        ThemeItem item = (ThemeItem) mine.mThemeDataList.get(2);
        // The detail screen gets the list's own item and its row index as the theme_data and
        // position extras.
        Intent detail = new Intent(app, ThemeApplyActivity.class).putExtra("theme_data", item).putExtra("position", 2);
        ThemeApplyActivity activity = Robolectric.buildActivity(ThemeApplyActivity.class, detail).setup().get();
        activity.findViewById(R.id.delete).performClick();
        // Idling runs the work that the delete posted before the checks read the folder and the
        // list.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(forest.exists());
        assertEquals(2, mine.mThemeDataList.size());
        // With Forest gone, the list holds only the "more" and default rows, and the selection
        // falls to the default at index 1.
        assertEquals(1, MineThemeView.getThemeAdapter(mine).selectedPosition);
        boolean sent = false;
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            // The fallback apply is recognised by an action built from the app package and an
            // EXTRA_THEME_PKG equal to that same package.
            sent |= (app.getPackageName() + ".ACTION_APPLY_THEME").equals(broadcast.getAction())
                    && app.getPackageName().equals(broadcast.getStringExtra("EXTRA_THEME_PKG"));
        }
        assertTrue(sent);
    }

    @Test
    public void aDownloadedThemeAppliedFromTheStoreListIsAppliedAsFromMine() throws Exception {
        Content.start();
        // a value an earlier test posted and never delivered would hold back this test's apply (the LiveData is static)
        ReflectionHelpers.setField(ThemeStoreData.appliedTheme, "mPendingData", ReflectionHelpers.getStaticField(LiveData.class, "NOT_SET"));
        Application app = RuntimeEnvironment.getApplication();
        KKStoreTabHostActivity.initStoragePaths(app);
        File forest = new File(ThemeUtils.themePath + "Forest");
        forest.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(forest, "wallpaper.jpg"))) {
            // A real 4 by 4 JPEG is written for Forest, unlike the empty file in the first test,
            // so that applying it can set a wallpaper bitmap.
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Lagoon, another downloaded theme, is the applied one
        new File(ThemeUtils.themePath + "Lagoon").mkdirs();
        new File(ThemeUtils.themePath + "Lagoon/wallpaper.png").createNewFile();
        // Lagoon is stored as applied, so the later apply of Forest is a change away from another
        // downloaded theme.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("theme_package_name", "Lagoon").commit();
        ActivityController<KKStoreTabHostActivity> controller = Robolectric.buildActivity(KKStoreTabHostActivity.class,
                new Intent(app, KKStoreTabHostActivity.class).putExtra("EXTRA_TAB_STRING", "THEME")).setup();
        KKStoreTabHostActivity store = controller.get();
        ThemeLatestView latest = ((ThemeTabFragment) store.getSupportFragmentManager().findFragmentByTag("f0")).getLatestView();
        MineThemeView mine = (MineThemeView) ((ThemeTabsFragment) store.getSupportFragmentManager().findFragmentByTag("f2")).mMineThemeTab;
        // Polls for up to 20 seconds until the latest list has at least two child rows, since the
        // click below uses child 1.
        for (long end = System.currentTimeMillis() + 20_000; latest.recyclerView.getChildCount() < 2 && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the store left and opened again takes any earlier change: Mine's next change is the apply below
        controller.pause().stop().start().resume();
        // Forest, the second theme of the list, under a config packageName that differs from its name
        ((ThemeItem) latest.dataList.get(1)).packageName = "theme.forest";
        latest.recyclerView.getChildAt(1).findViewById(R.id.image_view).performClick();
        // Robolectric records the started detail activity instead of launching it, so its intent
        // is taken here and built by hand below.
        Intent detail = shadowOf(store).getNextStartedActivity();
        // The store is paused and stopped before the detail screen is built, as a launched
        // activity would leave it in the background.
        controller.pause().stop();
        ThemeApplyActivity activity = Robolectric.buildActivity(ThemeApplyActivity.class, detail).setup().get();
        activity.findViewById(R.id.theme_download_button).performClick();
        // Waits up to 5 seconds while the progress dialog shows, advancing the looper's clock 100
        // ms each round so that delayed posts can fire.
        for (long end = System.currentTimeMillis() + 5_000; activity.progressDialog.isShowing() && System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        shadowOf(Looper.getMainLooper()).idle();

        // A home-screen bitmap (FLAG_SYSTEM) must have been set by the apply.
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Forest", PreferenceManager.getDefaultSharedPreferences(app).getString("theme_package_name", null));
        // While the store is still stopped, Mine's row 1 still holds the default theme's name.
        assertEquals(app.getString(R.string.theme_default_name), ((ThemeItem) mine.mThemeDataList.get(1)).name);
        controller.start().resume();
        store.findViewById(R.id.mine_tab).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the store resumes and the Mine tab is tapped, the adapter's selected row must be
        // Forest.
        assertEquals("Forest", ((ThemeItem) mine.mThemeDataList.get(MineThemeView.getThemeAdapter(mine).selectedPosition)).name);
    }

    @Test
    public void aDownloadedThemeFromTheFullListIsAppliedAsFromMine() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KKStoreTabHostActivity.initStoragePaths(app);
        new File(ThemeUtils.themePath + "Forest").mkdirs();
        // Writes a config with one node named Forest, with a download URL, into the repository's
        // config file in the app's files directory. The node matches the Forest folder made above.
        java.nio.file.Files.write(new File(app.getFilesDir(), ThemeRepository.CONFIG_FILE).toPath(),
                "{\"nodes\":[{\"name\":\"Forest\",\"downloadUrl\":\"//x\"}]}".getBytes());
        NewThemeTabActivity list = Robolectric.buildActivity(NewThemeTabActivity.class).setup().get();
        // Clicking row 0 opens Forest's detail screen. Because its folder exists, the passed item
        // must be marked installed, and the position extra must be -1.
        list.listView.performItemClick(null, 0, 0);
        Intent detail = shadowOf(list).getNextStartedActivity();
        assertTrue(((ThemeItem) detail.getSerializableExtra("theme_data")).isInstalled);
        assertEquals(-1, detail.getIntExtra("position", 0));
    }
}
