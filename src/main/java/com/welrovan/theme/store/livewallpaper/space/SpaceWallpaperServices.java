/*
 * Draws a starfield flying outward from the centre over a background image in the wallpaper
 * folder. Star angles and distances persist across frames and advance by the elapsed time. A star
 * that passes the screen corner distance is respawned near the centre.
 */
package com.welrovan.theme.store.livewallpaper.space;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.welrovan.theme.store.livewallpaper.CanvasWallpaperService;

import java.io.File;
import java.util.Random;

/**
 * Space live wallpaper: stars fly out from the centre of the screen over the picture found in the
 * downloaded wallpaper's folder ("space_wallpaper_dir", background.jpg or background.png).
 */
public class SpaceWallpaperServices extends CanvasWallpaperService {
    private static final int STARS = 120;
    private final Random random = new Random();
    private final float[] angle = new float[STARS];
    private final float[] distance = new float[STARS];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long last;

    @Override
    protected String backgroundPath(SharedPreferences prefs) {
        String dir = prefs.getString("space_wallpaper_dir", null);
        if (dir == null) {
            return null;
        }
        File jpg = new File(dir, "background.jpg");
        // background.jpg is preferred; otherwise the png path is returned even when that file does
        // not exist.
        return jpg.exists() ? jpg.getPath() : new File(dir, "background.png").getPath();
    }

    @Override
    protected void draw(Canvas canvas, int width, int height, long time) {
        // Seconds since the last frame, capped at 100 ms; zero on the first frame.
        float step = last == 0 ? 0 : Math.min(100, time - last) / 1000f;
        last = time;
        float cx = width / 2f;
        float cy = height / 2f;
        // Half the diagonal, so a star farther than this is off screen in every direction.
        float far = (float) Math.hypot(cx, cy);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < STARS; i++) {
            if (distance[i] == 0 || distance[i] > far) {
                angle[i] = random.nextFloat() * 6.2832f;
                // The first seeding places a star anywhere out to the corner; a respawn places it
                // within the first 10% of that distance. The +1 keeps the distance off 0, which
                // marks an unseeded star.
                distance[i] = random.nextFloat() * far * (distance[i] == 0 ? 1 : 0.1f) + 1;
            }
            // stars speed up as they come closer
            distance[i] += (20 + distance[i]) * 0.8f * step;
            // The star radius grows from 1 px at the centre to 4 px at the corner distance.
            float r = 1 + 3 * distance[i] / far;
            canvas.drawCircle(cx + (float) Math.cos(angle[i]) * distance[i],
                    cy + (float) Math.sin(angle[i]) * distance[i], r, paint);
        }
    }
}
