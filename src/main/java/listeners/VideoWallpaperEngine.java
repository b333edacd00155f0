/*
 * Plays a looping video as a live wallpaper. When the surface is created, the engine reads the
 * video path from shared preferences, builds a MediaPlayer on that surface and prepares it
 * synchronously. The player then starts when the wallpaper becomes visible and pauses when it is
 * hidden. The player field is the only shared state and is null whenever there is no usable
 * player. Destroying the surface releases the player, and a playback error releases it and clears
 * the wallpaper; a touch while no player exists also clears it.
 */
package listeners;

import android.app.WallpaperManager;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

import com.welrovan.oreo.R;
import com.welrovan.theme.store.livewallpaper.videowallpaper.VideoWallpaperService;

import java.io.IOException;

import toast.ToastUtils;

public final class VideoWallpaperEngine extends WallpaperService.Engine implements MediaPlayer.OnErrorListener  {
    public final VideoWallpaperService service;
    public MediaPlayer player;

    public VideoWallpaperEngine(VideoWallpaperService service) {
        // Engine is an inner class of WallpaperService, so its superclass constructor must be
        // bound to the service instance.
        service.super();
        this.service = service;
    }

    /**
     * Any exception from stop or release is swallowed. The finally block always nulls player so
     * the other callbacks treat the engine as having no player.
     */
    public final void releasePlayer() {
        try {
            if (player != null) {
                this.player.stop();
                this.player.release();
            }
        } catch (Exception e) {
        } finally {
            this.player = null;
        }

    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call a
        // completion listener. Clearing the wallpaper returns the device to its default wallpaper.
        ToastUtils.makeText(service.context, R.string.video_error, Toast.LENGTH_LONG).show();
        try {
            releasePlayer();
            WallpaperManager.getInstance(this.service.context).clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public final void onSurfaceCreated(SurfaceHolder holder) {
        super.onSurfaceCreated(holder);
        String videoPath = null;
        try {
            // Waits 200 ms before reading the path. If the sleep is interrupted, the read is
            // skipped, videoPath stays null, and no player is created.
            Thread.sleep(200L);
            // Mode 4 is MODE_MULTI_PROCESS, so the value can be read even when another process
            // wrote it.
            videoPath = this.service.context.getSharedPreferences("video_path_name", 4)
                    .getString("video_path", null);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        if (videoPath != null) {
            this.player = new MediaPlayer();
            try {
                this.player.setSurface(this.getSurfaceHolder().getSurface());
                this.player.setDataSource(videoPath);
                // The default-preferences flag chooses half volume when it is true and silence
                // otherwise.
                if (PreferenceManager.getDefaultSharedPreferences(this.service.context).getBoolean("wallpaper_has_voice", false)) {
                    this.player.setVolume(0.5F, 0.5F);
                } else {
                    this.player.setVolume(0.0F, 0.0F);
                }
                this.player.setLooping(true);
                this.player.setOnErrorListener(this);
                // If setup or prepare fails, the player is released and left null.
                this.player.prepare();
            } catch (Exception e) {
                e.printStackTrace();
                releasePlayer();
            }
            this.service.getApplicationContext();
        }
    }

    @Override
    public final void onSurfaceDestroyed(SurfaceHolder holder) {
        super.onSurfaceDestroyed(holder);
        this.releasePlayer();
    }

    @Override
    public final void onTouchEvent(MotionEvent event) {
        // A touch with no player covers three cases: no path was stored, setup failed, or an error
        // already released the player. In each case the wallpaper is cleared.
        if (this.player == null) {
            try {
                WallpaperManager.getInstance(this.service.context).clear();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onTouchEvent(event);
    }

    @Override
    public final void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // start and pause run only on a player that survived prepare; a null player is ignored in
        // both directions.
        if (visible) {
            if (this.player != null) {
                this.player.start();
            }
        } else if (this.player != null) {
            this.player.pause();
        }

    }
}
