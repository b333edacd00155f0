/*
 * Checks CleanerActivity against the apps that Host installs, reading its package-visible
 * mAppsListItem and mAppsMapItem. startLoaded idles the main looper until the list has items or
 * the uptime deadline passes; the tests then drive clicks, a package-removed broadcast and the
 * toolbar sort menu, and check the list order and the adapter.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.ListView;

import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CleanerActivityTest {

    /**
     * Each test gets a new application, so the apps are installed again before the activity
     * starts.
     */
    private static CleanerActivity startLoaded() {
        Host.installApps();
        CleanerActivity activity = Robolectric.buildActivity(CleanerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CleanerActivity.class)).setup().get();
        long end = SystemClock.uptimeMillis() + 10000;
        // Stops when the list first has items or 10000 ms of uptime have passed; a list still
        // empty after that fails the test later.
        while (activity.mAppsListItem.isEmpty() && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /**
     * Linear search by package name; returns -1 when the package is missing.
     */
    private static int indexOf(CleanerActivity activity, String pkg) {
        for (int i = 0; i < activity.mAppsListItem.size(); i++) {
            if (activity.mAppsListItem.get(i).packageName.equals(pkg)) {
                return i;
            }
        }
        return -1;
    }

    /** The installed apps are listed by name; the checked ones are uninstalled and leave the list when removed. */
    @Test
    public void uninstallsCheckedAppsAndDropsRemovedOnes() {
        CleanerActivity activity = startLoaded();
        ListView list = activity.findViewById(R.id.cleaner_app_list);
        int count = list.getAdapter().getCount();
        // At least, because the package manager may list packages besides the six from Host.
        assertTrue(count >= Host.APPS.length);
        List<String> labels = new ArrayList<>();
        for (SidebarItem item : activity.mAppsListItem) {
            labels.add(item.label);
        }
        // Alphabetical order puts Camera before Clock and Maps before Phone.
        assertTrue(labels.indexOf("Camera") < labels.indexOf("Clock"));
        assertTrue(labels.indexOf("Maps") < labels.indexOf("Phone"));

        // Nothing checked: the user is asked to pick apps first.
        activity.findViewById(R.id.cleaner_uninstall).performClick();
        assertEquals(activity.getString(R.string.please_select_unstall), ShadowToast.getTextOfLatestToast());

        int mail = indexOf(activity, "com.example.mail");
        // A row view taken from the adapter and clicked toggles the checked flag of the item at
        // that index.
        list.getAdapter().getView(mail, null, list).performClick();
        assertTrue(activity.mAppsListItem.get(mail).checked);
        activity.findViewById(R.id.cleaner_uninstall).performClick();
        // An uninstall is sent as an ACTION_DELETE intent whose data is a package: URI.
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:com.example.mail", delete.getDataString());

        // Sent through the activity; idling the looper delivers it.
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.example.mail")));
        shadowOf(Looper.getMainLooper()).idle();
        // A removed package leaves the list, the map and the adapter, so the count drops by
        // exactly one.
        assertEquals(-1, indexOf(activity, "com.example.mail"));
        assertFalse(activity.mAppsMapItem.containsKey("com.example.mail"));
        assertEquals(count - 1, list.getAdapter().getCount());
    }

    /** The toolbar menu sorts by size (largest first) and by install date (newest first). */
    @Test
    public void sortMenuOrdersTheList() {
        CleanerActivity activity = startLoaded();
        for (int i = 0; i < activity.mAppsListItem.size(); i++) {
            SidebarItem item = activity.mAppsListItem.get(i);
            // Gives a known order: item 0 has size 0 (the smallest) and install time 5000 (the
            // newest).
            item.size = i * 1000L;
            item.installTime = 5000L - i;
        }
        String smallest = activity.mAppsListItem.get(0).packageName;
        // The size sort puts the largest first, so item 0 with size 0 ends up last.
        activity.getMToolbar().getMenu().performIdentifierAction(R.id.action_sort_by_app_size, 0);
        assertEquals(smallest, activity.mAppsListItem.get(activity.mAppsListItem.size() - 1).packageName);
        activity.getMToolbar().getMenu().performIdentifierAction(R.id.action_sort_by_app_data_size, 0);
        // The install-date sort puts the newest first, and item 0's 5000 is the highest time.
        assertEquals(smallest, activity.mAppsListItem.get(0).packageName);
    }
}
