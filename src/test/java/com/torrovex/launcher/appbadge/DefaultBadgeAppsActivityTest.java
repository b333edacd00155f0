/*
 * Checks the default-badge-apps screen and its more-apps companion against the notification access
 * setting in Settings.Secure and the launcher's shared all-apps list. With access granted, the
 * screen must send the listener registration broadcast exactly once across a pause and resume,
 * hide the unread card and clear the first-enable flag. The more-apps list then saves a tapped
 * app's package. With access off and a paid user, the more-apps row opens a dialog whose positive
 * button leads to the system notification listener settings. Apps added to the shared model are
 * cleared after each test.
 */
package com.torrovex.launcher.appbadge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.torrovex.launcher.AppInfo;
import com.torrovex.launcher.LauncherAppState;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.welrovan.oreo.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DefaultBadgeAppsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The all-apps list hangs off the LauncherAppState singleton, so entries a test adds are
        // removed here and never appear in another test's lists.
        LauncherAppState.getInstance(app).getModel().mBgAllAppsList.data.clear();
    }

    /**
     * Robolectric records every broadcast the application sends, so this count of registration
     * broadcasts grows each time the activity registers again.
     */
    private long registerBroadcasts() {
        List<Intent> sent = shadowOf(app).getBroadcastIntents();
        return sent.stream().filter(i -> "com.welrovan.oreo.action_register_notification_listener".equals(i.getAction())).count();
    }

    @Test
    public void grantedAccessRegistersOnceAndMoreAppsSavesTheChosenApps() {
        AppInfo mail = new AppInfo();
        mail.componentName = new ComponentName("com.example.mail", "com.example.mail.Main");
        mail.title = "Mail";
        LauncherAppState.getInstance(app).getModel().mBgAllAppsList.data.add(mail);
        // Naming the launcher's listener component in enabled_notification_listeners is what
        // counts as granted access in this test.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                "com.welrovan.oreo/com.torrovex.launcher.notification.NotificationListener");

        ActivityController<DefaultBadgeAppsActivity> controller = Robolectric.buildActivity(DefaultBadgeAppsActivity.class).setup();
        // Setting the activity up sends exactly one registration broadcast.
        assertEquals(1, registerBroadcasts());
        assertEquals(View.INVISIBLE, controller.get().findViewById(R.id.unread_card).getVisibility());
        // Unpaid, only the row takes the tap (it asks for prime), never the app's check box.
        RecyclerView rows = controller.get().findViewById(R.id.default_badge_apps_list);
        // A RecyclerView binds no view holders until it is measured and laid out, so the list gets
        // a 1080 by 1920 size before a holder is looked up.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        assertFalse(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.cb_badge_app).isClickable());
        // A pause and resume must not register again: the count stays at 1.
        controller.pause().resume();
        assertEquals(1, registerBroadcasts());
        // The read falls back to true, so false proves the activity cleared the first-enable flag.
        assertFalse(LauncherPrefs.getBooleanCustomDefault(app, "pref_first_enable_permission", true));

        SetMoreAppsShowBadgeActivity more = Robolectric.buildActivity(SetMoreAppsShowBadgeActivity.class).setup().get();
        RecyclerView list = more.findViewById(R.id.more_badge_apps_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // The row at position 0 is the Mail app added above; tapping it saves its package followed
        // by a semicolon.
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals("com.example.mail;", LauncherPrefs.getStringCustomDefault(app, "pref_show_badge_app", ""));
    }

    @Test
    public void withoutAccessTheMoreAppsRowLeadsToTheNotificationAccessSettings() {
        // a paid user (the row asks an unpaid one to buy first), notification access off
        LauncherPrefs.putBoolean(app, "is_purchased", true);
        // An empty listener list means notification access is off.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", "");
        DefaultBadgeAppsActivity activity = Robolectric.buildActivity(DefaultBadgeAppsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.default_badge_apps_list);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // no apps: the "more apps" row is the only one
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The positive button's click is handled once the main looper is idled, and the next
        // started activity is the notification listener settings screen.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
