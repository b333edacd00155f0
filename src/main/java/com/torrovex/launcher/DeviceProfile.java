/*
 * Computes pixel sizes once, in the constructor, from the display metrics, the grid settings in
 * inv and the user's scale preferences. Width and height are the display's short and long sides,
 * ordered by the requested orientation. Icon, hotseat, cell and folder-cell sizes are then derived
 * in that order, and each later size builds on earlier ones.
 */
package com.torrovex.launcher;

import android.content.Context;
import android.util.DisplayMetrics;

import com.torrovex.launcher.setting.LauncherPrefs;

/**
 * Sizes of the launcher for one orientation, in px. Icon sizes include the user's icon scale
 * ("ui_desktop_icon_scale", "ui_drawer_icon_scale"); label sizes are the base sizes, and the
 * user's label scales are iconTextSizeScale / allAppsIconTextSizeScale.
 */
public class DeviceProfile {
    public final InvariantDeviceProfile inv;
    public final boolean isLandscape;
    public final int widthPx;
    public final int heightPx;

    public int iconSizePx;
    public int iconTextSizePx;
    public float iconTextSizeScale;
    public int iconDrawablePaddingPx;
    public int allAppsIconSizePx;
    public int allAppsIconTextSizePx;
    public float allAppsIconTextSizeScale;
    public int hotseatIconSizePx;
    public int hotseatBarHeightPx;
    public int edgeMarginPx;
    public int cellWidthPx;
    public int cellHeightPx;
    public int folderCellWidthPx;
    public int folderCellHeightPx;

    public DeviceProfile(Context context, InvariantDeviceProfile inv, boolean isLandscape) {
        this.inv = inv;
        this.isLandscape = isLandscape;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int w = dm.widthPixels;
        int h = dm.heightPixels;
        // The sides are chosen by the isLandscape flag, not by the current rotation: 1080 by 2280
        // metrics give 2280 by 1080 for landscape and 1080 by 2280 for portrait.
        widthPx = isLandscape ? Math.max(w, h) : Math.min(w, h);
        heightPx = isLandscape ? Math.min(w, h) : Math.max(w, h);

        float desktopScale = LauncherPrefs.getFloatCustomDefault(context, "ui_desktop_icon_scale");
        float drawerScale = LauncherPrefs.getFloatCustomDefault(context, "ui_drawer_icon_scale");
        iconTextSizeScale = LauncherPrefs.getFloatCustomDefault(context, "ui_desktop_text_size");
        allAppsIconTextSizeScale = LauncherPrefs.getFloatCustomDefault(context, "ui_drawer_text_size");

        edgeMarginPx = Utilities.pxFromDp(8, dm);
        // The scale is applied after the dp conversion and then rounded, so an icon that converts
        // to 144 px gives 158 px with desktopScale 1.1.
        iconSizePx = Math.round(Utilities.pxFromDp(inv.iconSize, dm) * desktopScale);
        allAppsIconSizePx = Math.round(Utilities.pxFromDp(inv.iconSize, dm) * drawerScale);
        hotseatIconSizePx = Math.round(Utilities.pxFromDp(inv.hotseatIconSize, dm) * desktopScale);
        // Label sizes are not scaled here, and the drawer label size starts equal to the desktop
        // one.
        iconTextSizePx = Utilities.pxFromSp(inv.iconTextSize, dm);
        allAppsIconTextSizePx = iconTextSizePx;
        iconDrawablePaddingPx = Utilities.pxFromDp(4, dm);
        // The hotseat height grows with the scaled hotseat icon.
        hotseatBarHeightPx = hotseatIconSizePx + 2 * edgeMarginPx + Utilities.pxFromDp(16, dm);

        // Cells share what is left after the hotseat and the edge margins, using integer division.
        // heightPx 2280 with hotseat 232 and margin 24 leaves 2280-232-48 = 2000, which over 5
        // rows gives 400.
        int workspaceHeight = heightPx - hotseatBarHeightPx - 2 * edgeMarginPx;
        cellWidthPx = (widthPx - 2 * edgeMarginPx) / inv.numColumns;
        cellHeightPx = workspaceHeight / inv.numRows;
        folderCellWidthPx = iconSizePx + 2 * edgeMarginPx;
        // Leaves room for two label lines of the unscaled text size.
        folderCellHeightPx = iconSizePx + iconDrawablePaddingPx + iconTextSizePx * 2 + edgeMarginPx;
    }
}
