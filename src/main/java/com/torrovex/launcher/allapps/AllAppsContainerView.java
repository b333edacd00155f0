package com.torrovex.launcher.allapps;

import android.content.ComponentName;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.torrovex.launcher.AppInfo;
import com.torrovex.launcher.BubbleTextView;
import com.torrovex.launcher.ItemInfo;
import com.torrovex.launcher.Launcher;
import com.torrovex.launcher.LauncherAppState;
import com.torrovex.launcher.setting.LauncherPrefs;
import com.torrovex.launcher.util.PackageUserKey;
import com.torrovex.launcher.util.WordLocaleUtils;
import com.welrovan.oreo.R;
import com.torrovex.launcher.allapps.horizontal.AppsCustomizePagedView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.tasks.DispatchRunnable2;
import drawer.DrawerStyleUtil;
import favorites.FavoriteEntry;
import favorites.FavoritesStore;

/**
 * The app drawer: every launchable app in label order, page by page ("horizontal" drawer style) or
 * in one grid that scrolls down ("vertical", "vertical_section" with a header per first letter),
 * under a row of the most-used apps while that section is on.
 */
public class AllAppsContainerView extends FrameLayout {
    /** The drawer pages scroll sideways (the "horizontal" drawer style). */
    public static boolean mIsHorizontalDrawer = true;

    public final AlphabeticalAppsList mApps = new AlphabeticalAppsList();
    public AppsCustomizePagedView mAppsCustomizePagedView;
    private String mDrawerStyle;
    private LinearLayout mRecentRow;
    private LinearLayout mVerticalList;

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mAppsCustomizePagedView = findViewById(R.id.apps_customize_pane_content);
        mRecentRow = findViewById(R.id.apps_recent_row);
        mVerticalList = findViewById(R.id.apps_vertical_list);
        mAppsCustomizePagedView.setAppsList(mApps);
        mApps.setUpdateListener(this::onAppsUpdated);
        applySettings();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        LauncherAppState.getInstance(getContext()).getFavoritesStore().listeners.add(this);
        onRecentChange();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        LauncherAppState.getInstance(getContext()).getFavoritesStore().listeners.remove(this);
    }

    /** Reads the drawer settings (style, background, most-used row) and lays the apps out by them. */
    public void applySettings() {
        mDrawerStyle = LauncherPrefs.getString(getContext(), R.string.default_drawer_style_orientation, "ui_drawer_style");
        mIsHorizontalDrawer = "horizontal".equals(mDrawerStyle);
        findViewById(R.id.apps_customize_pane).setVisibility(mIsHorizontalDrawer ? VISIBLE : GONE);
        findViewById(R.id.apps_vertical_scroll).setVisibility(mIsHorizontalDrawer ? GONE : VISIBLE);
        setBackgroundColor(DrawerStyleUtil.getDrawerBgColor(getContext()));
        onAppsUpdated();
    }

    /** The apps changed: the shown drawer and the most-used row are laid out again. */
    private void onAppsUpdated() {
        if (mIsHorizontalDrawer) {
            mAppsCustomizePagedView.updatePageCountsAndInvalidateData();
        } else {
            int columns = LauncherPrefs.getDrawerGridColumn(getContext());
            boolean sections = "vertical_section".equals(mDrawerStyle);
            mVerticalList.removeAllViews();
            LinearLayout row = null;
            String section = "";
            for (AppInfo app : mApps.getApps()) {
                String latin = WordLocaleUtils.getIntance().getFirstLetter(String.valueOf(app.title));
                String letter = sections && !latin.isEmpty() ? latin.substring(0, 1).toUpperCase() : "";
                if (!letter.equals(section)) {
                    section = letter;
                    row = null;
                    TextView header = new TextView(getContext());
                    header.setText(letter);
                    header.setTextColor(LauncherPrefs.getInt(getContext(), R.color.allapps_icon_text_color, "ui_drawer_color"));
                    int pad = (int) (8 * getResources().getDisplayMetrics().density);
                    header.setPadding(2 * pad, pad, 2 * pad, 0);
                    mVerticalList.addView(header);
                }
                if (row == null || row.getChildCount() == columns) {
                    row = new LinearLayout(getContext());
                    row.setWeightSum(columns);
                    mVerticalList.addView(row);
                }
                addIcon(row, app);
            }
        }
        updateMostApps();
    }

    private void addIcon(LinearLayout row, AppInfo app) {
        Launcher launcher = Launcher.getLauncher(getContext());
        BubbleTextView icon = new BubbleTextView(getContext());
        icon.applyFromApplicationInfo(app);
        icon.applyIconLayout(BubbleTextView.DISPLAY_ALL_APPS);
        icon.setOnClickListener(launcher::onClick);
        icon.setOnLongClickListener(launcher);
        row.addView(icon, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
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
        updateIconBadges(this, updatedBadges, new PackageUserKey(null));
    }

    private static void updateIconBadges(View view, Set<?> updatedBadges, PackageUserKey key) {
        if (view instanceof BubbleTextView && view.getTag() instanceof ItemInfo
                && key.updateFromItemInfo((ItemInfo) view.getTag()) && updatedBadges.contains(key)) {
            ((BubbleTextView) view).applyBadgeState((ItemInfo) view.getTag());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                updateIconBadges(((ViewGroup) view).getChildAt(i), updatedBadges, key);
            }
        }
    }

    /** The most-used row: one row of the most launched apps, shown only while its setting is on. */
    public void updateMostApps() {
        int columns = LauncherPrefs.getDrawerGridColumn(getContext());
        ArrayList<AppInfo> apps = mApps.getPredictedApps();
        mRecentRow.removeAllViews();
        mRecentRow.setWeightSum(columns);
        for (int i = 0; i < Math.min(columns, apps.size()); i++) {
            addIcon(mRecentRow, apps.get(i));
        }
        boolean enabled = LauncherPrefs.getBooleanCustomDefault(getContext(), "pref_enable_recent_apps_section", false);
        mRecentRow.setVisibility(enabled && !apps.isEmpty() ? VISIBLE : GONE);
    }

    public void reset() {
        mAppsCustomizePagedView.setCurrentPage(0);
    }

    /** The launch counts changed: the apps by count, most launched first, go to the most-used row. */
    public void onRecentChange() {
        FavoritesStore store = LauncherAppState.getInstance(getContext()).getFavoritesStore();
        ArrayList<FavoriteEntry> entries;
        synchronized (store.favorites) {
            entries = new ArrayList<>(store.favorites);
        }
        entries.sort((a, b) -> a.count != b.count ? Integer.compare(b.count, a.count) : Long.compare(b.lastAccess, a.lastAccess));
        ArrayList<ComponentName> top = new ArrayList<>();
        for (FavoriteEntry entry : entries) {
            top.add(entry.componentName);
        }
        // told from the launch counter's and the model's threads too: the views change on the main one.
        // Kind 7 shows the row before it hands the new apps in, so the row is shown again after it;
        // the rest of the drawer stays as it is.
        post(() -> {
            new DispatchRunnable2(7, this, top).run();
            updateMostApps();
        });
    }

    /** Apps were installed or removed: the drawer is laid out again. */
    public void onAppInstallChange() {
        post(this::onAppsUpdated);
    }

    /** A tap on the drawer (ActionClickListener kind 4) goes back to its first page. */
    public static void handleClick(AllAppsContainerView container) {
        container.reset();
    }
}
