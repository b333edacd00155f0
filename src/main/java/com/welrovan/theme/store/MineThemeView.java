/*
 * Keeps a list of ThemeItem rows for a four-column grid bound to a ClockBinder. refreshThemes
 * rebuilds the list from scratch every time, so the row order is fixed: index 0 is the "more"
 * cell, index 1 the default theme, and the theme folders follow. onCreate must run before update
 * or refreshThemes, because it creates mAdapter. It also registers a receiver for the uninstall
 * and apply actions, which onDestroy removes. mApplyThemePkg decides which row is marked, and
 * uninstallTheme relies on index 1 being the default theme.
 */
package com.welrovan.theme.store;

import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import dispatch.ClockBinder;
import themedata.ThemeItem;
import util.FileUtils;
import util.ThemeUtils;

/**
 * "My themes" page: a "find more" cell, the launcher's own default theme, then each downloaded
 * theme folder under ThemeUtils.themePath. The applied one is marked; removing it applies the
 * default theme again (ApplyThemeTask, after its wallpaper is set). A theme folder is one that
 * holds wallpaper.jpg or wallpaper.png.
 */
public class MineThemeView extends TabView {
    public final Context mContext;
    public final ArrayList mThemeDataList = new ArrayList();
    /**
     * Maps each package name to its list index from index 1 on, so the "more" cell at 0 is never
     * in it; if a later row repeats a package name, it overwrites the earlier index.
     */
    public final HashMap<String, Integer> mApplyMap = new HashMap<>();
    public String mApplyThemePkg;
    public boolean mApplying;
    /**
     * Package whose wallpaper is still being decoded; refresh clears it.
     */
    public String mWallpaperPending;
    public ClockBinder mAdapter;
    public RecyclerView mRecyclerView;
    public ThemeActionReceiver mReceiver;

    public MineThemeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public static void setApplying(MineThemeView view, boolean applying) {
        view.mApplying = applying;
    }

    public static ClockBinder getThemeAdapter(MineThemeView view) {
        return view.mAdapter;
    }

    /** True while the wallpaper of the theme with this package is still being set. */
    public boolean needApplyWallpaper(String packageName) {
        return packageName != null && packageName.equals(mWallpaperPending);
    }

    @Override
    public void setApply(String packageName) {
        mApplyThemePkg = packageName;
    }

    @Override
    public void onCreate() {
        mAdapter = new ClockBinder(mContext, mThemeDataList);
        mRecyclerView = new RecyclerView(mContext);
        mRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
        mRecyclerView.setAdapter(mAdapter);
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mReceiver = new ThemeActionReceiver(this);
        IntentFilter filter = new IntentFilter("uninstall_theme");
        filter.addAction(mContext.getPackageName() + ".ACTION_APPLY_THEME");
        // Registered as not exported, so broadcasts from other apps are not delivered to it.
        androidx.core.content.ContextCompat.registerReceiver(mContext, mReceiver, filter, androidx.core.content.ContextCompat.RECEIVER_NOT_EXPORTED);
        refreshThemes();
    }

    @Override
    public void update() {
        refreshThemes();
    }

    @Override
    public void onDestroy() {
        if (mReceiver != null) {
            // Nulled so that a second onDestroy does not unregister again, which would throw
            // IllegalArgumentException.
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /** Rebuilds the list from the theme folder, marking the applied theme. */
    public void refreshThemes() {
        mThemeDataList.clear();
        mApplyMap.clear();
        ThemeItem more = new ThemeItem();
        // This first cell gets no package name, which is why the marking loop below starts at
        // index 1.
        more.name = mContext.getString(R.string.theme_page_empty);
        mThemeDataList.add(more);
        ThemeItem defaultTheme = new ThemeItem();
        defaultTheme.name = mContext.getString(R.string.theme_default_name);
        defaultTheme.packageName = defaultTheme.key = mContext.getPackageName();
        defaultTheme.appName = defaultTheme.name;
        defaultTheme.isInstalled = true;
        mThemeDataList.add(defaultTheme);
        // A null themePath, or a directory that cannot be listed (listFiles returns null), leaves
        // only the two fixed rows.
        File[] folders = ThemeUtils.themePath == null ? null : new File(ThemeUtils.themePath).listFiles();
        if (folders != null) {
            for (File folder : folders) {
                if (new File(folder, "wallpaper.jpg").isFile() || new File(folder, "wallpaper.png").isFile()) {
                    ThemeItem item = new ThemeItem();
                    item.name = folder.getName();
                    item.themeName = item.name;
                    // A folder theme uses its folder name as package, key and app name, so this
                    // name is what mApplyThemePkg and uninstallTheme compare against.
                    item.packageName = item.key = item.appName = item.name;
                    item.isFileTheme = true;
                    item.isInstalled = true;
                    mThemeDataList.add(item);
                }
            }
        }
        boolean found = false;
        for (int i = 1; i < mThemeDataList.size(); i++) {
            ThemeItem item = (ThemeItem) mThemeDataList.get(i);
            mApplyMap.put(item.packageName, i);
            // The match ignores case, and only the first matching row is marked; found stops any
            // later ones.
            if (!found && mApplyThemePkg != null && mApplyThemePkg.equalsIgnoreCase(item.packageName)) {
                item.selected = item.isApplied = found = true;
            }
        }
        // When no row matches, because no package is stored or its folder is gone, the default row
        // is marked; mApplyThemePkg is filled in only when it was null, so an unmatched name stays
        // as it is.
        if (!found) {
            defaultTheme.selected = defaultTheme.isApplied = true;
            if (mApplyThemePkg == null) {
                mApplyThemePkg = defaultTheme.packageName;
            }
        }
        mAdapter.updateSelection();
        mAdapter.notifyDataSetChanged();
    }

    /** Called once the default theme's wallpaper is set (DispatchRunnable 3). */
    public void refresh() {
        mWallpaperPending = null;
        refreshThemes();
    }

    /**
     * Deletes the downloaded theme's folder. When it was the applied theme, the default theme (list
     * index 1) is applied again, after its wallpaper when it has one.
     */
    public static void uninstallTheme(MineThemeView view, String packageName, int position, String name) {
        if (TextUtils.isEmpty(name) || ThemeUtils.themePath == null) {
            return;
        }
        // themePath is joined by plain concatenation, so it must end with a separator; e.g.
        // "/x/themes/" + "Blue" gives "/x/themes/Blue".
        File folder = new File(ThemeUtils.themePath + name);
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                // Entries are deleted before the folder itself, because File.delete removes only
                // empty directories.
                FileUtils.deleteFile(file.getPath());
            }
        }
        folder.delete();
        if (packageName != null && packageName.equalsIgnoreCase(view.mApplyThemePkg)) {
            ThemeItem defaultTheme = (ThemeItem) view.mThemeDataList.get(1);
            if (defaultTheme.wallpaperPath != null && new File(defaultTheme.wallpaperPath).isFile()) {
                // The decode runs on a new thread with mWallpaperPending set, so
                // needApplyWallpaper answers true for the default package until refresh clears it.
                view.mWallpaperPending = defaultTheme.packageName;
                new Thread(new WallpaperDecodeTask(view, defaultTheme.wallpaperPath)).start();
            }
            // Posted to the view's message queue, so ApplyThemeTask runs after this method
            // returns.
            view.post(new ApplyThemeTask(view));
        } else {
            // Removing a theme that is not applied only rebuilds the list.
            view.refreshThemes();
        }
    }
}
