/*
 * Draws three concentric progress rings for hours, minutes and seconds, with a digital time in the
 * middle, over a background image. The rings' fill comes from the wall-clock time, and their start
 * angles rotate with the engine's uptime. One paint and one oval are reused for all the rings.
 */
package com.welrovan.theme.store.livewallpaper.hypnoclock;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.welrovan.theme.store.livewallpaper.CanvasWallpaperService;

import java.util.Calendar;
import java.util.Locale;

/**
 * Hypnotic clock live wallpaper: over the downloaded background
 * ("hypnotic_clock_wallpaper_background_path") three concentric rings fill as the hours, minutes
 * and seconds pass, and spin slowly, around the time in the middle.
 */
public class Clock2WallpaperService extends CanvasWallpaperService {
    private final Paint ring = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    @Override
    protected String backgroundPath(SharedPreferences prefs) {
        return prefs.getString("hypnotic_clock_wallpaper_background_path", null);
    }

    @Override
    protected void draw(Canvas canvas, int width, int height, long time) {
        Calendar now = Calendar.getInstance();
        float cx = width / 2f;
        float cy = height / 2f;
        // The outer ring radius is 40% of the shorter side; the middle and inner rings are 78% and
        // 56% of it.
        float radius = Math.min(width, height) * 0.4f;
        float seconds = now.get(Calendar.SECOND) + now.get(Calendar.MILLISECOND) / 1000f;
        float minutes = now.get(Calendar.MINUTE) + seconds / 60f;
        // HOUR_OF_DAY runs 0–23, so the outer ring fills once a day: at 18:00 it is 0.75 full, a
        // 270° arc.
        float hours = now.get(Calendar.HOUR_OF_DAY) + minutes / 60f;
        // The spin turns 1° per 50 ms (20° a second), which is one revolution every 18 s.
        float spin = (time / 50f) % 360;
        ring.setStyle(Paint.Style.STROKE);
        ring.setStrokeCap(Paint.Cap.ROUND);
        ring.setStrokeWidth(radius * 0.08f);
        drawRing(canvas, cx, cy, radius, hours / 24f, spin, Color.rgb(120, 80, 255));
        // The middle ring turns against the outer one at 1.5 times its speed; the inner ring turns
        // the same way at twice its speed.
        drawRing(canvas, cx, cy, radius * 0.78f, minutes / 60f, -spin * 1.5f, Color.rgb(60, 200, 255));
        drawRing(canvas, cx, cy, radius * 0.56f, seconds / 60f, spin * 2, Color.rgb(255, 90, 160));
        text.setColor(Color.WHITE);
        text.setTextAlign(Paint.Align.CENTER);
        text.setTextSize(radius * 0.22f);
        // Locale.US keeps the digits ASCII whatever the device locale is.
        canvas.drawText(String.format(Locale.US, "%02d:%02d", now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE)),
                cx, cy + radius * 0.08f, text);
    }

    /** A faint full ring and, from the spin angle, the filled fraction in its colour. */
    private void drawRing(Canvas canvas, float cx, float cy, float r, float fraction, float start, int color) {
        oval.set(cx - r, cy - r, cx + r, cy + r);
        ring.setColor(Color.argb(60, 255, 255, 255));
        canvas.drawOval(oval, ring);
        ring.setColor(color);
        // The arc starts at the spin angle, in degrees clockwise from three o'clock, and sweeps
        // the filled fraction of 360°; with useCenter false only the stroke is drawn.
        canvas.drawArc(oval, start, fraction * 360, false, ring);
    }
}
