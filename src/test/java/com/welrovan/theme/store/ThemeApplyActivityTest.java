/*
 * Builds ThemeApplyActivity from a ThemeItem extra and runs two checks, each after
 * initStoragePaths. The first checks that the apply button writes the theme's package and file
 * names to the default preferences and broadcasts ACTION_APPLY_THEME with the launch position.
 * Before that, it checks that the preview image stops asking for layout within a bounded number of
 * main-thread tasks. The second checks that an item with two preview URLs gives the preview
 * container two children.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.welrovan.oreo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import themedata.ThemeItem;

/** Theme apply (job 3): the theme's package and file are saved and ACTION_APPLY_THEME goes out. */
@RunWith(RobolectricTestRunner.class)
public class ThemeApplyActivityTest {
    @Test
    public void applySavesTheThemeAndBroadcastsIt() {
        KKStoreTabHostActivity.initStoragePaths(RuntimeEnvironment.getApplication());
        ThemeItem item = new ThemeItem();
        item.name = "Forest";
        item.packageName = "forest";
        item.isInstalled = true;
        // With isInstalled and isFileTheme set, clicking the download button below is expected to
        // apply the theme rather than download it.
        item.isFileTheme = true;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeApplyActivity.class)
                .putExtra("theme_data", item).putExtra("position", 2);
        ThemeApplyActivity activity = Robolectric.buildActivity(ThemeApplyActivity.class, intent).setup().get();
        // a layout pass does not ask for another one (a few rounds of the main thread, not until idle)
        activity.getWindow().getDecorView().requestLayout();
        // runOneTask caps the work at 20 tasks. If each layout pass posted another request,
        // isLayoutRequested would still be true after them.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertFalse(activity.previewImage.isLayoutRequested());
        activity.findViewById(R.id.theme_download_button).performClick();

        assertEquals("forest", PreferenceManager.getDefaultSharedPreferences(activity).getString("theme_package_name", null));
        // The file name comes from the item's name, "Forest", while the package is "forest". The
        // two keys keep the two values apart.
        assertEquals("Forest", PreferenceManager.getDefaultSharedPreferences(activity).getString("theme_file_name", null));
        boolean sent = false;
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            // sent is assigned rather than or-ed, so only the last matching broadcast decides it.
            // That broadcast needs the package "forest" and the position 2 taken from the launch
            // intent.
            if ((activity.getPackageName() + ".ACTION_APPLY_THEME").equals(broadcast.getAction())) {
                sent = "forest".equals(broadcast.getStringExtra("EXTRA_THEME_PKG")) && broadcast.getIntExtra("position", -1) == 2;
            }
        }
        assertTrue(sent);
    }

    @Test
    public void onlyTheGivenPreviewsGetACard() {
        KKStoreTabHostActivity.initStoragePaths(RuntimeEnvironment.getApplication());
        ThemeItem item = new ThemeItem();
        item.name = "Neon";
        item.packageName = "com.neon.launcher.theme";
        item.previewUrls.add("/neon/card.png");
        item.previewUrls.add("/neon/home.png");
        // No position extra is given here, unlike the apply test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeApplyActivity.class).putExtra("theme_data", item);
        ThemeApplyActivity activity = Robolectric.buildActivity(ThemeApplyActivity.class, intent).setup().get();
        assertEquals(2, activity.picContainer.getChildCount()); // the first card and the one preview
    }
}
