package com.torrovex.launcher.allapps;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.torrovex.launcher.AppInfo;
import com.welrovan.oreo.R;
import com.torrovex.launcher.allapps.horizontal.AppsCustomizePagedView;

import java.util.List;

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

    public void reset() {
        mAppsCustomizePagedView.setCurrentPage(0);
    }
}
