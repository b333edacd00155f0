/*
 * Applies a widget's new cell position and span. It moves the host view in its CellLayout, writes
 * the same values into the view's layout params and the ItemInfo so view and model agree, lays the
 * views out again, and then saves the ItemInfo to the database.
 */
package com.torrovex.launcher;

public final class WidgetResizeTask implements Runnable {
    public final com.torrovex.launcher.Workspace workspace;
    public final com.torrovex.launcher.CellLayout layout;
    public final int[] pos;
    public final int spanX;
    public final int spanY;
    public final com.torrovex.launcher.LauncherAppWidgetHostView widgetHostView;
    public final com.torrovex.launcher.ItemInfo info;
    public final com.torrovex.launcher.flip.FlipWidgetView flipWidgetView;

    public WidgetResizeTask(com.torrovex.launcher.Workspace workspace, com.torrovex.launcher.CellLayout layout, com.torrovex.launcher.LauncherAppWidgetHostView widgetHostView, int[] pos, int spanX, int spanY, com.torrovex.launcher.ItemInfo info, com.torrovex.launcher.flip.FlipWidgetView flipWidgetView) {
        this.workspace = workspace;
        this.layout = layout;
        this.widgetHostView = widgetHostView;
        this.pos = pos;
        this.spanX = spanX;
        this.spanY = spanY;
        this.info = info;
        this.flipWidgetView = flipWidgetView;
    }

    @Override
    public final void run() {
        boolean swipeGesture = Workspace.mSwipeGestureOn;
        // pos must hold at least two entries, x then y. The host view's layout params must be
        // CellLayout.LayoutParams, or the cast below throws.
        int cellX = pos[0];
        int cellY = pos[1];
        layout.onMove(widgetHostView, cellX, cellY, spanX, spanY);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) widgetHostView.getLayoutParams();
        // For pos {1, 2} and spans 2 by 3, the params and the info both end with cellX 1, cellY 2,
        // spanX 2 and spanY 3.
        lp.cellHSpan = spanX;
        lp.cellVSpan = spanY;
        lp.cellX = cellX = pos[0];
        lp.cellY = cellY = pos[1];
        info.spanX = spanX;
        info.spanY = spanY;
        info.cellX = cellX;
        info.cellY = cellY;
        flipWidgetView.updateAppWidgetSize(null, 0, 0, 0, 0);
        flipWidgetView.requestLayout();
        layout.requestLayout();
        widgetHostView.requestLayout();
        // The flag is cleared only after the real cell values are written and before the child is
        // measured.
        lp.useTmpCoords = false;
        layout.getShortcutsAndWidgets().measureChild(widgetHostView);
        workspace.mLauncher.getModelWriter().updateItemInDatabase(info);
    }
}
