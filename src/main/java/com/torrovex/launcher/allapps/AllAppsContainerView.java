package com.torrovex.launcher.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.torrovex.launcher.AppInfo;
import com.torrovex.launcher.BubbleTextView;
import com.torrovex.launcher.CellLayout;
import com.torrovex.launcher.ItemInfo;
import com.torrovex.launcher.util.PackageUserKey;
import com.welrovan.oreo.R;
import com.torrovex.launcher.allapps.horizontal.AppsCustomizePagedView;

import java.util.List;
import java.util.Set;

/** The app drawer: every launchable app, page by page, in label order. */
public class AllAppsContainerView extends FrameLayout {
    /** The drawer pages scroll sideways (the only drawer style this build has). */
    public static boolean mIsHorizontalDrawer = true;

    public final AlphabeticalAppsList mApps = new AlphabeticalAppsList();
    public AppsCustomizePagedView mAppsCustomizePagedView;

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAppsCustomizePagedView = findViewById(R.id.apps_customize_pane_content);
        mAppsCustomizePagedView.setAppsList(mApps);
        mApps.setUpdateListener(mAppsCustomizePagedView::updatePageCountsAndInvalidateData);
    }

    public void setApps(List<AppInfo> apps) {
        mApps.setApps(apps);
    }

    public void addApps(List<AppInfo> apps) {
        mApps.addOrUpdateApps(apps);
    }

    public void updateApps(List<AppInfo> apps) {
        mApps.addOrUpdateApps(apps);
    }

    public void removeApps(List<AppInfo> apps) {
        mApps.removeApps(apps);
    }

    /** Drawer icons of the packages whose notification counts changed show the new counts. */
    public void updateIconBadges(Set<?> updatedBadges) {
        PackageUserKey key = new PackageUserKey(null);
        for (int p = 0; p < mAppsCustomizePagedView.getChildCount(); p++) {
            ViewGroup icons = ((CellLayout) mAppsCustomizePagedView.getChildAt(p)).getShortcutsAndWidgets();
            for (int i = 0; i < icons.getChildCount(); i++) {
                View icon = icons.getChildAt(i);
                if (icon instanceof BubbleTextView && icon.getTag() instanceof ItemInfo
                        && key.updateFromItemInfo((ItemInfo) icon.getTag()) && updatedBadges.contains(key)) {
                    ((BubbleTextView) icon).applyBadgeState((ItemInfo) icon.getTag());
                }
            }
        }
    }

    /** Lays the drawer pages out again, so a change of the most-used apps shows. */
    public void updateMostApps() {
        if (mAppsCustomizePagedView != null) {
            mAppsCustomizePagedView.updatePageCountsAndInvalidateData();
        }
    }

    public void reset() {
        mAppsCustomizePagedView.setCurrentPage(0);
    }

    /** The most-used apps changed (a launch was counted): the pages are laid out again. */
    public void onRecentChange() {
        mAppsCustomizePagedView.updatePageCountsAndInvalidateData();
    }

    /** Apps were installed or removed: the pages are laid out again. */
    public void onAppInstallChange() {
        mAppsCustomizePagedView.updatePageCountsAndInvalidateData();
    }

    /** A tap on the drawer (ActionClickListener kind 4) goes back to its first page. */
    public static void handleClick(AllAppsContainerView container) {
        container.reset();
    }
}
