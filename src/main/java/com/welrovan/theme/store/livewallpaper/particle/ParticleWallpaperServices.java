/*
 * Moves a fixed pool of particles upward over a background image. Their positions and speeds
 * persist across frames in parallel arrays indexed by particle number. Each frame advances them by
 * the elapsed time and wraps any that leave the top back to the bottom. Touches reposition pool
 * members in round-robin order.
 */
package com.welrovan.theme.store.livewallpaper.particle;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welrovan.theme.store.livewallpaper.CanvasWallpaperService;

import java.util.Random;

/**
 * Particle live wallpaper: glowing dots drift up over the downloaded background
 * ("particle_wallpaper_background_path") and come back at the bottom; a touch scatters new ones
 * from the finger.
 */
public class ParticleWallpaperServices extends CanvasWallpaperService {
    private static final int COUNT = 80;
    private final Random random = new Random();
    private final float[] x = new float[COUNT];
    private final float[] y = new float[COUNT];
    private final float[] speed = new float[COUNT];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Round-robin index of the next particle a touch will move.
     */
    private int next;
    private long last;

    @Override
    protected String backgroundPath(SharedPreferences prefs) {
        return prefs.getString("particle_wallpaper_background_path", null);
    }

    @Override
    protected void draw(Canvas canvas, int width, int height, long time) {
        // Seconds since the last frame, capped at 100 ms so a long pause doesn't make particles
        // jump; the first frame moves nothing. A 40 ms gap gives 0.04.
        float step = last == 0 ? 0 : Math.min(100, time - last) / 1000f;
        last = time;
        float size = Math.min(width, height) / 120f;
        for (int i = 0; i < COUNT; i++) {
            // A speed of 0 marks an unseeded slot, so seeding waits until the surface size is
            // known.
            if (speed[i] == 0) {
                x[i] = random.nextFloat() * width;
                y[i] = random.nextFloat() * height;
                // Rise speed is 3%–13% of the screen height per second.
                speed[i] = height * (0.03f + random.nextFloat() * 0.1f);
            }
            y[i] -= speed[i] * step;
            // Once a particle is fully above the top, it reappears just below the bottom at a new
            // random x and keeps its speed.
            if (y[i] < -size) {
                y[i] = height + size;
                x[i] = random.nextFloat() * width;
            }
            // Alpha varies by index from 90 to 249, and the radius cycles through 1, 2 and 3 times
            // the base size.
            paint.setColor(Color.argb(90 + (i * 37) % 160, 255, 240, 200));
            canvas.drawCircle(x[i], y[i], size * (1 + i % 3), paint);
        }
    }

    @Override
    protected void touch(float tx, float ty) {
        // A touch moves an existing particle to within ±20 px of the finger, keeping its speed; if
        // that slot was still unseeded, the next draw scatters it randomly again.
        x[next] = tx + (random.nextFloat() - 0.5f) * 40;
        y[next] = ty + (random.nextFloat() - 0.5f) * 40;
        next = (next + 1) % COUNT;
    }
}
