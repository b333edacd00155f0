/*
 * Starts the launcher the way the system would, as the activity the manifest resolves for a HOME
 * intent, and checks that each installed app's label shows up in its view tree. A second test
 * shows that without the welcome-guide flag the launcher hides its drag layer and starts the
 * quick-setting guide instead. Each test runs between two FreshModel.reset calls.
 */
package com.torrovex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Host;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The program's start: the manifest's HOME activity opens with the device's installed apps on it. */
@RunWith(RobolectricTestRunner.class)
public class LauncherStartTest {
    @After
    public void letTheLoaderFinish() throws Exception {
        FreshModel.reset();
    }

    @Before
    public void freshProcess() throws Exception {
        // a new process: no model is left from an earlier test in this sandbox
        FreshModel.reset();
    }

    @Test
    public void homeActivityFromTheManifestShowsTheInstalledApps() throws Exception {
        Host.installApps();
        // a returning user: the welcome guide has run
        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_first_run_welcome", false);
        // Limiting the intent to this package makes the resolve return this app's HOME activity
        // and not one from another app.
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(home, 0);
        assertEquals(Launcher.class.getName(), info.activityInfo.name);

        Activity launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
        List<String> labels = new ArrayList<>();
        // the model loads on its own thread and binds on the main one
        for (long end = System.currentTimeMillis() + 10_000; labels.size() < Host.APPS.length
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            // Each round walks the tree from scratch, so labels from an earlier pass do not pile
            // up.
            labels.clear();
            collectLabels(launcher.getWindow().getDecorView(), labels);
        }
        for (String[] app : Host.APPS) {
            assertTrue(app[1] + " not shown in " + labels, labels.contains(app[1]));
        }
    }

    @Test
    public void aNewUserGoesThroughTheWelcomeGuideFirst() {
        Host.installApps();
        // No welcome flag is written here, so the launcher treats this as a first run.
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(View.GONE, launcher.findViewById(R.id.drag_layer).getVisibility());
        Intent guide = shadowOf(launcher).getNextStartedActivity();
        assertEquals("com.torrovex.launcher.welcomeguide.QuickSettingActivity", guide.getComponent().getClassName());
    }

    /**
     * Depth-first walk that adds the content description of each visible BubbleTextView. A view
     * that is not VISIBLE is skipped together with all its children, so icons inside hidden
     * containers are not counted.
     */
    private static void collectLabels(View view, List<String> labels) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof BubbleTextView) {
            // String.valueOf turns a missing description into the text "null" instead of throwing.
            labels.add(String.valueOf(view.getContentDescription()));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectLabels(((ViewGroup) view).getChildAt(i), labels);
            }
        }
    }
}
