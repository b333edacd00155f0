/*
 * Starts the picker by class name and makes the preview surface report creation through
 * Robolectric's fake holder. It then picks the first recommended wallpaper and applies it twice
 * through SetWallpaperDialog. The first apply uses the home button and is checked on the
 * FLAG_SYSTEM bitmap; the second uses the lock button and is checked on FLAG_LOCK.
 */
package com.android.wallpaper.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.iconpicker.IconCustomizationFragment;
import app.iconpicker.SetWallpaperDialog;

import com.welrovan.oreo.R;
import com.welrovan.oreo.tools.Content;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The launcher's wallpaper button opens the picker; a recommended wallpaper picked there is set (home, then lock screen). */
@RunWith(RobolectricTestRunner.class)
public class CustomizationPickerActivityTest {

    /**
     * Twenty passes: a single idle runs only what is queued at that moment, so tasks posted by
     * those tasks need later passes.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void aRecommendedWallpaperIsPreviewedAndSetAsHomeAndLockWallpaper() throws Exception {
        Content.start();
        // as Launcher.onClickWallpaperPicker starts it
        Intent intent = new Intent().setClassName(RuntimeEnvironment.getApplication(),
                "com.android.wallpaper.picker.CustomizationPickerActivity");
        CustomizationPickerActivity activity =
                Robolectric.buildActivity(CustomizationPickerActivity.class, intent).setup().get();
        idle();
        IconCustomizationFragment fragment = (IconCustomizationFragment)
                activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(fragment);
        assertNotNull(activity.findViewById(R.id.home_preview));
        // the preview surface comes up and shows the wallpaper: the card's spinner goes
        SurfaceView surface = activity.findViewById(R.id.wallpaper_surface);
        // Robolectric creates no real surface, so each registered callback is called with
        // surfaceCreated directly. One second of looper time then passes for delayed work.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.wallpaper_preview_spinner).getVisibility());

        // the row: three built-in wallpapers and the "more wallpapers" card
        RecyclerView row = activity.findViewById(R.id.internal_wallpaper_rv);
        assertEquals(4, row.getAdapter().getItemCount());
        // The row is laid out 2000 px wide so that position 0 has a bound view holder; without a
        // layout pass, findViewHolderForAdapterPosition returns null.
        row.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 2000, 600);
        row.findViewHolderForAdapterPosition(0).itemView.performClick();
        idle();
        // The tap must leave a selected wallpaper on the fragment's recommend section before apply
        // is called.
        assertNotNull(fragment.recommendSection.selectedWallpaper);

        // applyWallpaper shows the dialog under the tag set_wallpaper_dialog in the fragment's
        // parent manager, where it is looked up.
        fragment.applyWallpaper();
        idle();
        SetWallpaperDialog dialog = (SetWallpaperDialog)
                fragment.getParentFragmentManager().findFragmentByTag("set_wallpaper_dialog");
        dialog.homeButton.performClick();
        WallpaperManager manager = WallpaperManager.getInstance(activity);
        // The bitmap is set asynchronously, so this polls at most 100 times, 100 ms apart, idling
        // between sleeps, until the shadow WallpaperManager holds a system bitmap.
        for (int i = 0; i < 100 && shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM) == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));

        // For the second apply, the dialog is fetched again by tag before the lock button is
        // pressed.
        fragment.applyWallpaper();
        idle();
        ((SetWallpaperDialog) fragment.getParentFragmentManager().findFragmentByTag("set_wallpaper_dialog"))
                .lockButton.performClick();
        // The same polling as for the home screen, now waiting for the lock-screen bitmap.
        for (int i = 0; i < 100 && shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK) == null; i++) {
            Thread.sleep(100);
            idle();
        }
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));

        // back press leaves the picker without error (no fragment on the back stack)
        activity.onBackPressed();
    }
}
