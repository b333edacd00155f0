/*
 * Fills the surface with a diagonal gradient between two hues 120° apart. Both hues are derived
 * from the engine's uptime, so the colours cycle continuously without using any stored state or
 * files.
 */
package com.welrovan.theme.store.livewallpaper.gradient;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;

import com.welrovan.theme.store.livewallpaper.CanvasWallpaperService;

/** Gradient live wallpaper: a diagonal two-colour gradient whose hues keep turning; it needs no files. */
public class GradientWallpaperService extends CanvasWallpaperService {
    private final Paint paint = new Paint();
    private final float[] hsv = {0f, 0.7f, 0.9f};

    @Override
    protected void draw(Canvas canvas, int width, int height, long time) {
        // The hue advances 1° every 100 ms, so a full cycle takes 36 s; at time 50,000 it is 500 %
        // 360 = 140.
        hsv[0] = (time / 100f) % 360;
        int from = Color.HSVToColor(hsv);
        hsv[0] = (hsv[0] + 120) % 360;
        int to = Color.HSVToColor(hsv);
        // A new shader is built on every frame because the colours change each time.
        paint.setShader(new LinearGradient(0, 0, width, height, from, to, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, width, height, paint);
    }
}
