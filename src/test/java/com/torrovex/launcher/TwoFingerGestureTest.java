/*
 * Sends synthetic two-finger touch sequences to the workspace and checks which activity, if any,
 * the launcher starts. start() builds the launcher from a HOME intent and drains the first started
 * activity, so the asserts see only what the gesture starts. Each test stores the gesture's action
 * in preferences before sending the touches.
 */
package com.torrovex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.torrovex.launcher.setting.LauncherPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Two fingers pushed up the home screen run the action set for that gesture (show hidden apps). */
@RunWith(RobolectricTestRunner.class)
public class TwoFingerGestureTest {
    private Launcher launcher;

    @Before
    public void start() throws Exception {
        FreshModel.reset();
        LauncherPrefs.putBoolean(RuntimeEnvironment.getApplication(), "pref_first_run_welcome", false);
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        launcher = Robolectric.buildActivity(Launcher.class, home).setup().get();
        // Discards whatever was started during setup, so a later getNextStartedActivity returns
        // only the gesture's result.
        shadowOf(launcher).getNextStartedActivity();
    }

    @After
    public void letTheLoaderFinish() throws Exception {
        FreshModel.reset();
    }

    /** Down, second finger down, both fingers moved to toY, second finger up. */
    private void twoFingers(float fromY, float toY) {
        // Every event shares one down time, as a single gesture's events must; each event's own
        // time is read from the clock as it is built.
        long t = SystemClock.uptimeMillis();
        Workspace workspace = launcher.mWorkspace;
        workspace.dispatchTouchEvent(event(t, MotionEvent.ACTION_DOWN, 1, fromY));
        // Pointer index 1 is packed into the action's index bits, so the event reads as the second
        // finger going down.
        workspace.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, fromY));
        // Moves in two steps, halfway and then to toY, so the workspace sees the motion spread
        // over more than one event.
        workspace.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, 2, (fromY + toY) / 2));
        workspace.dispatchTouchEvent(event(t, MotionEvent.ACTION_MOVE, 2, toY));
        workspace.dispatchTouchEvent(event(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2, toY));
    }

    /**
     * Builds an event with the given number of fingers at x = 200 + 300 * index, all at height y,
     * each pointer id equal to its index. With 2 pointers the fingers sit at x 200 and 500.
     */
    private static MotionEvent event(long downTime, int action, int pointers, float y) {
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = 200 + 300 * i;
            coords[i].y = y;
        }
        // No meta state, buttons, edge flags or source are set; precision is 1 on both axes.
        return MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, pointers, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0);
    }

    @Test
    public void twoFingersUpShowTheHiddenApps() {
        LauncherPrefs.putString(launcher, "pref_guesture_two_fingers_up", HideAppsShowActivity.GESTURE_SHOW_HIDDEN_APPS);
        // A push of 500 px upward, from 1200 to 700, counts as the gesture.
        twoFingers(1200, 700);
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(HideAppsShowActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void aShortPushDoesNothing() {
        LauncherPrefs.putString(launcher, "pref_guesture_two_fingers_up", HideAppsShowActivity.GESTURE_SHOW_HIDDEN_APPS);
        // The same fingers moved only 100 px make too short a push, so nothing is started.
        twoFingers(1200, 1100);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
