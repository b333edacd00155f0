/*
 * Starts VideoPreviewActivity through its static start helper, rebuilds it from the recorded
 * intent and presses its progress button, with Content started. The test idles the main looper
 * until the activity finishes and fails after 10 seconds. It then checks three things: the saved
 * file matches the stub server copy in size, its path is stored under video_path in the
 * video_path_name preferences, and a live-wallpaper change was requested for
 * VideoWallpaperService.
 */
package com.welrovan.theme.store.livewallpaper.videowallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;

import com.welrovan.oreo.tools.Content;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** A video wallpaper's preview: its button downloads the video, then sets it as the live wallpaper. */
@RunWith(RobolectricTestRunner.class)
public class VideoPreviewActivityTest {

    @Test
    public void theButtonDownloadsTheVideoThenSetsItAsTheLiveWallpaper() throws Exception {
        Content.start();
        Application app = RuntimeEnvironment.getApplication();
        // as the wallpaper list opens it for a video not downloaded yet
        VideoPreviewActivity.start(app, "https://storage.example/wallpaper/sunset_thumb.jpg",
                "https://storage.example/video/sea.mp4", "sea", 0);
        // start records its intent on the application, which is read back and used to build the
        // activity.
        VideoPreviewActivity activity = Robolectric.buildActivity(VideoPreviewActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        File video = new File(activity.videoPath);
        // The video must not exist yet, so the size check below shows that the button downloaded
        // it.
        assertFalse(video.exists());

        activity.progressButton.performClick();
        // The state must change as soon as the button is clicked, before the looper has run.
        assertEquals(1, activity.progressButton.state);
        for (long end = System.currentTimeMillis() + 10_000; !activity.isFinishing(); Thread.sleep(20)) {
            ShadowLooper.idleMainLooper();
            // Unlike the other waits, the assert inside the loop fails the test as soon as the 10
            // seconds pass.
            assertTrue("timed out", System.currentTimeMillis() < end);
        }

        // Comparing the length with the stub file under stubs/contentserver/data checks that the
        // whole body was written.
        assertEquals(new File("stubs/contentserver/data/storage.example/video/sea.mp4").length(), video.length());
        assertEquals(activity.videoPath, app.getSharedPreferences("video_path_name", 4).getString("video_path", null));
        // This is the activity started after the download, since the preview's own intent was
        // already taken from the queue.
        Intent set = shadowOf(app).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, set.getAction());
        assertEquals(new ComponentName(app, VideoWallpaperService.class),
                set.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
