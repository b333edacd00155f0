/*
 * Runs a live wallpaper whose engine hands each surface change and each return to visibility to a
 * RenderController, which decodes the current artwork file and paints it over black so it fills
 * the surface. A surface change forces a fresh decode, while becoming visible reuses the cached
 * bitmap unless none has loaded yet. Becoming hidden draws nothing.
 */
package com.welrovan.auto.wallpaper;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import com.welrovan.auto.wallpaper.api.MuzeiContract;

/** The auto-wallpaper's live wallpaper: draws the current artwork, scaled to cover the screen. */
public class MuzeiWallpaperService extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new MuzeiWallpaperEngine();
    }

    public class MuzeiWallpaperEngine extends Engine {
        /**
         * One controller per engine, so each engine keeps its own cached bitmap.
         */
        public final RenderController controller = new RenderController(this);

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            // The size may have changed and the artwork may be new, so the file is read again and
            // drawn at the new size.
            controller.update(true, true);
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                controller.update(true, false);
            }
        }
    }

    /** Draws the engine's surface: the artwork when shown, else plain black. */
    public final class RenderController {
        public final MuzeiWallpaperEngine engine;
        /**
         * Null before the first load or when the file was missing or undecodable; in that case
         * every update tries the file again.
         */
        public Bitmap artwork;

        RenderController(MuzeiWallpaperEngine engine) {
            this.engine = engine;
        }

        /** show: draw the artwork (false blanks it); reload: read the current artwork file again. */
        public void update(boolean show, boolean reload) {
            if (reload || artwork == null) {
                artwork = BitmapFactory.decodeFile(MuzeiContract.Artwork.getFile(MuzeiWallpaperService.this).getPath());
            }
            SurfaceHolder holder = engine.getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // lockCanvas gives null while the surface isn't ready; the bitmap stays cached for the
            // next update.
            if (canvas == null) {
                return;
            }
            try {
                // Black fills the whole surface first, and stays as the only content when show is
                // false or no artwork loaded.
                canvas.drawColor(Color.BLACK);
                if (show && artwork != null) {
                    // The larger ratio makes the image cover the surface. For a 1080x1920 canvas
                    // and a 1000x1000 image the ratios are 1.08 and 1.92, so scale is 1.92, w and
                    // h are 1920, left is (1080-1920)/2 = -420 and top is 0, cropping 420 px from
                    // each side.
                    float scale = Math.max((float) canvas.getWidth() / artwork.getWidth(),
                            (float) canvas.getHeight() / artwork.getHeight());
                    int w = Math.round(artwork.getWidth() * scale);
                    int h = Math.round(artwork.getHeight() * scale);
                    int left = (canvas.getWidth() - w) / 2;
                    int top = (canvas.getHeight() - h) / 2;
                    canvas.drawBitmap(artwork, null, new Rect(left, top, left + w, top + h), null);
                }
            } finally {
                // In finally so the canvas is always posted and unlocked, even when drawing
                // throws.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
