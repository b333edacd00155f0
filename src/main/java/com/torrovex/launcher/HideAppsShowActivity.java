/*
 * Shows the installed activities listed in "pref_hide_apps" as a grid and starts whichever one is
 * tapped. onCreate fills mApps through loadApps, binds the grid to HiddenAppsAdapter, and on a
 * fresh start does one of three things: it opens the app picker when started with EXTRA_CHOOSE, it
 * posts NoHiddenAppsPrompt when nothing is hidden, or it posts HiddenAppsGesturePrompt when the
 * gesture is not set. The picker's result is expanded into activity entries, stored back, and
 * reloaded into mApps. The adapter reads mApps by position, so mApps must be rebuilt before
 * notifyDataSetChanged is called.
 */
package com.torrovex.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.torrovex.launcher.setting.LauncherPrefs;
import com.welrovan.oreo.R;
import com.welrovan.select.activities.SelectAppsActivity;

import java.util.ArrayList;

import util.ThemeUtils;

/**
 * The hidden apps: the apps the user took out of the drawer ("pref_hide_apps", "package/activity;"
 * entries), shown here to be started; from the settings it first lets the user pick them. Once apps
 * are hidden, offers to open this screen by a two-finger swipe up until that gesture is set.
 */
public class HideAppsShowActivity extends BaseActivity {
    /**
     * gestureSet compares the stored "pref_guesture_two_fingers_up" value against this value to
     * decide whether the gesture is already set up.
     */
    static final String GESTURE_SHOW_HIDDEN_APPS = "13";
    /** Set by the settings' entry: the screen opens the app picker for the apps to hide. */
    static final String EXTRA_CHOOSE = "extra_choose_hidden_apps";
    /**
     * The request code that onActivityResult matches before it reads the picker's selection.
     */
    static final int REQUEST_CHOOSE = 1;

    /**
     * The hidden activities that are still installed, in stored order; grid positions index
     * straight into this list, both in the adapter and in the click listener.
     */
    final ArrayList<ComponentName> mApps = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hide_apps_show);
        setTitle(R.string.hidden_apps_title);
        setupWindowInsets(findViewById(R.id.hide_apps_root), true);
        // The list is loaded before the adapter is attached, so the first layout already has its
        // items and the correct empty state.
        loadApps();
        GridView grid = findViewById(R.id.hide_apps_grid);
        // When mApps is empty the adapter count is 0, so the GridView shows this view in place of
        // the grid.
        grid.setEmptyView(findViewById(R.id.hide_apps_empty));
        grid.setAdapter(new HiddenAppsAdapter());
        grid.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes mApps directly, which matches HiddenAppsAdapter.getItem for the
            // same position.
            Intent intent = AppInfo.makeLaunchIntent(mApps.get(position));
            try {
                startActivity(intent);
            } catch (RuntimeException e) {
                // The app went away since the list was made.
            }
        });
        // When savedInstanceState is non-null the activity is being recreated, and this check
        // keeps the picker or a prompt from opening a second time. The branches are exclusive: the
        // picker takes precedence, then the empty-list prompt, then the gesture prompt.
        if (savedInstanceState == null && getIntent().getBooleanExtra(EXTRA_CHOOSE, false)) {
            // from the settings: the apps to hide are picked, the hidden ones preselected
            startActivityForResult(new Intent(this, SelectAppsActivity.class)
                    .putExtra("extra_title", getString(R.string.pref_hide_apps))
                    .putParcelableArrayListExtra("extra_selected", mApps), REQUEST_CHOOSE);
        } else if (mApps.isEmpty()) {
            // Posting to the grid runs the prompt later on the UI thread, after onCreate has
            // returned.
            grid.post(new NoHiddenAppsPrompt(this));
        } else if (!gestureSet()) {
            grid.post(new HiddenAppsGesturePrompt(this));
        }
    }

    /**
     * The gesture counts as set only when the stored value equals GESTURE_SHOW_HIDDEN_APPS; the
     * empty default never matches.
     */
    private boolean gestureSet() {
        return GESTURE_SHOW_HIDDEN_APPS.equals(
                LauncherPrefs.getStringCustomDefault(this, "pref_guesture_two_fingers_up", ""));
    }

    private void loadApps() {
        // Clearing first makes each call a full replacement, so reloading after a pick does not
        // duplicate entries.
        mApps.clear();
        for (String entry : ThemeUtils.initStringData(
                LauncherPrefs.getStringCustomDefault(this, "pref_hide_apps", ""))) {
            ComponentName cn = ComponentName.unflattenFromString(entry);
            // Entries that fail to unflatten, or whose activity is no longer installed, are
            // skipped; the stored string can therefore hold more entries than the grid shows.
            if (cn != null && isInstalled(cn)) {
                mApps.add(cn);
            }
        }
    }

    /** The picked packages' apps are hidden: stored, listed here, and left out of the home screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHOOSE && resultCode == RESULT_OK) {
            StringBuilder hidden = new StringBuilder();
            // The picker returns package names, and each package expands to all of its launcher
            // activities; a package with two launcher activities adds two "package/activity;"
            // entries. The whole setting is rewritten, so any package left unpicked is no longer
            // hidden.
            for (String pkg : data.getStringArrayListExtra("extra_selected")) {
                for (ResolveInfo ri : AllAppsList.queryLauncherActivities(this, pkg)) {
                    hidden.append(new ComponentName(pkg, ri.activityInfo.name).flattenToString()).append(';');
                }
            }
            // The selection is stored first, then the model is reloaded, and then mApps is rebuilt
            // from the stored string before the grid is told its data changed.
            LauncherPrefs.putString(this, "pref_hide_apps", hidden.toString());
            LauncherAppState.getInstance(this).getModel().forceReload();
            loadApps();
            GridView grid = findViewById(R.id.hide_apps_grid);
            ((BaseAdapter) grid.getAdapter()).notifyDataSetChanged();
            // The gesture is offered only when at least one app is now hidden and the gesture is
            // not yet set.
            if (!mApps.isEmpty() && !gestureSet()) {
                grid.post(new HiddenAppsGesturePrompt(this));
            }
        }
    }

    private boolean isInstalled(ComponentName cn) {
        try {
            // getActivityInfo throws NameNotFoundException for a component that is not installed,
            // which is turned into false here.
            getPackageManager().getActivityInfo(cn, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    final class HiddenAppsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return mApps.size();
        }

        @Override
        public Object getItem(int position) {
            return mApps.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are just positions, so they are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused only when it is a BubbleTextView; otherwise a new one is
            // made.
            BubbleTextView icon = convertView instanceof BubbleTextView ? (BubbleTextView) convertView
                    : new BubbleTextView(HideAppsShowActivity.this);
            PackageManager pm = getPackageManager();
            try {
                ActivityInfo info = pm.getActivityInfo(mApps.get(position), 0);
                icon.setIcon(info.loadIcon(pm));
                icon.setText(info.loadLabel(pm));
            } catch (PackageManager.NameNotFoundException e) {
                icon.setIcon(null);
                icon.setText(mApps.get(position).getPackageName());
            }
            icon.setTextColor(0xFF212121);
            icon.setShadow(false);
            // The 96 dp minimum height is converted to pixels for the current display density.
            icon.setMinHeight(Utilities.pxFromDp(96, getResources().getDisplayMetrics()));
            return icon;
        }
    }
}
