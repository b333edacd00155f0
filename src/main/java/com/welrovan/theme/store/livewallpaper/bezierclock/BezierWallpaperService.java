/*
 * Draws an analog clock with curved hands over a background image. The base class supplies the
 * background path from the prefs and calls draw about every 40 ms. Each frame draws the dial ring
 * and then the hour, minute and second hands from the current wall-clock time. The wallpaper name
 * is read from the prefs on every frame and drawn below the dial. One Paint and one Path are
 * reused for every stroke.
 */
package com.welrovan.theme.store.livewallpaper.bezierclock;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.welrovan.theme.store.livewallpaper.CanvasWallpaperService;

import java.util.Calendar;

/**
 * Bezier clock live wallpaper: over the downloaded background ("bezier_clock_wallpaper_background_path")
 * an analog clock whose hour, minute and second hands are curved cubic Bezier strokes, with the
 * wallpaper's name ("bezier_clock_live_wallpaper_name") under it.
 */
public class BezierWallpaperService extends CanvasWallpaperService {
    /**
     * The ring and all three hands share this paint; drawHand changes its colour and width, so
     * draw resets both before the ring on each frame.
     */
    private final Paint hand = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint text = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Reused for each hand and reset before every curve, so no allocation per frame.
     */
    private final Path path = new Path();

    @Override
    protected String backgroundPath(SharedPreferences prefs) {
        return prefs.getString("bezier_clock_wallpaper_background_path", null);
    }

    @Override
    protected void draw(Canvas canvas, int width, int height, long time) {
        // Hands follow the wall clock, not the engine's uptime passed in as time.
        Calendar now = Calendar.getInstance();
        float cx = width / 2f;
        float cy = height / 2f;
        // On a 1080×1920 surface the dial radius is 1080 × 0.35 = 378 px.
        float radius = Math.min(width, height) * 0.35f;
        hand.setStyle(Paint.Style.STROKE);
        hand.setStrokeCap(Paint.Cap.ROUND);
        hand.setColor(Color.WHITE);
        hand.setStrokeWidth(radius * 0.02f);
        canvas.drawCircle(cx, cy, radius, hand);
        // Milliseconds are included so all three hands sweep smoothly instead of ticking.
        float seconds = now.get(Calendar.SECOND) + now.get(Calendar.MILLISECOND) / 1000f;
        float minutes = now.get(Calendar.MINUTE) + seconds / 60f;
        // HOUR runs 0–11, so hours / 12 is a fraction of a turn: at 3:30, hours = 3.5, which gives
        // about 0.29 of a turn, or 105°.
        float hours = now.get(Calendar.HOUR) + minutes / 60f;
        drawHand(canvas, cx, cy, hours / 12f, radius * 0.5f, radius * 0.06f, Color.WHITE);
        drawHand(canvas, cx, cy, minutes / 60f, radius * 0.8f, radius * 0.04f, Color.WHITE);
        drawHand(canvas, cx, cy, seconds / 60f, radius * 0.9f, radius * 0.015f, Color.rgb(255, 140, 60));
        // Read on every frame, so a new name appears without reloading the engine.
        String name = prefs().getString("bezier_clock_live_wallpaper_name", null);
        if (name != null) {
            text.setColor(Color.WHITE);
            text.setTextAlign(Paint.Align.CENTER);
            text.setTextSize(radius * 0.15f);
            canvas.drawText(name, cx, cy + radius * 1.3f, text);
        }
    }

    /** One hand from the centre at the fraction of a turn, bent into an S by its two control points. */
    private void drawHand(Canvas canvas, float cx, float cy, float turn, float length, float widthPx, int color) {
        // Turn 0 points straight up; y is negated because screen y grows downward. Turn 0.25 gives
        // (1, 0), pointing right.
        double angle = turn * 2 * Math.PI;
        float dx = (float) Math.sin(angle);
        float dy = (float) -Math.cos(angle);
        float bend = length * 0.15f;
        path.reset();
        path.moveTo(cx, cy);
        // The control points lie at one third and two thirds along the hand and are pushed to
        // opposite sides along the perpendicular (−dy, dx) by 15% of the length, which bends the
        // hand into an S.
        path.cubicTo(cx + dx * length / 3 - dy * bend, cy + dy * length / 3 + dx * bend,
                cx + dx * length * 2 / 3 + dy * bend, cy + dy * length * 2 / 3 - dx * bend,
                cx + dx * length, cy + dy * length);
        hand.setColor(color);
        hand.setStrokeWidth(widthPx);
        canvas.drawPath(path, hand);
    }
}
