/*
 * Drives the quick-setting guide as a new user's first launch under Robolectric. It stores the
 * first-run flag, starts the activity with the new-user extra, checks the function page and its
 * buttons, taps continue, then runs the activity through destroy. The final checks read the stored
 * guide flags and the broadcasts the application sent, so they cover what happens while the
 * activity finishes and tears down, not only on the click.
 */
package com.torrovex.launcher.welcomeguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;
import com.torrovex.launcher.setting.LauncherPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class QuickSettingActivityTest {

    /** A new user's guide shows the function page; its continue button ends the guide. */
    @Test
    public void newUserGuideOpensAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        LauncherPrefs.putBoolean(app, "pref_first_run_welcome", true);
        // Started as Launcher.onCreate starts it for a new user.
        Intent intent = new Intent().setClassName(app, "com.torrovex.launcher.welcomeguide.QuickSettingActivity")
                .putExtra("extra_from_new_user", true);
        ActivityController<QuickSettingActivity> controller =
                Robolectric.buildActivity(QuickSettingActivity.class, intent).setup();
        QuickSettingActivity activity = controller.get();

        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("function") instanceof FunctionFragment);
        RecyclerView functions = activity.findViewById(R.id.function_rv);
        // Only a non-empty list is required; the entries themselves are not checked.
        assertTrue(functions.getAdapter().getItemCount() > 0);
        // No skip for a new user; the single page's right button continues.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.left_btn).getVisibility());
        TextView right = activity.findViewById(R.id.right_btn);
        assertEquals(activity.getString(R.string.lockpattern_continue_button_text), right.getText().toString());

        right.performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The checks below run after destroy, so they hold whether the activity writes these
        // values on finish or on destroy.
        controller.pause().stop().destroy();

        // Both reads default to true, so each assertion passes only if false was actually stored,
        // not when the key is merely absent.
        assertFalse(LauncherPrefs.getBooleanCustomDefault(app, "pref_first_run_welcome", true));
        assertFalse(LauncherPrefs.getBooleanCustomDefault(app, "pref_is_quick_setting_showing", true));
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        // Only the most recent broadcast is checked, so the destroy broadcast must be the last one
        // sent; a later broadcast during teardown would fail this.
        Intent destroyed = sent.get(sent.size() - 1);
        assertEquals("quick_setting_destroy", destroyed.getAction());
        assertEquals("com.welrovan.oreo", destroyed.getPackage());
    }
}
