package app.holder;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

/**
 * The wallpaper colours a home-screen clock is drawn against. An instance made for a clock holds
 * its view (TaskRunner kind 1 recolours it); the shared instance reads the wallpaper's palette and
 * tells whether dark text reads on it.
 */
public final class ToolbarInsetsListener {
    private static ToolbarInsetsListener instance;

    public final View clockView;

    public ToolbarInsetsListener(View clockView) {
        this.clockView = clockView;
    }

    public static synchronized ToolbarInsetsListener getInstance() {
        if (instance == null) {
            instance = new ToolbarInsetsListener(null);
        }
        return instance;
    }

    /** Whether the clock should use its dark text: the palette's main colour is light. */
    public boolean isDark(Palette colors) {
        Palette.Swatch swatch = colors.getDominantSwatch();
        return swatch != null && ColorUtils.calculateLuminance(swatch.getRgb()) > 0.5;
    }

    /** The palette of the current system wallpaper, or null when it can't be read. */
    public Palette extractColors(Context context) {
        try {
            Drawable drawable = WallpaperManager.getInstance(context).getDrawable();
            if (drawable == null) {
                return null;
            }
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                // A small copy is enough for the palette.
                bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
                drawable.setBounds(0, 0, 64, 64);
                drawable.draw(new Canvas(bitmap));
            }
            return Palette.from(bitmap).generate();
        } catch (RuntimeException e) {
            Log.e("ToolbarInsetsListener", "Unable to read the wallpaper colours", e);
            return null;
        }
    }
}
