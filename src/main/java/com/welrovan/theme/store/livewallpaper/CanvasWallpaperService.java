package com.welrovan.theme.store.livewallpaper;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

/**
 * Base of the store's canvas live wallpapers (bezier clock, hypnotic clock, particles, space,
 * gradient): each engine redraws about 25 times a second while visible, over the background
 * picture whose path the store wrote into "live_wallpaper_shared_preferences" (re-read each time the
 * wallpaper becomes visible).
 */
public abstract class CanvasWallpaperService extends WallpaperService {
    public static final String PREFS = "live_wallpaper_shared_preferences";

    private String loadedPath;
    protected Bitmap background;

    /** The background picture's path from the prefs, or null for none. */
    protected String backgroundPath(SharedPreferences prefs) {
        return null;
    }

    /** Draws one frame over the background; time is the engine's uptime in milliseconds. */
    protected abstract void draw(Canvas canvas, int width, int height, long time);

    /** A touch on the wallpaper at x, y. */
    protected void touch(float x, float y) {
    }

    @SuppressWarnings("deprecation")
    protected SharedPreferences prefs() {
        return getApplicationContext().getSharedPreferences(PREFS, Context.MODE_MULTI_PROCESS);
    }

    /** Loads the background again when its path changed; a missing file leaves none. */
    protected void reload() {
        String path = backgroundPath(prefs());
        if (path == null ? loadedPath == null : path.equals(loadedPath)) {
            return;
        }
        loadedPath = path;
        background = path == null ? null : BitmapFactory.decodeFile(path);
    }

    /** The background scaled to cover the canvas, or a dark fill without one. */
    protected void drawBackground(Canvas canvas, int width, int height) {
        if (background == null) {
            canvas.drawColor(Color.rgb(16, 18, 32));
            return;
        }
        int bw = background.getWidth();
        int bh = background.getHeight();
        float scale = Math.max((float) width / bw, (float) height / bh);
        int srcW = (int) (width / scale);
        int srcH = (int) (height / scale);
        int left = (bw - srcW) / 2;
        int top = (bh - srcH) / 2;
        canvas.drawBitmap(background, new Rect(left, top, left + srcW, top + srcH),
                new Rect(0, 0, width, height), null);
    }

    @Override
    public Engine onCreateEngine() {
        return new CanvasEngine();
    }

    private final class CanvasEngine extends Engine implements Runnable {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private int width;
        private int height;
        private boolean visible;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            setTouchEventsEnabled(true);
            reload();
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int w, int h) {
            super.onSurfaceChanged(holder, format, w, h);
            width = w;
            height = h;
            run();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            this.visible = visible;
            if (visible) {
                reload();
                run();
            } else {
                handler.removeCallbacks(this);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            visible = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
            handler.removeCallbacks(this);
        }

        @Override
        public void onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                touch(event.getX(), event.getY());
            }
            super.onTouchEvent(event);
        }

        /** Draws one frame and schedules the next while visible. */
        @Override
        public void run() {
            handler.removeCallbacks(this);
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = null;
            try {
                canvas = holder.lockCanvas();
                if (canvas != null) {
                    int w = width > 0 ? width : canvas.getWidth();
                    int h = height > 0 ? height : canvas.getHeight();
                    drawBackground(canvas, w, h);
                    draw(canvas, w, h, SystemClock.uptimeMillis());
                }
            } finally {
                if (canvas != null) {
                    holder.unlockCanvasAndPost(canvas);
                }
            }
            if (visible) {
                handler.postDelayed(this, 40);
            }
        }
    }
}
