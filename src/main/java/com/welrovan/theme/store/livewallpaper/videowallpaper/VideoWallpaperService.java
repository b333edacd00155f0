package com.welrovan.theme.store.livewallpaper.videowallpaper;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.service.wallpaper.WallpaperService;

import listeners.VideoWallpaperEngine;

/**
 * The video live wallpaper: its engine plays the video whose path the preview screen stored. When
 * another video is picked while this wallpaper is on ("change_video"), the engine switches to it.
 */
public class VideoWallpaperService extends WallpaperService {
    public Context context;
    /** True while the service exists. */
    public static boolean isRunning;
    private VideoWallpaperEngine engine;

    private final BroadcastReceiver changeVideoReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            VideoWallpaperEngine current = engine;
            if (current != null && current.getSurfaceHolder().getSurface() != null) {
                current.releasePlayer();
                current.onSurfaceCreated(current.getSurfaceHolder());
                current.onVisibilityChanged(current.isVisible());
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        isRunning = true;
        IntentFilter filter = new IntentFilter("change_video");
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(changeVideoReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(changeVideoReceiver, filter);
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(changeVideoReceiver);
        isRunning = false;
        super.onDestroy();
    }

    @Override
    public Engine onCreateEngine() {
        engine = new VideoWallpaperEngine(this);
        return engine;
    }

    /** Opens the system's live-wallpaper preview with this wallpaper, or its chooser where there is none. */
    public static void setToWallpaper(Context context) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
                        new ComponentName(context, VideoWallpaperService.class))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
