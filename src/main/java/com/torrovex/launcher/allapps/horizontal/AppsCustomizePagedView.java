/*
 * Lays the drawer's apps out as pages of CellLayout grids. updatePageCountsAndInvalidateData reads
 * the grid size from the settings and grows or shrinks the set of pages to fit. It then clears and
 * refills each page from the shared AlphabeticalAppsList, and keeps the current page in range.
 */
package com.torrovex.launcher.allapps.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torrovex.launcher.AppInfo;
import com.torrovex.launcher.BubbleTextView;
import com.torrovex.launcher.CellLayout;
import com.torrovex.launcher.Launcher;
import com.torrovex.launcher.PagedView;
import com.torrovex.launcher.allapps.AlphabeticalAppsList;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.welrovan.oreo.R;

import java.util.ArrayList;

/** The drawer's pages: the apps in label order, a grid of icons per page. */
public class AppsCustomizePagedView extends PagedView {
    private FrameLayout mParentView;
    private AlphabeticalAppsList mApps;

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPageIndicatorViewId = R.id.apps_customize_page_indicator;
    }

    public void setParentView(FrameLayout parent) {
        mParentView = parent;
    }

    public FrameLayout getParentView() {
        return mParentView;
    }

    public void setAppsList(AlphabeticalAppsList apps) {
        mApps = apps;
    }

    /** Lays the apps out again on as many pages as they need. */
    public void updatePageCountsAndInvalidateData() {
        ArrayList<AppInfo> apps = mApps == null ? new ArrayList<>() : mApps.getApps();
        // The drawer grid is a setting (rows x columns, 5 x 4 unless changed).
        int columns = LauncherPrefs.getDrawerGridColumn(getContext());
        int rows = LauncherPrefs.getDrawerGridRow(getContext());
        int perPage = columns * rows;
        // Rounds up, with at least one page even when there are no apps. For example, 4 columns by
        // 5 rows hold 20 per page, so 41 apps need (41 + 19) / 20 = 3 pages.
        int pages = Math.max(1, (apps.size() + perPage - 1) / perPage);
        // Pages are removed from the end so that the remaining ones keep their order.
        while (getChildCount() > pages) {
            removeViewAt(getChildCount() - 1);
        }
        // Pages that are kept only get a new grid when the setting has changed.
        for (int p = 0; p < getChildCount(); p++) {
            CellLayout page = (CellLayout) getChildAt(p);
            if (page.getCountX() != columns || page.getCountY() != rows) {
                page.setGridSize(columns, rows);
            }
        }
        while (getChildCount() < pages) {
            CellLayout page = new CellLayout(getContext());
            page.setGridSize(columns, rows);
            addView(page);
        }
        Launcher launcher = Launcher.getLauncher(getContext());
        for (int p = 0; p < pages; p++) {
            CellLayout page = (CellLayout) getChildAt(p);
            // Every icon is built anew, so the order always matches the sorted list.
            page.removeAllViews();
            for (int i = p * perPage; i < Math.min(apps.size(), (p + 1) * perPage); i++) {
                // The position within the page gives the cell. For example, with 4 columns, app 27
                // on page 1 has rank 7 and goes to column 3, row 1.
                int rank = i - p * perPage;
                BubbleTextView icon = new BubbleTextView(getContext());
                icon.applyFromApplicationInfo(apps.get(i));
                icon.applyIconLayout(BubbleTextView.DISPLAY_ALL_APPS);
                icon.setOnClickListener(launcher::onClick);
                icon.setOnLongClickListener(launcher);
                page.addViewToCellLayout(icon, -1, i, new CellLayout.LayoutParams(rank % columns, rank / columns, 1, 1), true);
            }
        }
        // When pages were removed, the view moves to the last page that still exists.
        if (mCurrentPage >= pages) {
            setCurrentPage(pages - 1);
        }
        updatePageIndicator();
    }
}
