package com.torrovex.launcher.appbadge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;
import com.torrovex.launcher.AppInfo;
import com.torrovex.launcher.BaseActivity;
import com.torrovex.launcher.LauncherAppState;
import com.torrovex.launcher.applock.ToolbarInsetsListener;
import com.torrovex.launcher.setting.LauncherPrefs;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import window.WindowUtils;

public class SetMoreAppsShowBadgeActivity extends BaseActivity {
    private Context mContext;
    private ArrayList<AppInfo> mApps;
    private BadgeAppListAdapter mAdapter;
    private RecyclerView mMoreAppsList;
    private final ArrayList<String> mSelectedPkgs = new ArrayList<>();

    public static void startMoreAppsActivity(Context context, List<AppInfo> selectedApps) {
        Intent intent = new Intent(context, SetMoreAppsShowBadgeActivity.class);
        ArrayList<String> packageNames = new ArrayList<>();
        if (!(selectedApps == null || selectedApps.isEmpty())) {
            for (AppInfo app : selectedApps) {
                if (app.componentName != null) {
                    packageNames.add(app.componentName.getPackageName());
                }
            }
        }

        // Required when the context is not an Activity, such as an application context, or
        // startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Holds the package of each given app with a non-null componentName; null or empty input
        // sends an empty list.
        intent.putStringArrayListExtra("extra_app_list", packageNames);
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_more_apps_show_badge);
        final Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            final ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
                actionBar.setDisplayShowTitleEnabled(true);
            }
        }

        WindowUtils.applyWindowStyle(true, this);

        mContext = getApplicationContext();
        // Sort a shallow copy so the model's shared list keeps its own order.
        mApps = (ArrayList<AppInfo>) LauncherAppState.getInstance(this).getModel().mBgAllAppsList.data.clone();

        // Selections are stored as package names joined by ";". An empty value means nothing is
        // selected. This must load before sorting, because the comparator reads mSelectedPkgs.
        String selectedPackages = LauncherPrefs.getStringCustomDefault(mContext, "pref_show_badge_app", "");
        if (!TextUtils.isEmpty(selectedPackages)) {
            String[] split = selectedPackages.split(";");
            for (int i = 0; i < split.length; i++) {
                mSelectedPkgs.add(split[i]);
            }
        }

        // Sort the apps
        Collections.sort(mApps, new AppTitleComparator(this));

        // The adapter gets the sorted copy, so selected apps appear at the top.
        mAdapter = new BadgeAppListAdapter(mContext, true, mApps);
        mAdapter.updateChargeState(true);

        mMoreAppsList = findViewById(R.id.more_badge_apps_list);
        mMoreAppsList.setLayoutManager(new LinearLayoutManager(this));
        mMoreAppsList.setAdapter(mAdapter);

        // Only sent while this flag is true, and an unset flag counts as true. setPackage limits
        // delivery to this app.
        if (LauncherPrefs.getBooleanCustomDefault(mContext, "pref_first_enable_permission", true)) {
            Intent intentPermiss = new Intent("com.welrovan.oreo.action_register_notification_listener");
            intentPermiss.setPackage(getPackageName());
            sendBroadcast(intentPermiss);
        }

        final View toolbarContainer = findViewById(R.id.toolbar_container);
        ViewCompat.setOnApplyWindowInsetsListener(getWindow().getDecorView(), new ToolbarInsetsListener(toolbarContainer));
    }

    @Override
    public final void setupWindowInsets(final View container, boolean systemUiVisibility) {
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns the live list, not a copy, so the comparator sees the loaded selections.
     */
    public static ArrayList getSelectedPkgs(SetMoreAppsShowBadgeActivity activity) {
        return activity.mSelectedPkgs;
    }
}
