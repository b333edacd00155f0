/*
 * Opens ThemeDownloadActivity on a ThemeItem and presses its download button in two cases. Content
 * is started and storage paths are set before each test. ocean builds a file theme whose download
 * and preview URLs point at storage.example paths. One test polls until the button's state reads 2
 * and then expects Ocean's wallpaper.jpg in the theme folder. The other marks the theme primeOnly
 * and expects a prime activity to be started, the state to stay 0 and no Locked folder to exist.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.welrovan.oreo.tools.Content;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import themedata.ThemeItem;
import util.ThemeUtils;

/** Theme detail (job 2): download into the theme folder; a prime-only theme opens the prime screen instead. */
@RunWith(RobolectricTestRunner.class)
public class ThemeDownloadActivityTest {
    @Before
    public void setUp() throws Exception {
        Content.start();
        KKStoreTabHostActivity.initStoragePaths(RuntimeEnvironment.getApplication());
    }

    /**
     * Builds the activity fully through setup, passing the item as the theme_data extra.
     */
    private ThemeDownloadActivity start(ThemeItem item) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ThemeDownloadActivity.class).putExtra("theme_data", item);
        return Robolectric.buildActivity(ThemeDownloadActivity.class, intent).setup().get();
    }

    /**
     * name and themeName are both set to Ocean, and the downloaded files are expected under
     * themePath + "Ocean".
     */
    private static ThemeItem ocean() {
        ThemeItem item = new ThemeItem();
        item.name = "Ocean";
        item.themeName = "Ocean";
        item.packageName = "ocean";
        item.isFileTheme = true;
        item.downloadUrl = "https://storage.example/theme/ocean.zip";
        item.previewUrls.add("https://storage.example/theme/ocean_preview.jpg");
        return item;
    }

    @Test
    public void downloadFillsTheThemeFolderAndOffersApply() throws Exception {
        ThemeDownloadActivity activity = start(ocean());
        activity.downloadButton.performClick();
        long end = System.currentTimeMillis() + 20_000;
        // Polls for at most 20 seconds, idling the looper between 20 ms sleeps. The assert after
        // the loop turns a timeout into a failure.
        while (activity.downloadButton.state != 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(2, activity.downloadButton.state);
        assertTrue(new File(ThemeUtils.themePath + "Ocean/wallpaper.jpg").isFile());
    }

    @Test
    public void primeOnlyThemeOpensThePrimeScreenForAnUnpaidUser() {
        ThemeItem item = ocean();
        // Both name fields are changed, so any folder made for this theme would be named Locked.
        item.name = item.themeName = "Locked";
        item.primeOnly = true;
        ThemeDownloadActivity activity = start(item);
        activity.downloadButton.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The action is passed as the failure message, so a wrong target shows which activity was
        // started.
        assertTrue(next.getAction(), next.getAction().endsWith("PrimeActivity"));
        assertEquals(0, activity.downloadButton.state);
        // File.list returns null when the path is not a directory, so null means no Locked folder
        // was created.
        assertNull(new File(ThemeUtils.themePath + "Locked").list());
    }
}
