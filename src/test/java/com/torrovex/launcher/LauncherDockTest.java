package com.torrovex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.preference.PreferenceManager;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.welrovan.oreo.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** A dock icon that stands for a kind of app (tel:) asks which app once, keeps the choice and starts it. */
@RunWith(RobolectricTestRunner.class)
public class LauncherDockTest {
    @Before
    @After
    public void freshModel() throws Exception {
        FreshModel.reset();
    }

    @Test
    public void dockChooserStoresTheChosenAppForTheUri() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Host.installApps();
        IntentFilter dial = new IntentFilter(Intent.ACTION_VIEW);
        dial.addDataScheme("tel");
        for (String pkg : new String[] {"com.example.phone", "com.example.mail"}) {
            shadowOf(context.getPackageManager()).addIntentFilterForActivity(new ComponentName(pkg, pkg + ".MainActivity"), dial);
        }
        ContentValues row = new ContentValues();
        row.put("title", "Dial");
        row.put("intent", new Intent(Intent.ACTION_VIEW, Uri.parse("tel:")).toUri(0));
        row.put("itemType", ItemInfo.ITEM_TYPE_SHORTCUT);
        row.put("container", ItemInfo.CONTAINER_HOTSEAT);
        row.put("screen", 0);
        row.put("cellX", 0);
        row.put("cellY", 0);
        row.put("spanX", 1);
        row.put("spanY", 1);
        context.getContentResolver().insert(LauncherProvider.CONTENT_URI, row);
        LauncherPrefs.putBoolean(context, "pref_first_run_welcome", false);
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        BubbleTextView icon = null;
        for (long end = System.currentTimeMillis() + 10_000; (icon = FreshModel.find(launcher.getHotseat(), "Dial")) == null
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        assertNotNull(icon);

        icon.performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(2, chooser.getListView().getAdapter().getCount());
        shadowOf(chooser).clickOnItem(1);
        String chosen = PreferenceManager.getDefaultSharedPreferences(context).getString("custom_dock_cn_key_tel:", null);
        assertEquals(((AppInfo) chooser.getListView().getAdapter().getItem(1)).componentName.flattenToString(), chosen);

        icon.performClick();
        assertEquals(chosen, shadowOf(launcher).getNextStartedActivity().getComponent().flattenToString());
    }
}
