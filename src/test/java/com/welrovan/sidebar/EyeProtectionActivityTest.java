package com.welrovan.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.util.List;

import app.prefs.PrefsRequest;
import settings.EyeProtectionSettings;

@RunWith(RobolectricTestRunner.class)
public class EyeProtectionActivityTest {

    /** The overlay is one per process; each test's application gets its own. */
    @Before
    public void freshOverlay() throws Exception {
        java.lang.reflect.Field instance = com.welrovan.sidebar.view.SidebarEyeOverlay.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /**
     * The switch saves the state, shows and removes the overlay window and tells the sidebar; the
     * colour bar saves its value.
     */
    @Test
    public void switchShowsOverlayAndTellsSidebar() {
        ShadowSettings.setCanDrawOverlays(true);
        // Started as the sidebar's long press on the eye-care tool starts it.
        EyeProtectionActivity activity = Robolectric.buildActivity(EyeProtectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EyeProtectionActivity.class)).setup().get();
        assertFalse(activity.protectionSwitch.isChecked());

        activity.protectionSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(EyeProtectionSettings.isProtectionEnabled(activity));
        assertTrue(activity.sidebarOverlay.isShowing);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent last = sent.get(sent.size() - 1);
        assertEquals("action_update_tools_view_eye_protection", last.getAction());
        assertTrue(last.getBooleanExtra("eyeProtection", false));

        // The user moves the colour bar; the colour is saved on the prefs writer's thread.
        activity.onProgressChanged(activity.colorSeekBar, 50, true);
        long end = SystemClock.uptimeMillis() + 5000;
        while (PrefsRequest.getInstance(activity).getInt(0, PrefsRequest.getPrefsName(activity), "pref_eye_protection_color") != 127
                && SystemClock.uptimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(127, PrefsRequest.getInstance(activity).getInt(0, PrefsRequest.getPrefsName(activity), "pref_eye_protection_color"));

        activity.protectionSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(EyeProtectionSettings.isProtectionEnabled(activity));
        assertFalse(activity.sidebarOverlay.isShowing);
    }

    /** Without the draw-over-apps permission the switch stays off and nothing is saved. */
    @Test
    public void noOverlayPermissionKeepsProtectionOff() {
        ShadowSettings.setCanDrawOverlays(false);
        EyeProtectionActivity activity = Robolectric.buildActivity(EyeProtectionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EyeProtectionActivity.class)).setup().get();
        activity.protectionSwitch.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.protectionSwitch.isChecked());
        assertFalse(EyeProtectionSettings.isProtectionEnabled(activity));
        assertFalse(activity.sidebarOverlay.isShowing);
    }
}
