/*
 * Sends broadcasts to this app's own package and checks what the launcher's receiver changes. The
 * cases are an icon's title and its database row, the home screen shown after the guide, the dark
 * overlay's opacity, and the notification listener's component state. send() idles the main looper
 * after each broadcast, so the receiver has run before anything is asserted. Rows written on the
 * loader thread are waited for with FreshModel.idleLoader.
 */
package com.torrovex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.provider.Settings;
import android.view.View;

import com.torrovex.launcher.notification.NotificationListener;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The launcher's own receiver (LauncherActionReceiver), reached by the broadcasts its senders send. */
@RunWith(RobolectricTestRunner.class)
public class LauncherReceiverTest {
    /**
     * The Robolectric application, used both for broadcasts and for preferences.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    @After
    public void freshModel() throws Exception {
        // Runs before and after each test.
        FreshModel.reset();
    }

    private void send(Intent intent) {
        // setPackage limits delivery to this app's receivers.
        context.sendBroadcast(intent.setPackage(context.getPackageName()));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void editInfoRenamesTheIconAndItsRow() throws Exception {
        Host.installApps();
        LauncherPrefs.putBoolean(context, "pref_first_run_welcome", false);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        BubbleTextView music = null;
        // Polls for up to 10 seconds, 50 ms apart, until Music is bound.
        for (long end = System.currentTimeMillis() + 10_000; music == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
            music = FreshModel.find(launcher.getWorkspace(), "Music");
        }
        assertNotNull(music);
        // The loader's last bind replaces the icons: edit the one it leaves.
        FreshModel.idleLoader();
        music = FreshModel.find(launcher.getWorkspace(), "Music");
        long id = ((ItemInfo) music.getTag()).id;

        // Extras: the row id, the new title and a blank 48 x 48 bitmap.
        send(new Intent("_editinfo_action").putExtra("icon_id", id).putExtra("icon_title", "Tunes")
                .putExtra("icon_bitmap", Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888)));

        // The view is renamed as soon as the main looper has run the receiver.
        assertEquals("Tunes", launcher.getWorkspace().getViewForId((int) id).getText().toString());
        FreshModel.idleLoader(); // the row is written on the loader thread
        try (Cursor c = context.getContentResolver().query(LauncherProvider.CONTENT_URI,
                new String[] {"title", "itemType"}, "_id=?", new String[] {Long.toString(id)}, null)) {
            c.moveToFirst();
            assertEquals("Tunes", c.getString(0));
            assertEquals(1, c.getInt(1));
        }
    }

    @Test
    public void guideEndOverlayAndNotificationListenerActions() throws Exception {
        // a new user: the home screen waits for the welcome guide
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        View dragLayer = launcher.findViewById(R.id.drag_layer);
        // Without the welcome flag off, the drag layer is GONE.
        assertEquals(View.GONE, dragLayer.getVisibility());
        // The flag is turned off before the broadcast, so the receiver finds it off.
        LauncherPrefs.putBoolean(context, "pref_first_run_welcome", false);
        send(new Intent("quick_setting_destroy"));
        assertEquals(View.VISIBLE, dragLayer.getVisibility());

        LauncherPrefs.putBoolean(context, "pref_desktop_darker_overlay_enable", true);
        // putInt takes the value before the key.
        LauncherPrefs.putInt(context, 40, "pref_desktop_darker_overlay");
        send(new Intent("action_change_desktop_darker_overlay_opacity"));
        View overlay = launcher.findViewById(R.id.darker_overlay);
        // The test expects 40 to give 102, which is 40 percent of 255.
        assertEquals(102, ((ColorDrawable) overlay.getBackground()).getAlpha());
        LauncherPrefs.putBoolean(context, "pref_desktop_darker_overlay_enable", false);
        send(new Intent("action_change_desktop_darker_overlay_opacity"));
        // With the overlay turned off, its colour is 0, fully transparent.
        assertEquals(0, ((ColorDrawable) overlay.getBackground()).getColor());

        ComponentName listener = new ComponentName(context, NotificationListener.class);
        // Lists the listener as enabled in the secure setting before the broadcast is sent.
        Settings.Secure.putString(context.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        send(new Intent("com.welrovan.oreo.action_register_notification_listener"));
        PackageManager pm = context.getPackageManager();
        // Polls for up to 5 seconds, 20 ms apart, sleeping without idling the main looper.
        for (long end = System.currentTimeMillis() + 5_000; pm.getComponentEnabledSetting(listener)
                != PackageManager.COMPONENT_ENABLED_STATE_ENABLED && System.currentTimeMillis() < end; Thread.sleep(20)) {
        }
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, pm.getComponentEnabledSetting(listener));
    }
}
