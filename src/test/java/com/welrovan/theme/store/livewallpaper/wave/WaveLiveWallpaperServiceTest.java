/*
 * Checks the water-ripple live wallpaper under Robolectric. Creating the service marks it running
 * and gives it an engine. ListUtils.applyWaterRippleWallpaper then stores a background path and a
 * mask path, and once the main looper has run, the engine holds both paths and has its changed
 * flag set. The test also checks that applying opens the system live-wallpaper preview for this
 * service, and that destroying the service clears the static running flag.
 */
package com.welrovan.theme.store.livewallpaper.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.util.ListUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/** Water-ripple live wallpaper (job 5): the store's apply stores the paths and the running engine re-reads them. */
@RunWith(RobolectricTestRunner.class)
public class WaveLiveWallpaperServiceTest {
    @Test
    public void applyingAWaveWallpaperRepointsTheRunningEngine() {
        Application app = RuntimeEnvironment.getApplication();
        ServiceController<WaveLiveWallpaperService> controller = Robolectric.buildService(WaveLiveWallpaperService.class).create();
        WaveLiveWallpaperService service = controller.get();
        assertTrue(WaveLiveWallpaperService.running);
        assertFalse(service.engine.changed);

        ListUtils.applyWaterRippleWallpaper(app, "/sdcard/wave/bg.jpg", "/sdcard/wave/mask.png");
        // Runs everything the apply left queued on the main looper, so the engine's fields are
        // checked only after that work has run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.engine.changed);
        assertEquals("/sdcard/wave/bg.jpg", service.engine.backgroundPath);
        assertEquals("/sdcard/wave/mask.png", service.engine.maskPath);
        // The live-wallpaper preview is opened on the wave service.
        Intent preview = shadowOf(app).getNextStartedActivity();
        // The preview intent names its target in the platform's LIVE_WALLPAPER_COMPONENT extra,
        // and the class name of that ComponentName must be this wave service.
        assertEquals(WaveLiveWallpaperService.class.getName(), preview.<android.content.ComponentName>getParcelableExtra(
                "android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT").getClassName());

        controller.destroy();
        assertFalse(WaveLiveWallpaperService.running);
    }
}
