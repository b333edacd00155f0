/*
 * Opens the store host on its THEME tab and checks three things: the checked radio button, the
 * latest-theme list and the saved sort choice. Content is started before each test, ahead of
 * building the activity. The list fills asynchronously, so the test polls through waitFor, which
 * drains the Robolectric main looper between short sleeps. After the first sort option is picked,
 * the test reads the stored preference and then waits for the list to be reordered before it
 * compares like counts.
 */
package com.welrovan.theme.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;

import app.theme.ThemeTabFragment;

import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Content;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import themedata.ThemeItem;

/** Store host (job 1): the theme tab lists the content server's themes; the sort choice is saved. */
@RunWith(RobolectricTestRunner.class)
public class KKStoreTabHostActivityTest {
    @Before
    public void setUp() throws Exception {
        Content.start();
    }

    /**
     * Polls done for up to 20 seconds, idling the main looper and sleeping 20 ms each round. It
     * returns quietly on timeout, so callers assert the same condition again afterwards to turn a
     * timeout into a failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void themeTabListsTheConfigThemesAndSavesTheSortChoice() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), KKStoreTabHostActivity.class)
                .putExtra("EXTRA_TAB_STRING", "THEME");
        KKStoreTabHostActivity activity = Robolectric.buildActivity(KKStoreTabHostActivity.class, intent).setup().get();
        assertEquals(R.id.theme_tab, activity.tabGroup.getCheckedRadioButtonId());
        // The theme page is found by its fragment tag "f0". A null here would make the
        // getLatestView call throw instead of failing an assertion.
        ThemeTabFragment page = (ThemeTabFragment) activity.getSupportFragmentManager().findFragmentByTag("f0");
        ThemeLatestView latest = page.getLatestView();
        waitFor(() -> latest.dataList.size() == 2);
        assertEquals(2, latest.dataList.size());

        page.sortButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        // Row 0 of the dialog's list is the first sort option, which the next line expects stored
        // as 0 under theme_latest_sort. The default of -1 shows that nothing was written.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertEquals(0, activity.getSharedPreferences("store_pref_file", 0).getInt("theme_latest_sort", -1));
        // The wait also requires two items, so a list that is momentarily cleared during the
        // re-sort does not end the wait early.
        waitFor(() -> "Ocean".equals(((ThemeItem) latest.dataList.get(0)).name) && latest.dataList.size() == 2);
        // Most liked first: Ocean (120) before Forest (86).
        assertTrue(((ThemeItem) latest.dataList.get(0)).likeNum >= ((ThemeItem) latest.dataList.get(1)).likeNum);
    }
}
