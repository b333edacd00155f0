package com.torrovex.launcher;

import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;

import com.torrovex.launcher.setting.LauncherPrefs;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The launcher's grid and icon sizes that do not depend on the orientation: rows and columns of
 * the workspace (setting "ui_desktop_grid_layout", "rows x columns"), dock size and icon size.
 */
public class InvariantDeviceProfile {
    static final int DEFAULT_ROWS = 4;
    static final int DEFAULT_COLUMNS = 4;
    private static final Pattern GRID = Pattern.compile("(\\d+)\\D+(\\d+)");

    public int numRows;
    public int numColumns;
    /** Cells of the dock, the all-apps button included. */
    public int numHotseatIcons = 5;
    /** The dock cell that holds the all-apps button. */
    public int hotseatAllAppsRank = 2;
    /** Icon and label sizes in dp. */
    public float iconSize = 54;
    public float iconTextSize = 13;
    public float hotseatIconSize = 54;
    /** The size icon bitmaps are made at, in px. */
    public int iconBitmapSize;
    public int fillResIconDpi;

    private DeviceProfile mPortraitProfile;
    private DeviceProfile mLandscapeProfile;

    public InvariantDeviceProfile(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        iconBitmapSize = Utilities.pxFromDp(iconSize, dm);
        fillResIconDpi = dm.densityDpi;
        reloadGrid(context);
    }

    /** Reads the grid setting; "5 x 4" gives 5 rows and 4 columns. */
    public void reloadGrid(Context context) {
        numRows = DEFAULT_ROWS;
        numColumns = DEFAULT_COLUMNS;
        String grid = LauncherPrefs.getStringCustomDefault(context, "ui_desktop_grid_layout", null);
        if (grid != null) {
            Matcher m = GRID.matcher(grid);
            if (m.find()) {
                numRows = Integer.parseInt(m.group(1));
                numColumns = Integer.parseInt(m.group(2));
            }
        }
        mPortraitProfile = null;
        mLandscapeProfile = null;
    }

    /** The profile for the context's current orientation and size. */
    public DeviceProfile getDeviceProfile(Context context) {
        boolean landscape = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        if (landscape) {
            if (mLandscapeProfile == null) {
                mLandscapeProfile = new DeviceProfile(context, this, true);
            }
            return mLandscapeProfile;
        }
        if (mPortraitProfile == null) {
            mPortraitProfile = new DeviceProfile(context, this, false);
        }
        return mPortraitProfile;
    }

    public boolean isAllAppsButtonRank(int rank) {
        return rank == hotseatAllAppsRank;
    }
}
