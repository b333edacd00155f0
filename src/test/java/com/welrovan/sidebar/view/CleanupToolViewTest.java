/*
 * Checks CleanupToolView's memory card by running its CleanupTask on the thread pool and idling
 * the main looper until the task finishes. The shadow ActivityManager is given 4 GiB total and 1
 * GiB available, so the text should read 75% in use. A click should leave one of Host's packages
 * as the background package that was stopped.
 */
package com.welrovan.sidebar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Looper;
import android.os.SystemClock;

import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Host;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CleanupToolViewTest {

    /**
     * Idles until the task reports FINISHED or 10000 ms of uptime pass.
     */
    private static void finish(CleanupTask task) {
        long end = SystemClock.uptimeMillis() + 10000;
        while (task.getStatus() != AsyncTask.Status.FINISHED && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The memory card shows the share in use; a click stops the other apps' background processes. */
    @Test
    public void showsMemoryUseAndCleansOnClick() {
        Host.installApps();
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        // 4 GiB total and 1 GiB free: (4 - 1) / 4 = 75% in use.
        info.totalMem = 4L << 30;
        info.availMem = 1L << 30;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);

        // As the sidebar's memory card starts it.
        CleanupToolView view = new CleanupToolView(context, null);
        (view.cleanupTask = new CleanupTask(view)).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Integer[0]);
        finish(view.cleanupTask);
        assertEquals(context.getString(R.string.memory_used_percent, 75), view.memoryText.getText().toString());
        // Showing the reading alone stops no package.
        assertEquals(null, shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());

        // The field is read again after the click, so the wait is on the task the click left in
        // it.
        view.performClick();
        finish(view.cleanupTask);
        String killed = shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage();
        // The stopped package is one that Host installed.
        assertTrue(Arrays.stream(Host.APPS).anyMatch(app -> app[0].equals(killed)));
    }
}
