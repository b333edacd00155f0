/*
 * Checks StorageManageActivity after Host installs the apps. startScanned starts the activity and
 * idles the main looper until the installed-app text is filled or the uptime deadline passes. The
 * tests then read the free-space text, the app count and the ring's angle, and click the cards to
 * check the system screens they start.
 */
package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.widget.TextView;

import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StorageManageActivityTest {

    private static StorageManageActivity startScanned() {
        Host.installApps();
        // Started as the sidebar's storage card starts it (ClickDispatcher3 kind 2).
        ActivityController<StorageManageActivity> controller = Robolectric.buildActivity(StorageManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StorageManageActivity.class)).setup();
        StorageManageActivity activity = controller.get();
        long end = SystemClock.uptimeMillis() + 10000;
        // An empty installed-app text means the scan results have not been shown yet.
        while (activity.installedAppView.getText().length() == 0 && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    /** The scan fills free space, the installed-app count and the used-space ring. */
    @Test
    public void showsFreeSpaceAndAppCount() {
        StorageManageActivity activity = startScanned();
        TextView free = activity.findViewById(R.id.sidebar_available_space);
        // The free space is digits with one decimal, such as "12.3".
        assertTrue(free.getText().toString().matches("\\d+\\.\\d"));
        // The installed apps and the launcher's own entry.
        assertEquals(activity.getString(R.string.sidebar_installed_app, Host.APPS.length + 1),
                activity.installedAppView.getText().toString());
        // After the scan, the ring's angle is no longer 90.
        assertNotEquals(90, activity.circleDrawable.angle);
    }

    /** The cards open the system storage screens, or say so when there is none. */
    @Test
    public void cardsOpenStorageSettings() {
        StorageManageActivity activity = startScanned();
        activity.findViewById(R.id.sidebar_clean_garbage).performClick();
        // getNextStartedActivity takes started intents one at a time, in order.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_INTERNAL_STORAGE_SETTINGS, started.getAction());
        // The second card opens ACTION_MANAGE_PACKAGE_STORAGE.
        activity.findViewById(R.id.sidebar_uninstalled_app).performClick();
        assertEquals(Intent.ACTION_MANAGE_PACKAGE_STORAGE, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
