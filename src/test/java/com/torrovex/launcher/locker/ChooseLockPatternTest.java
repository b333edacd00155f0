/*
 * Exercises ChooseLockPattern by calling onPatternDetected directly with lists of cell indices. In
 * set-up mode, a pattern is stored only after the same one is drawn twice in a row; a three-cell
 * pattern is refused with a too-short message, and a mismatch restarts the two-step entry. In
 * confirm mode, reached through the intent that OsUtil.showDesktopLockDialog starts, a wrong
 * pattern keeps isUnlockOver5Minute true, while the stored one makes it false and finishes the
 * activity.
 */
package com.torrovex.launcher.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.util.OsUtil;
import com.welrovan.oreo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ChooseLockPatternTest {

    @Test
    public void patternDrawnTwiceIsSaved() {
        ChooseLockPattern activity = Robolectric.buildActivity(ChooseLockPattern.class).setup().get();
        // The first drawing is only remembered; the preference stays at its empty fallback until a
        // matching second drawing.
        activity.onPatternDetected(Arrays.asList(0, 1, 2, 5));
        assertEquals("", LauncherPrefs.getStringCustomDefault(activity, ChooseLockPattern.PREF_UNLOCK_PATTERN, ""));
        activity.onPatternDetected(Arrays.asList(0, 1, 2, 5));
        // The stored form joins the cell indices: cells 0, 1, 2 and 5 become the string 0125.
        assertEquals("0125", LauncherPrefs.getStringCustomDefault(activity, ChooseLockPattern.PREF_UNLOCK_PATTERN, ""));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockedDesktopUnlocksOnlyWithTheSavedPattern() {
        ChooseLockPattern host = Robolectric.buildActivity(ChooseLockPattern.class).setup().get();
        // The pattern is stored before the lock dialog is shown, so the confirm screen has
        // something to check against.
        LauncherPrefs.putString(host, ChooseLockPattern.PREF_UNLOCK_PATTERN, "0125");
        OsUtil.showDesktopLockDialog(host);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The intent started from the dialog's positive button is reused to build a second
        // activity, which then runs in confirm mode.
        Intent confirm = shadowOf(host).getNextStartedActivity();
        assertEquals(ChooseLockPattern.class.getName(), confirm.getComponent().getClassName());

        ChooseLockPattern check = Robolectric.buildActivity(ChooseLockPattern.class, confirm).setup().get();
        // A wrong pattern leaves the unlock state unchanged.
        check.onPatternDetected(Arrays.asList(0, 3, 6, 7));
        assertTrue(OsUtil.isUnlockOver5Minute());
        check.onPatternDetected(Arrays.asList(0, 1, 2, 5));
        assertFalse(OsUtil.isUnlockOver5Minute());
        assertTrue(check.isFinishing());
    }

    @Test
    public void shortOrMismatchedPatternsAreNotSaved() {
        ChooseLockPattern activity = Robolectric.buildActivity(ChooseLockPattern.class).setup().get();
        TextView header = activity.findViewById(R.id.lock_pattern_header);
        // Three cells are refused as too short, and nothing is remembered as a first drawing.
        activity.onPatternDetected(Arrays.asList(0, 1, 2));
        assertEquals(activity.getString(R.string.lock_pattern_too_short), header.getText().toString());
        activity.onPatternDetected(Arrays.asList(0, 1, 2, 5));
        // The second drawing differs from the first, so the header shows the mismatch message.
        activity.onPatternDetected(Arrays.asList(0, 3, 6, 7));
        assertEquals(activity.getString(R.string.lock_pattern_mismatch), header.getText().toString());
        // After a mismatch the next pattern is a new first one.
        activity.onPatternDetected(Arrays.asList(0, 3, 6, 7));
        assertFalse(activity.isFinishing());
        // The preference stays at its empty fallback throughout, since no two drawings in a row
        // matched.
        assertEquals("", LauncherPrefs.getStringCustomDefault(activity, ChooseLockPattern.PREF_UNLOCK_PATTERN, ""));
    }
}
