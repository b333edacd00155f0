package com.torrovex.launcher.applock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.torrovex.launcher.AppInfo;
import com.torrovex.launcher.LauncherAppState;
import com.torrovex.launcher.locker.ChooseLockPattern;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.welrovan.oreo.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AppLockActivityTest {
    private Context context;

    private static AppInfo app(String pkg, String title) {
        AppInfo info = new AppInfo();
        info.componentName = new ComponentName(pkg, pkg + ".Main");
        info.title = title;
        return info;
    }

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        LauncherAppState.getInstance(context).getModel().mBgAllAppsList.data.add(app("com.example.maps", "Maps"));
        LauncherAppState.getInstance(context).getModel().mBgAllAppsList.data.add(app("com.example.camera", "Camera"));
        LauncherAppState.getInstance(context).getModel().mBgAllAppsList.data.add(app("com.example.clock", "Clock"));
    }

    private static View row(ListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (((AppInfo) child.getTag()).title.equals(title)) return child;
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void choosesAppsSavesThemOnStopAndAsksForAPattern() {
        ActivityController<AppLockActivity> controller = Robolectric.buildActivity(AppLockActivity.class).setup();
        AppLockActivity activity = controller.get();
        ListView list = activity.findViewById(R.id.appList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // First use pre-ticks the camera (a "privacy" package), listed first.
        assertEquals("Camera", ((AppInfo) list.getChildAt(0).getTag()).title);
        assertTrue(((CheckBox) row(list, "Camera").findViewById(R.id.mark)).isChecked());
        // A row tap (android:onClick="ItemClick") ticks the clock, a second one on the camera unticks it.
        row(list, "Clock").performClick();
        row(list, "Camera").performClick();
        assertTrue(((CheckBox) row(list, "Clock").findViewById(R.id.mark)).isChecked());

        activity.findViewById(R.id.app_lock_done).performClick();
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ChooseLockPattern.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(1103, started.requestCode);

        controller.pause().stop();
        assertEquals("com.example.clock/com.example.clock.Main;",
                LauncherPrefs.getStringCustomDefault(context, "pref_app_lock_selected_apps", null));
        assertFalse(LauncherPrefs.getBooleanCustomDefault(context, "pref_first_use_app_lock", true));
    }

    @Test
    public void savedSelectionIsReadBackAndNotPreTicked() {
        LauncherPrefs.putBoolean(context, "pref_first_use_app_lock", false);
        LauncherPrefs.putString(context, "pref_app_lock_selected_apps", "com.example.maps/com.example.maps.Main;bad;");
        ActivityController<AppLockActivity> controller = Robolectric.buildActivity(AppLockActivity.class).setup();
        controller.pause().stop();
        assertEquals("com.example.maps/com.example.maps.Main;",
                LauncherPrefs.getStringCustomDefault(context, "pref_app_lock_selected_apps", null));
    }

    @Test
    public void backWithoutPatternWarnsAndWithPatternLeaves() {
        AppLockActivity activity = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        activity.onBackPressed();
        assertNotNull(ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());
        // The risk dialog's protect button opens pattern setup.
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1103, shadowOf(activity).getNextStartedActivityForResult().requestCode);

        LauncherPrefs.putString(context, ChooseLockPattern.PREF_UNLOCK_PATTERN, "0125");
        AppLockActivity locked = Robolectric.buildActivity(AppLockActivity.class).setup().get();
        assertEquals(View.GONE, locked.findViewById(R.id.button_layout).getVisibility());
        locked.onBackPressed();
        assertTrue(locked.isFinishing());
    }
}
