/*
 * Dispatches on taskIndex. Index 0 leaves spring-loaded mode after 500 ms, index 1 derives
 * BubbleTextView.dimmedColor, index 2 focuses the widgets view, and any other index binds all
 * widgets. The colour path takes a vibrant wallpaper colour, may blend it with the drawer
 * background, then picks the candidate with the highest contrast against it.
 */
package com.torrovex.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.TextUtils;

import com.torrovex.launcher.util.OsUtil;

import java.util.Collections;

import androidx.core.graphics.ColorUtils;
import androidx.palette.graphics.Palette;

import drawer.DrawerStyleUtil;

final class Launcher$22 implements Runnable {
    public final int taskIndex;
    final Launcher launcher;

    public Launcher$22(int taskIndex, Launcher launcher) {
        this.taskIndex = taskIndex;
        this.launcher = launcher;
    }

    @Override
    public final void run() {
        Launcher launcher = this.launcher;
        switch (this.taskIndex) {
            case 0:
                launcher.exitSpringLoadedDragModeDelayed(500, null, true);
                return;
            case 1:
                int drawerBgColor = DrawerStyleUtil.getDrawerBgColor(launcher);
                int alpha = Color.alpha(drawerBgColor);
                Palette wallpaperPalette = OsUtil.getWallpaperPalette(launcher);
                // With no wallpaper palette, the drawer background colour itself becomes the base
                // for the contrast search.
                int vibrantColor = drawerBgColor;
                if (wallpaperPalette != null) {
                    int darkPopulation = 0;
                    int lightPopulation = 0;
                    // Weigh the wallpaper swatches by whether white text is readable on them
                    for (Palette.Swatch swatch :
                            Collections.unmodifiableList(wallpaperPalette.getSwatches())) {
                        // ColorUtils.calculateContrast rejects a translucent background, so the
                        // swatch is made opaque first. Against -1 (opaque white), a black swatch
                        // scores 21 and counts as dark, while a white swatch scores 1 and counts
                        // as light.
                        if (ColorUtils.calculateContrast(-1, ColorUtils.setAlphaComponent(swatch.getRgb(), 255))
                                >= 2.0d) {
                            darkPopulation += swatch.getPopulation();
                        } else {
                            lightPopulation += swatch.getPopulation();
                        }
                    }
                    // This fallback is used when the palette has no vibrant swatch. It is opaque
                    // black when dark pixels outnumber light ones; otherwise, including a tie, it
                    // is opaque white.
                    vibrantColor =
                            wallpaperPalette.getVibrantColor(
                                    darkPopulation > lightPopulation ? -16777216 : -1);
                    if (!TextUtils.equals(
                            DrawerStyleUtil.getDrawerBgColorStyle(launcher),
                            "Blur wallpaper")) {
                        // Outside the "Blur wallpaper" style, a 20x20 bitmap is filled with the
                        // vibrant colour and the drawer background is drawn over it at its own
                        // alpha. The vibrant colour of that blend replaces the old value, which
                        // stays as the fallback.
                        Bitmap createBitmap =
                                Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas();
                        canvas.setBitmap(createBitmap);
                        canvas.drawColor(vibrantColor);
                        canvas.drawColor(
                                Color.argb(
                                        alpha,
                                        Color.red(drawerBgColor),
                                        Color.green(drawerBgColor),
                                        Color.blue(drawerBgColor)));
                        Palette.Builder scanner = Palette.from(createBitmap);
                        scanner.clearFilters();
                        vibrantColor = scanner.generate().getVibrantColor(vibrantColor);
                    }
                }
                int[] candidateColors = {
                    -15013911, -15017751, -15021591, -15026455, -15031575,
                    -15038999, -15044375, -15048727, -15058968, -14877697,
                    -14881537, -14885377, -14891265, -14896129, -14898945,
                    -14904833, -14910465, -14915329, -14927105, -14930945
                };
                // The base is made opaque because calculateContrast requires an opaque background.
                int argb =
                        Color.argb(
                                255,
                                Color.red(vibrantColor),
                                Color.green(vibrantColor),
                                Color.blue(vibrantColor));
                BubbleTextView.dimmedColor = -16535553;
                double maxContrast = 0.0d;
                // The strict comparison keeps the earliest candidate on a tie. The value set just
                // above is only a starting point, replaced by the first candidate whose contrast
                // exceeds 0.
                for (int i = 0; i < 20; i++) {
                    int candidate = candidateColors[i];
                    double contrast =
                            ColorUtils.calculateContrast(candidate, argb);
                    if (contrast > maxContrast) {
                        BubbleTextView.dimmedColor = candidate;
                        maxContrast = contrast;
                    }
                }
                // When the chosen colour contrasts with opaque black at less than 3:1,
                // rulerViewHighColor becomes opaque white; otherwise it is left unchanged.
                if (ColorUtils.calculateContrast(
                                BubbleTextView.dimmedColor,
                                -16777216)
                        < 3.0d) {
                    BubbleTextView.rulerViewHighColor = -1;
                    return;
                }
                return;
            case 2:
                launcher.mWidgetsView.requestFocus();
                return;
            default:
                launcher.bindAllWidgets(launcher.mAllWidgets);
                return;
        }
    }
}
