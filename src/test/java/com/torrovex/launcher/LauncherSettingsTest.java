/*
 * Checks that preferences written by the settings screens reach the home screen once the launcher
 * passes through pause and resume. Settings are written either directly through LauncherPrefs or
 * by driving the settings activities themselves. Each test starts from a launcher whose loader has
 * bound the Host apps and finished. It then changes settings, calls backFromSettings and inspects
 * views, icon bitmaps, the window or the app list. Native graphics is on for the whole class, so
 * pixel reads see real drawing.
 */
package com.torrovex.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.core.view.WindowCompat;

import com.torrovex.launcher.folder.FolderIcon;
import com.torrovex.launcher.locker.ChooseLockPattern;
import com.torrovex.launcher.notification.NotificationListener;
import com.torrovex.launcher.setting.IconLayoutActivity;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.util.FileUtil;
import com.welrovan.oreo.tools.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

import iconpack.IconPackLoader;

/** What the settings screens write, the home screen applies when it comes back over them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherSettingsTest {
    /**
     * The Robolectric application, which is where preferences are written.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Kept so tests can pause and resume the same launcher.
     */
    private ActivityController<Launcher> controller;
    private Launcher launcher;

    @Before
    public void openHomeScreen() throws Exception {
        FreshModel.reset();
        Host.installApps();
        LauncherPrefs.putBoolean(context, "pref_first_run_welcome", false);
        controller = Robolectric.buildActivity(Launcher.class).setup();
        launcher = controller.get();
        // Polls for up to 10 seconds, 50 ms apart, until Music is bound.
        for (long end = System.currentTimeMillis() + 10_000; FreshModel.find(launcher.getWorkspace(), "Music") == null
                && System.currentTimeMillis() < end; Thread.sleep(50)) {
            ShadowLooper.idleMainLooper();
        }
        // Waits for the loader's remaining binds, so the views looked up later are the ones that
        // stay.
        FreshModel.idleLoader();
    }

    @After
    public void letTheLoaderFinish() throws Exception {
        FreshModel.reset();
    }

    /** The settings screen closes: the launcher resumes. */
    private void backFromSettings() {
        // Pause followed by resume stands in for returning from a settings screen.
        controller.pause().resume();
    }

    @Test
    public void iconLayoutDockLabelsAndDockSearchFollowTheSettings() {
        BubbleTextView music = FreshModel.find(launcher.getWorkspace(), "Music");
        BubbleTextView dockApp = FreshModel.find(launcher.getHotseat(), "Clock");
        // Dock labels start hidden, so the Clock icon's text is empty.
        assertEquals("", dockApp.getText().toString());
        assertEquals("Music", music.getText().toString());
        // The icon size before scaling, used as the base for the 1.5 factor.
        int size = music.getIconSize();

        LauncherPrefs.putBoolean(context, "pref_dock_show_label", true);
        LauncherPrefs.putBoolean(context, "ui_desktop_text_visible", false);
        LauncherPrefs.putFloat(context, "ui_desktop_icon_scale", 1.5f);
        // putInt takes the value before the key.
        LauncherPrefs.putInt(context, Color.RED, "ui_desktop_text_color_dark");
        LauncherPrefs.putBoolean(context, "pref_hotseat_search", true);
        // The dock height is taken before the change, so the added search bar's growth can be
        // measured.
        int dockHeight = launcher.getHotseat().getLayoutParams().height;
        backFromSettings();
        assertEquals("Clock", dockApp.getText().toString());
        assertNotNull(launcher.getHotseat().findViewById(com.welrovan.oreo.R.id.hotseat_search));
        assertTrue(launcher.getHotseat().getLayoutParams().height > dockHeight);
        assertEquals("", music.getText().toString());
        // Allows 1 pixel of rounding; for example, a size of 48 expects 72.
        assertEquals(size * 1.5f, music.getIconSize(), 1f);
        assertEquals(Color.RED, music.getCurrentTextColor());
    }

    /**
     * Idles the loader and looks Music up again on each call, because applying settings can rebind
     * and replace the view.
     */
    private Bitmap musicIcon() throws Exception {
        FreshModel.idleLoader();
        return ((BitmapDrawable) FreshModel.find(launcher.getWorkspace(), "Music").getIcon()).getBitmap();
    }

    @Test
    public void iconShapesOfTheThemeAdapterAndTheIconSettingsCutTheHomeIcons() throws Exception {
        int s = musicIcon().getWidth();
        // a theme's icon adapter (as the theme observer applies it): its squircle
        IconPackLoader.applyIconAdapter(context, FileUtil.readAssetFile(context, "icon_adapter1.json"));
        backFromSettings();
        // With the squircle, the very corner is clear, but (s/8, s/8) still holds colour.
        assertEquals(0, Color.alpha(musicIcon().getPixel(1, 1)));
        assertTrue(Color.alpha(musicIcon().getPixel(s / 8, s / 8)) > 0);

        // the shape chosen in the icon settings comes first: a circle
        Intent desktop = new Intent(context, IconLayoutActivity.class).putExtra("AppearanceType", "desktop");
        // Clicking the circle shape in the desktop icon settings is what writes the choice.
        Robolectric.buildActivity(IconLayoutActivity.class, desktop).setup().get()
                .findViewById(com.welrovan.oreo.R.id.shape_circle).performClick();
        backFromSettings();
        // For s = 96 the point (12, 12) lies about 51 pixels from the centre (48, 48). That is
        // outside a circle of radius 48 but inside the squircle.
        assertEquals(0, Color.alpha(musicIcon().getPixel(s / 8, s / 8)));
        assertTrue(Color.alpha(musicIcon().getPixel(s / 2, s / 2)) > 0);
    }

    @Test
    public void aNewDesktopGridLaysThePagesOutAgain() throws Exception {
        // The first number becomes the row count (countY) and the second the column count
        // (countX): "6 x 5" gives 6 rows of 5.
        LauncherPrefs.putString(context, "ui_desktop_grid_layout", "6 x 5");
        backFromSettings();
        // The new grid rebinds the pages, so the loader is waited for before Music's page is read.
        FreshModel.idleLoader();
        CellLayout page = (CellLayout) FreshModel.find(launcher.getWorkspace(), "Music").getParent().getParent();
        assertEquals(5, page.getCountX());
        assertEquals(6, page.getCountY());
    }

    @Test
    public void badgesShowOnlyForTheChosenApps() {
        NotificationListener listener = Robolectric.buildService(NotificationListener.class).create().get();
        StatusBarNotification sbn = new StatusBarNotification("com.example.music", "com.example.music", 1, null, 0, 0,
                new Notification(), Process.myUserHandle(), null, 0L);
        // The notification is posted before Music is a chosen app, so it shows no badge yet.
        listener.onNotificationPosted(sbn);
        ShadowLooper.idleMainLooper();
        BubbleTextView music = FreshModel.find(launcher.getWorkspace(), "Music");
        assertEquals(0, music.getBadgeCount());

        // A semicolon-separated package list with a trailing semicolon.
        LauncherPrefs.putString(context, "pref_show_badge_app", "com.example.mail;com.example.music;");
        backFromSettings();
        // On resume, the notification posted earlier now counts toward Music's badge.
        assertEquals(1, music.getBadgeCount());
        // The notification and the listener's callback are removed so neither reaches later tests.
        listener.onNotificationRemoved(sbn);
        NotificationListener.removeNotificationsChangedListener();
    }

    @Test
    public void appsPickedToHideLeaveTheDrawerAndPages() throws Exception {
        ComponentName mail = new ComponentName("com.example.mail", "com.example.mail.MainActivity");
        // Mail starts out hidden, so the picker must open with it preselected.
        LauncherPrefs.putString(context, "pref_hide_apps", mail.flattenToString() + ";");
        // The security settings' entry: the hidden apps screen opens the picker, the hidden ones preselected.
        HideAppsShowActivity screen = Robolectric.buildActivity(HideAppsShowActivity.class,
                new Intent(context, HideAppsShowActivity.class).putExtra(HideAppsShowActivity.EXTRA_CHOOSE, true)).setup().get();
        // The picker is started for a result, with the hidden components as a ComponentName list.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Arrays.asList(mail), picker.getParcelableArrayListExtra("extra_selected"));
        // The result holds package names. Music's is stored as its flattened component with a
        // trailing semicolon: "com.example.music" becomes
        // "com.example.music/com.example.music.MainActivity;". The list replaces the old one, so
        // Mail is no longer hidden.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("extra_selected", new ArrayList<>(Arrays.asList("com.example.music"))));
        assertEquals("com.example.music/com.example.music.MainActivity;", LauncherPrefs.getStringCustomDefault(context, "pref_hide_apps", ""));
        // with apps hidden, the two-finger swipe up is offered
        ShadowLooper.idleMainLooper();
        // Accepting the dialog stores the two-finger-up gesture.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(HideAppsShowActivity.GESTURE_SHOW_HIDDEN_APPS, LauncherPrefs.getStringCustomDefault(context, "pref_guesture_two_fingers_up", ""));
        FreshModel.idleLoader();
        assertNull(FreshModel.find(launcher.getWorkspace(), "Music"));
        // Music is gone from the drawer and Mail has come back.
        assertNull(launcher.mAppsView.mApps.getApp(new ComponentName("com.example.music", "com.example.music.MainActivity")));
        assertNotNull(launcher.mAppsView.mApps.getApp(mail));
        // an update of the hidden app keeps it out of the drawer
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_CHANGED, Uri.parse("package:com.example.music")));
        ShadowLooper.idleMainLooper();
        FreshModel.idleLoader();
        assertNull(launcher.mAppsView.mApps.getApp(new ComponentName("com.example.music", "com.example.music.MainActivity")));
    }

    @Test
    public void folderStyleAndColourDrawThePlate() {
        BubbleTextView phone = FreshModel.find(launcher.getWorkspace(), "Phone");
        ItemInfo at = (ItemInfo) phone.getTag();
        CellLayout page = (CellLayout) phone.getParent().getParent();
        LauncherPrefs.putInt(context, Color.BLUE, "pref_folder_background_color");
        // The folder is made at Phone's container, screen and cell, with Music's ShortcutInfo as
        // the second item.
        launcher.createUserFolder(page, phone, at.container, at.screenId, at.cellX, at.cellY,
                (ShortcutInfo) FreshModel.find(launcher.getWorkspace(), "Music").getTag());
        FolderIcon folder = null;
        // Scans the page's children by index until the FolderIcon is found.
        for (int i = 0; folder == null; i++) {
            View child = page.getShortcutsAndWidgets().getChildAt(i);
            folder = child instanceof FolderIcon ? (FolderIcon) child : null;
        }
        Bitmap plate = ((BitmapDrawable) folder.getIcon()).getBitmap();
        int s = plate.getWidth();
        // round style: the set colour on a circle, nothing in the corners
        assertEquals(Color.BLUE, plate.getPixel(s / 2, s / 20));
        assertEquals(0, Color.alpha(plate.getPixel(s / 10, s / 10)));

        LauncherPrefs.putString(context, "ui_folder_style", "folder_galaxy_note_style");
        backFromSettings();
        plate = ((BitmapDrawable) folder.getIcon()).getBitmap();
        // The galaxy note style fills the corners, and the top middle is no longer the plain set
        // colour.
        assertTrue(Color.alpha(plate.getPixel(s / 10, s / 10)) > 0);
        assertFalse(Color.BLUE == plate.getPixel(s / 2, s / 20));
    }

    @Test
    public void statusBarIsTransparentUnlessSetOffAndThenTakesDarkIcons() {
        assertEquals(Color.TRANSPARENT, launcher.getWindow().getStatusBarColor());
        LauncherPrefs.putBoolean(context, "pref_desktop_transparent_notification_bar", false);
        LauncherPrefs.putBoolean(context, "pref_desktop_dark_icons", true);
        backFromSettings();
        assertTrue(Color.alpha(launcher.getWindow().getStatusBarColor()) > 0);
        // Light status-bar appearance is what gives dark icons.
        assertTrue(WindowCompat.getInsetsController(launcher.getWindow(), launcher.getWindow().getDecorView())
                .isAppearanceLightStatusBars());
    }

    @Test
    public void aLockedDesktopAsksBeforeAnIconIsDragged() {
        LauncherPrefs.putBoolean(context, "ui_desktop_lock_desktop", true);
        BubbleTextView music = FreshModel.find(launcher.getWorkspace(), "Music");
        // Returns false instead of starting a drag, and shows a dialog.
        assertFalse(launcher.onLongClick(music));
        assertNotNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void aLockedAppStartsOnlyAfterItsPattern() {
        // Stores an unlock pattern and lists Music as a locked app.
        LauncherPrefs.putString(context, ChooseLockPattern.PREF_UNLOCK_PATTERN, "0125");
        LauncherPrefs.putString(context, "pref_app_lock_selected_apps", "com.example.music/com.example.music.MainActivity;");
        FreshModel.find(launcher.getWorkspace(), "Phone").performClick();
        // Phone is not in the locked list, so it starts straight away.
        assertEquals("com.example.phone.MainActivity", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        FreshModel.find(launcher.getWorkspace(), "Music").performClick();
        Intent ask = shadowOf(launcher).getNextStartedActivity();
        assertEquals(ChooseLockPattern.class.getName(), ask.getComponent().getClassName());
        // RESULT_OK from the pattern screen lets Music start.
        shadowOf(launcher).receiveResult(ask, Activity.RESULT_OK, null);
        assertEquals("com.example.music.MainActivity", shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
        // locked again on the next start (lock time "exit app", the default)
        FreshModel.find(launcher.getWorkspace(), "Music").performClick();
        assertEquals(ChooseLockPattern.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewAppGoesOnTheHomeScreenOnlyWhileTheSettingIsOn() throws Exception {
        // With the setting off, a new app goes only into the drawer.
        LauncherPrefs.putBoolean(context, "pref_add_icon_to_home", false);
        install(new String[] {"com.example.notes", "Notes"});
        assertNull(FreshModel.find(launcher.getWorkspace(), "Notes"));
        assertNotNull(launcher.getAppsView().mApps.getApp(
                new android.content.ComponentName("com.example.notes", "com.example.notes.MainActivity")));

        LauncherPrefs.putBoolean(context, "pref_add_icon_to_home", true);
        install(new String[] {"com.example.radio", "Radio"});
        assertNotNull(FreshModel.find(launcher.getWorkspace(), "Radio"));
    }

    /**
     * Installs the app, sends PACKAGE_ADDED, then idles the main looper and the loader, so both
     * the drawer and the workspace are updated before the checks.
     */
    private void install(String[] app) throws Exception {
        Host.install(app);
        context.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + app[0])));
        ShadowLooper.idleMainLooper();
        FreshModel.idleLoader();
    }
}
