/*
 * Checks the app picker SelectAppsActivity with apps placed straight into the static
 * AppItem.allItems list. Each test empties that list and SelectAppsActivity.allApps, adds its own
 * apps through add, then starts the activity with intent extras and idles the main looper.
 * Assertions read the title's count, the tags on the PagedView's first PageLayout, the result
 * intent and the A-Z scrubber's sections. Both lists are static and outlive a test, so the reset
 * has to come first.
 */
package com.welrovan.select.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.Process;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.welrovan.oreo.R;
import com.welrovan.select.view.BaseRecyclerViewScrubber;
import com.welrovan.select.view.PageLayout;
import com.welrovan.select.view.PagedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import appinfo.AppItem;

@RunWith(RobolectricTestRunner.class)
public class SelectAppsActivityTest {

    /**
     * Builds an AppItem with a 4x4 icon, a package of "com." plus the lowercased name, and class
     * "Main"; for example, "Alarm" becomes com.alarm. The component is returned so a test can pass
     * it as preselected.
     */
    private static ComponentName add(String name) {
        ComponentName cn = new ComponentName("com." + name.toLowerCase(), "Main");
        AppItem.allItems.add(new AppItem(name, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888), cn.getPackageName(),
                Process.myUserHandle(), new Intent(Intent.ACTION_MAIN).setComponent(cn), cn));
        return cn;
    }

    /** The paged grid leaves out the filtered apps, checks the given ones, and OK returns the checked packages. */
    @Test
    public void pickerReturnsCheckedPackages() {
        // Both lists are static, so this test clears them before adding its own apps.
        AppItem.allItems.clear();
        SelectAppsActivity.allApps = null;
        ComponentName alarm = add("Alarm");
        add("Browser");
        add("Camera");
        add("Dialer");
        // Browser is left out by the ";"-ended filter string. That leaves Alarm, Camera and
        // Dialer, with Alarm already checked, which gives a title of "Pick (1/3)".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectAppsActivity.class)
                .putExtra("extra_title", "Pick")
                .putExtra("extra_max_count", 2)
                .putExtra("extra_min_count", 1)
                .putParcelableArrayListExtra("extra_selected", new ArrayList<>(Arrays.asList(alarm)))
                .putExtra("extra_filter_pkgs", "com.browser;");
        SelectAppsActivity activity = Robolectric.buildActivity(SelectAppsActivity.class, intent).setup().get();
        // Lets work that the activity posted during setup run before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        // The title shows the checked count over the shown count after the given title.
        assertEquals("Pick (1/3)", ((TextView) activity.findViewById(R.id.app_select_title)).getText().toString());
        PagedView pages = activity.findViewById(R.id.select_app_pv);
        PageLayout first = (PageLayout) pages.getChildAt(0);
        // Three tiles, because the filtered Browser has no tile.
        assertEquals(3, first.getChildCount());
        // Checked apps come first: Alarm, then Camera and Dialer by name.
        assertEquals("Alarm", ((AppItem) first.getChildAt(0).getTag()).title);

        // Child 2 is Dialer, so two apps are now checked.
        first.getChildAt(2).performClick();
        assertEquals("Pick (2/3)", ((TextView) activity.findViewById(R.id.app_select_title)).getText().toString());
        // A third check is over the maximum of two.
        first.getChildAt(1).performClick();
        // Camera at child 1 would make three checks, which is one over extra_max_count.
        assertFalse(((AppItem) first.getChildAt(1).getTag()).checked);

        activity.findViewById(R.id.app_select_ok).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result holds the package names of the checked apps in grid order.
        assertEquals(Arrays.asList("com.alarm", "com.dialer"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("extra_selected"));
    }

    /** The A-Z bar moves the pager to the page that holds the touched letter's first app. */
    @Test
    public void scrubberSnapsToTheLettersPage() {
        AppItem.allItems.clear();
        SelectAppsActivity.allApps = null;
        // Adds 24 apps, "App" through "Xpp", each with a different first letter.
        for (char c = 'A'; c <= 'X'; c++) {
            add(c + "pp");
        }
        // Only a title is passed, so no selection, filter or count limits are given.
        SelectAppsActivity activity = Robolectric.buildActivity(SelectAppsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SelectAppsActivity.class).putExtra("extra_title", "Pick")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PagedView pages = activity.findViewById(R.id.select_app_pv);
        View scrubber = activity.findViewById(R.id.base_scrubber);
        // One section a first letter, not a name.
        assertEquals("Q", ((BaseRecyclerViewScrubber) scrubber).sections[16]);
        // Q, the 17th of 24 letters: the grid fits 4 rows of 4 here, so Q starts the second page.
        scrubber.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, scrubber.getHeight() * 16.5f / 24, 0));
        // Advances the clock a second so the page change can finish before the current page is
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        PageLayout page = (PageLayout) pages.getChildAt(pages.getCurrentPage());
        assertEquals("Qpp", ((AppItem) page.getChildAt(0).getTag()).title);
    }
}
