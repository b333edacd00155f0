/*
 * Walks the auto-wallpaper source chooser inside SettingsActivity. It waits for the two source
 * rows, taps the second row's image, and checks the stored form preference and the current source
 * in MuzeiDatabase. It then uses that row's settings button, clears the gallery table, taps Add
 * photos in GallerySettingsActivity, answers the document picker with one URI, and checks the list
 * entry and the persisted URI permission. Waits are bounded loops of 50 ms sleeps that idle the
 * main looper, and database reads run on a worker thread.
 */
package com.welrovan.auto.wallpaper.sources;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.welrovan.auto.wallpaper.gallery.GalleryArtSource;
import com.welrovan.auto.wallpaper.gallery.GalleryDatabase;
import com.welrovan.auto.wallpaper.gallery.GallerySettingsActivity;
import com.welrovan.auto.wallpaper.room.MuzeiDatabase;
import com.welrovan.auto.wallpaper.settings.Prefs;
import com.welrovan.auto.wallpaper.settings.SettingsActivity;
import com.welrovan.oreo.R;

import java.util.ArrayList;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The auto-wallpaper source chooser lists the two sources; a tap on one selects and saves it; the
 * chosen My photos offers its settings, which add the photos picked in the document picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseSourceFragmentTest {

    @Test
    public void tappingMyPhotosSelectsTheGallerySource() throws Exception {
        // the live wallpaper's settings, as the wallpaper picker opens them
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ChooseSourceFragment fragment = (ChooseSourceFragment) activity.getSupportFragmentManager()
                .findFragmentById(R.id.choose_source_container);
        // Room delivers the source list off the main thread
        for (int i = 0; i < 100 && fragment.sourceViews.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, fragment.sourceViews.size());

        // Row index 1 is My photos.
        ChooseSourceFragment.SourceView photos = (ChooseSourceFragment.SourceView) fragment.sourceViews.get(1);
        photos.imageView.performClick();
        assertEquals("Form my photos", Prefs.getSharedPreferences(activity).getString("pref_change_wallpaper_form", null));
        ComponentName gallery = new ComponentName(activity, GalleryArtSource.class);
        ComponentName selected = null;
        // Each round reads the current source on a worker thread, since the blocking DAO call is
        // not run on the main thread, until it equals the gallery component or 100 rounds pass.
        for (int i = 0; i < 100 && !gallery.equals(selected); i++) {
            Thread.sleep(50);
            selected = Executors.newSingleThreadExecutor().submit(() ->
                    MuzeiDatabase.getInstance(activity).sourceDao().getCurrentSourceBlocking().componentName).get();
        }
        assertEquals(gallery, selected);

        // My photos is chosen: its row's settings button opens its settings, which add the picked photos
        shadowOf(Looper.getMainLooper()).idle();
        View settingsButton = ((ChooseSourceFragment.SourceView) fragment.sourceViews.get(1)).settingsButton;
        assertEquals(View.VISIBLE, settingsButton.getVisibility());
        // An empty gallery table makes the single added photo the only list entry expected below.
        Executors.newSingleThreadExecutor().submit(() -> GalleryDatabase.getInstance(activity).clearAllTables()).get();
        settingsButton.performClick();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(new ComponentName(activity, GallerySettingsActivity.class), settings.getComponent());
        GallerySettingsActivity gallerySettings = Robolectric.buildActivity(GallerySettingsActivity.class, settings).setup().get();
        ArrayList<View> add = new ArrayList<>();
        // The Add photos control is found by its text, not by an id.
        gallerySettings.getWindow().getDecorView().findViewsWithText(add, "Add photos", View.FIND_VIEWS_WITH_TEXT);
        add.get(0).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(gallerySettings).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.intent.getAction());
        Uri photo = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        // Delivers the picker's answer as a successful result carrying one document URI.
        shadowOf(gallerySettings).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(photo));
        ViewGroup root = (ViewGroup) ((ViewGroup) gallerySettings.findViewById(android.R.id.content)).getChildAt(0);
        // The photo list is taken as the last child of the layout's root view.
        ListView list = (ListView) root.getChildAt(root.getChildCount() - 1);
        for (int i = 0; i < 100 && list.getCount() == 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, list.getCount());
        assertEquals(photo.toString(), list.getItemAtPosition(0));
        // The screen must also keep a persisted permission for the picked URI.
        assertEquals(photo, gallerySettings.getContentResolver().getPersistedUriPermissions().get(0).getUri());
    }
}
