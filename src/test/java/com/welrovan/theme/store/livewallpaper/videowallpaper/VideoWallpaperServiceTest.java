/*
 * Drives VideoWallpaperService's engine by hand. storeVideo writes a path to the video_path_name
 * preferences and registers a 10-second media entry for it with ShadowMediaPlayer. The first test
 * checks that the manifest lists the service under the wallpaper action with BIND_WALLPAPER. It
 * then creates the surface and shows the engine, and expects the stored video to play looped, to
 * pause when hidden and to switch after a change_video broadcast. The second test invokes the
 * player's error listener and expects the engine to drop its player.
 */
package com.welrovan.theme.store.livewallpaper.videowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import java.util.List;

import listeners.VideoWallpaperEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The video live wallpaper plays the stored video while shown and switches on "change_video". */
@RunWith(RobolectricTestRunner.class)
public class VideoWallpaperServiceTest {

    private static void storeVideo(String path) {
        RuntimeEnvironment.getApplication().getSharedPreferences("video_path_name", 4).edit()
                .putString("video_path", path).commit();
        // ShadowMediaPlayer needs media info for a data source before it can prepare it. Here
        // 10_000 is the duration in milliseconds and 0 the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(10_000, 0));
    }

    @Test
    public void theManifestsWallpaperServicePlaysTheStoredVideoWhileShown() {
        List<ResolveInfo> services = RuntimeEnvironment.getApplication().getPackageManager().queryIntentServices(
                new Intent("android.service.wallpaper.WallpaperService")
                        .setPackage(RuntimeEnvironment.getApplication().getPackageName()), 0);
        // findFirst().get() throws if the manifest has no such service, which fails the test at
        // that point.
        ResolveInfo entry = services.stream()
                .filter(s -> s.serviceInfo.name.equals(VideoWallpaperService.class.getName())).findFirst().get();
        assertEquals("android.permission.BIND_WALLPAPER", entry.serviceInfo.permission);

        storeVideo("/sdcard/.ThemePlay/wallpaper/sea.mp4");
        VideoWallpaperService service = Robolectric.buildService(VideoWallpaperService.class).create().get();
        VideoWallpaperEngine engine = (VideoWallpaperEngine) service.onCreateEngine();
        // The surface is created before the engine is made visible, so playback can start on the
        // visibility change.
        engine.onSurfaceCreated(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);

        assertEquals(DataSource.toDataSource("/sdcard/.ThemePlay/wallpaper/sea.mp4"),
                shadowOf(engine.player).getDataSource());
        assertTrue(engine.player.isPlaying());
        assertTrue(engine.player.isLooping());
        engine.onVisibilityChanged(false);
        // Hiding the wallpaper must stop playback while keeping the same player, which is reused
        // for the next source check.
        assertFalse(engine.player.isPlaying());

        // another video picked while this wallpaper is on
        storeVideo("/sdcard/.ThemePlay/wallpaper/forest.mp4");
        // setPackage limits the broadcast to this app, and idling the looper delivers it to the
        // engine's receiver before the data source is read again.
        service.sendBroadcast(new Intent("change_video").setPackage(service.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource("/sdcard/.ThemePlay/wallpaper/forest.mp4"),
                shadowOf(engine.player).getDataSource());
    }

    @Test
    public void aVideoThatCantPlayReleasesThePlayer() {
        storeVideo("/sdcard/.ThemePlay/wallpaper/broken.mp4");
        VideoWallpaperService service = Robolectric.buildService(VideoWallpaperService.class).create().get();
        VideoWallpaperEngine engine = (VideoWallpaperEngine) service.onCreateEngine();
        engine.onSurfaceCreated(engine.getSurfaceHolder());

        // The error listener is invoked directly, so the engine's handling is tested without a
        // real decode failure.
        shadowOf(engine.player).invokeErrorListener(1, 0);
        assertEquals(null, engine.player);
    }
}
