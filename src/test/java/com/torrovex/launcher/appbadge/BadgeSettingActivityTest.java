/*
 * Drives the badge settings screen under Robolectric and checks that each choice lands in launcher
 * preferences. Tapping a corner stores its position and swaps which preview badge is visible.
 * Picking from the size dialog stores the item index and updates the label. The colour picker
 * dialog changes the stored colour through its positive button, while its negative button must
 * leave a seeded colour in place.
 */
package com.torrovex.launcher.appbadge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.welrovan.oreo.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class BadgeSettingActivityTest {

    @Test
    public void savesPositionSizeAndColour() {
        BadgeSettingActivity activity = Robolectric.buildActivity(BadgeSettingActivity.class).setup().get();
        // Default corner is top right.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.badge_tr).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.badge_bl).getVisibility());

        activity.findViewById(R.id.badge_position_bottom_left).performClick();
        // The read falls back to 1 when nothing is stored, so getting 2 proves the bottom-left tap
        // wrote the value.
        assertEquals(2, LauncherPrefs.getIntCustomDefault(activity, 1, "pref_badge_position"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.badge_bl).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.badge_tr).getVisibility());

        activity.findViewById(R.id.ll_badge_size).performClick();
        // clickOnItem(2) picks the third entry of the list dialog; the stored size is that same
        // index, 2, and the label reads Large.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        assertEquals(2, LauncherPrefs.getIntCustomDefault(activity, 1, "pref_badge_size"));
        assertEquals("Large", ((TextView) activity.findViewById(R.id.tv_badge_size)).getText().toString());

        activity.findViewById(R.id.ll_badge_color).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // The picker's custom view is a LinearLayout, and its child at index 1 is the seek bar
        // these tests move.
        LinearLayout content = (LinearLayout) shadowOf(picker).getView();
        ((SeekBar) content.getChildAt(1)).setProgress(0);   // red channel of the default red
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs anything the button click posted before the preference is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // The fallback here is 0, so a match means the picker wrote this exact colour.
        assertEquals(0xFF004336, LauncherPrefs.getIntCustomDefault(activity, 0, "pref_badge_color"));
    }

    @Test
    public void cancelledColourPickKeepsTheStoredColour() {
        // The colour is stored before the activity is built, so it is the value the cancelled pick
        // must leave untouched.
        LauncherPrefs.putInt(org.robolectric.RuntimeEnvironment.getApplication(), 0xFF2196F3, "pref_badge_color");
        BadgeSettingActivity activity = Robolectric.buildActivity(BadgeSettingActivity.class).setup().get();
        activity.findViewById(R.id.ll_badge_color).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ((SeekBar) ((LinearLayout) shadowOf(picker).getView()).getChildAt(1)).setProgress(255);
        // The negative button dismisses the picker after the slider moved to the top of its range;
        // the stored colour must still equal the seeded one.
        picker.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0xFF2196F3, LauncherPrefs.getIntCustomDefault(activity, 0, "pref_badge_color"));
    }
}
