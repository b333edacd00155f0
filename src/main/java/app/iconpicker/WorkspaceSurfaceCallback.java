/*
 * Draws a preview grid of launchable app icons onto a translucent SurfaceView placed above the
 * rest of the window. Surface creation and every surface change trigger a full redraw. Each redraw
 * clears the canvas, asks the package manager for launcher activities and lays out at most the
 * first 20 icons, four per row. cleanUp sets a flag that makes later redraws return at once, and
 * it detaches this callback from the holder.
 */
package app.iconpicker;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.List;

import constraints.TrackerReceiver;

/**
 * Draws the home-screen preview over the wallpaper: the launchable apps' icons in a 4-column grid
 * on the transparent workspace surface, redrawn whenever the surface changes.
 */
public final class WorkspaceSurfaceCallback implements SurfaceHolder.Callback {
    /**
     * COLUMNS times ROWS caps the icons drawn at 20; any further apps are left out.
     */
    private static final int COLUMNS = 4;
    private static final int ROWS = 5;
    public final SurfaceView surfaceView;
    public final Context context;
    /** Receiver of immediate workspace updates, when one is registered. */
    public TrackerReceiver receiver;
    /**
     * Set only by cleanUp, and checked first in draw so that nothing is drawn after release.
     */
    private boolean released;

    public WorkspaceSurfaceCallback(SurfaceView surfaceView, Context context) {
        this.surfaceView = surfaceView;
        this.context = context;
        // Z-order on top plus a TRANSLUCENT format let the cleared pixels show whatever lies
        // beneath the surface.
        surfaceView.setZOrderOnTop(true);
        surfaceView.getHolder().setFormat(android.graphics.PixelFormat.TRANSLUCENT);
    }

    private void draw(SurfaceHolder holder) {
        if (released) {
            return;
        }
        // lockCanvas gives null when the surface is not ready, and then nothing is drawn.
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            // CLEAR mode wipes the previous frame to fully transparent pixels, so icons from an
            // earlier layout do not linger.
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            PackageManager pm = context.getPackageManager();
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            List<ResolveInfo> apps = pm.queryIntentActivities(launcher, 0);
            int cellWidth = canvas.getWidth() / COLUMNS;
            // Dividing by ROWS + 1 leaves one row-height empty at the bottom. For a 1080x1920
            // canvas, cellWidth is 270, cellHeight is 320 and size is 270*3/5 = 162. So icon 5
            // sits at left 270+54 = 324 and top 320+79 = 399.
            int cellHeight = canvas.getHeight() / (ROWS + 1);
            int size = Math.min(cellWidth, cellHeight) * 3 / 5;
            for (int i = 0; i < apps.size() && i < COLUMNS * ROWS; i++) {
                Drawable icon = apps.get(i).loadIcon(pm);
                int left = (i % COLUMNS) * cellWidth + (cellWidth - size) / 2;
                int top = (i / COLUMNS) * cellHeight + (cellHeight - size) / 2;
                icon.setBounds(left, top, left + size, top + size);
                icon.draw(canvas);
            }
        } finally {
            // Posting in finally releases the canvas lock even when loading or drawing an icon
            // throws.
            holder.unlockCanvasAndPost(canvas);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        draw(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        draw(holder);
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /** Stops drawing and lets go of the surface. */
    public void cleanUp() {
        released = true;
        surfaceView.getHolder().removeCallback(this);
    }
}
