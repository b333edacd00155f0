package com.welrovan.auto.wallpaper.sources;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.os.Looper;

import com.welrovan.auto.wallpaper.gallery.GalleryArtSource;
import com.welrovan.auto.wallpaper.room.MuzeiDatabase;
import com.welrovan.auto.wallpaper.settings.Prefs;
import com.welrovan.auto.wallpaper.settings.SettingsActivity;
import com.welrovan.oreo.R;

import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The auto-wallpaper source chooser lists the two sources; a tap on one selects and saves it. */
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

        ChooseSourceFragment.SourceView photos = (ChooseSourceFragment.SourceView) fragment.sourceViews.get(1);
        photos.imageView.performClick();
        assertEquals("Form my photos", Prefs.getSharedPreferences(activity).getString("pref_change_wallpaper_form", null));
        ComponentName gallery = new ComponentName(activity, GalleryArtSource.class);
        ComponentName selected = null;
        for (int i = 0; i < 100 && !gallery.equals(selected); i++) {
            Thread.sleep(50);
            selected = Executors.newSingleThreadExecutor().submit(() ->
                    MuzeiDatabase.getInstance(activity).sourceDao().getCurrentSourceBlocking().componentName).get();
        }
        assertEquals(gallery, selected);
    }
}
