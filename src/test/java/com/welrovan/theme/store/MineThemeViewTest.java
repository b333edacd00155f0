package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import app.theme.ThemeTabsFragment;

import com.welrovan.oreo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import themedata.ThemeItem;
import util.ThemeUtils;

/** Theme apply (job 3): deleting the applied theme from its detail screen removes it and re-applies the default theme. */
@RunWith(RobolectricTestRunner.class)
public class MineThemeViewTest {
    @Test
    public void deletingTheAppliedThemeFallsBackToTheDefault() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        KKStoreTabHostActivity.initStoragePaths(app);
        File forest = new File(ThemeUtils.themePath + "Forest");
        forest.mkdirs();
        new File(forest, "wallpaper.jpg").createNewFile();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("theme_package_name", "Forest").commit();

        Intent start = new Intent(app, KKStoreTabHostActivity.class).putExtra("EXTRA_TAB_STRING", "MINE");
        KKStoreTabHostActivity store = Robolectric.buildActivity(KKStoreTabHostActivity.class, start).setup().get();
        MineThemeView mine = (MineThemeView) ((ThemeTabsFragment) store.getSupportFragmentManager().findFragmentByTag("f2")).mMineThemeTab;
        assertEquals(3, mine.mThemeDataList.size()); // "more", default, Forest
        assertEquals(2, MineThemeView.getThemeAdapter(mine).selectedPosition);

        ThemeItem item = (ThemeItem) mine.mThemeDataList.get(2);
        Intent detail = new Intent(app, ThemeApplyActivity.class).putExtra("theme_data", item).putExtra("position", 2);
        ThemeApplyActivity activity = Robolectric.buildActivity(ThemeApplyActivity.class, detail).setup().get();
        activity.findViewById(R.id.delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(forest.exists());
        assertEquals(2, mine.mThemeDataList.size());
        assertEquals(1, MineThemeView.getThemeAdapter(mine).selectedPosition);
        boolean sent = false;
        for (Intent broadcast : shadowOf(app).getBroadcastIntents()) {
            sent |= (app.getPackageName() + ".ACTION_APPLY_THEME").equals(broadcast.getAction())
                    && app.getPackageName().equals(broadcast.getStringExtra("EXTRA_THEME_PKG"));
        }
        assertTrue(sent);
    }
}
