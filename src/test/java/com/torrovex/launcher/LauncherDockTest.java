/*
 * Follows the default dock's Phone shortcut, whose intent holds only tel: data, from loading to
 * launching. Two installed apps get a tel: VIEW filter, so the launcher has two candidates. Once
 * the dock has bound, a posted notification must show as a badge and keep it through a pause and
 * resume. The first click opens a chooser and saves the picked component under a key built from
 * the URI. The second click starts that component directly.
 */
package com.torrovex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Process;
import android.preference.PreferenceManager;
import android.service.notification.StatusBarNotification;

import com.torrovex.launcher.notification.NotificationListener;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.welrovan.oreo.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The default dock's phone icon stands for a kind of app (tel:): it asks which app once, keeps the
 * choice and starts it, and shows the missed calls.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherDockTest {
    @Before
    @After
    public void freshModel() throws Exception {
        // Runs before and after each test.
        FreshModel.reset();
    }

    @Test
    public void dockChooserStoresTheChosenAppForTheUri() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Host.installApps();
        // VIEW with the tel scheme is what the Phone shortcut's data resolves against. It is given
        // to both apps, so the chooser has two entries.
        IntentFilter dial = new IntentFilter(Intent.ACTION_VIEW);
        dial.addDataScheme("tel");
        for (String pkg : new String[] {"com.example.phone", "com.example.mail"}) {
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, pkg + ".MainActivity"), dial);
        }
        LauncherPrefs.putBoolean(context, "pref_first_run_welcome", false);
        ActivityController<Launcher> controller = Robolectric.buildActivity(Launcher.class).setup();
        Launcher launcher = controller.get();
        BubbleTextView icon = null;
        // Polls the dock for up to 10 seconds, 50 ms apart, until Phone is bound.
        for (long end = System.currentTimeMillis() + 10_000; (icon = FreshModel.find(launcher.getHotseat(), "Phone")) == null
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(icon);
        assertEquals("tel:", ((ShortcutInfo) icon.getTag()).intent.getDataString());

        // The default missed-call app's unread count shows on it.
        LauncherPrefs.putString(context, "pref_show_badge_app", "com.android.contacts;");
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        // Notification id 1 from the contacts package, owned by the current user.
        StatusBarNotification call = new StatusBarNotification("com.android.contacts", "com.android.contacts", 1, null, 0, 0,
                new Notification(), Process.myUserHandle(), null, 0L);
        listener.onNotificationPosted(call);
        ShadowLooper.idleMainLooper();
        assertEquals(1, icon.getBadgeCount());
        // and stays when the launcher applies a changed setting on coming back
        LauncherPrefs.putBoolean(context, "pref_dock_show_label", true);
        // Pause and resume make the launcher apply the changed label setting, and the badge must
        // come through that.
        controller.pause().resume();
        assertEquals(1, icon.getBadgeCount());
        // The notification and the listener's callback are removed so neither reaches later tests.
        listener.onNotificationRemoved(call);
        NotificationListener.removeNotificationsChangedListener();

        icon.performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Two entries, one for each app given the tel filter.
        assertEquals(2, chooser.getListView().getAdapter().getCount());
        shadowOf(chooser).clickOnItem(1);
        // The key is the prefix plus the intent's data string, so "tel:" gives
        // custom_dock_cn_key_tel:.
        String chosen = PreferenceManager.getDefaultSharedPreferences(context).getString("custom_dock_cn_key_tel:", null);
        // The saved value is the flattened component of the clicked list item.
        assertEquals(((AppInfo) chooser.getListView().getAdapter().getItem(1)).componentName.flattenToString(), chosen);

        // With a choice saved, the click starts the app directly; no dialog appears.
        icon.performClick();
        assertEquals(chosen, shadowOf(launcher).getNextStartedActivity().getComponent().flattenToString());
    }
}
