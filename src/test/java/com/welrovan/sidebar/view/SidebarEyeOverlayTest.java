/*
 * Checks the SidebarEyeOverlay singleton, which reads the colour, dim and on/off switch from the
 * default preferences. The @Before step clears its private static sInstance by reflection so each
 * test's application builds a new overlay. The test shows and hides the overlay, checking the
 * window state after each step, then checks that refresh with timing on follows
 * EyeProtectionSettings.
 */
package com.welrovan.sidebar.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.EyeProtectionSettings;

@RunWith(RobolectricTestRunner.class)
public class SidebarEyeOverlayTest {

    /** The overlay is one per process; each test's application gets its own. */
    @Before
    public void freshOverlay() throws Exception {
        // The field is private, so it is opened with setAccessible before it is set to null.
        java.lang.reflect.Field instance = SidebarEyeOverlay.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The filter window takes the saved colour and dim, goes away on hide, and follows the saved switch on refresh. */
    @Test
    public void showsSavedColourAndDimThenHides() {
        Context context = RuntimeEnvironment.getApplication();
        // Saved colour 255 and brightness 0.4 are what show() should apply.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putInt("pref_eye_protection_color", 255).putFloat("pref_eye_protection_brightness", 0.4f).commit();
        SidebarEyeOverlay overlay = SidebarEyeOverlay.getInstance(context);

        overlay.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(overlay.isShowing);
        assertTrue(overlay.overlayView.isAttachedToWindow());
        // A saved colour of 255 gives the background an alpha of 180.
        assertEquals(180, Color.alpha(((ColorDrawable) overlay.overlayView.getBackground()).getColor()));
        // The saved brightness becomes the window's dimAmount.
        assertEquals(0.4f, overlay.layoutParams.dimAmount, 0.001f);

        overlay.hide();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(overlay.isShowing);
        assertFalse(overlay.overlayView.isAttachedToWindow());

        // Timed protection shows the filter only while protection is switched on.
        overlay.timingEnabled = true;
        // With timing on and protection still off, refresh keeps the filter hidden.
        overlay.refresh();
        assertFalse(overlay.isShowing);
        EyeProtectionSettings.setProtectionEnabled(context, true);
        overlay.refresh();
        assertTrue(overlay.isShowing);
        // Leaves no overlay window behind after the test.
        overlay.dismiss();
    }
}
