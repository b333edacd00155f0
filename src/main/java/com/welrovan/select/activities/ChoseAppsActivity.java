/*
 * Lets the user check launcher apps, returned as ComponentKeys. startForResult packs the
 * preselected keys, a hidden-apps string, a title and a maximum into extras, and onCreate reads
 * them back. It then lists the activities that resolve the main launcher intent, leaving out
 * hidden ones, sorts them by label and shows them in a four-column grid. selectedApps is the state
 * shared by the adapter's binding and toggle; each tap goes through toggle, and the cancel and OK
 * buttons are given to click dispatchers.
 */
package com.welrovan.select.activities;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.midelor.compat.ComponentKey;
import com.welrovan.oreo.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dispatch2.ClickDispatcher;
import app.dispatch2.ClickDispatcher3;
import selectapps.AppItemHolder;
import user.UserUtils;

/**
 * Picks launcher apps as ComponentKeys: the apps the launcher shows (hidden apps left out), the
 * given ones checked, at most the given count. OK returns selectedApps as "intent_key_apps".
 */
public class ChoseAppsActivity extends AppCompatActivity {
    /**
     * Extra keys shared by startForResult, which writes them, and onCreate, which reads them.
     */
    public static final String EXTRA_SELECTED = "extra_selected_keys";
    public static final String EXTRA_HIDDEN = "extra_hidden_apps";
    public static final String EXTRA_TITLE = "extra_title";
    public static final String EXTRA_MAX = "extra_max_count";

    /**
     * Replaced by the incoming list when one was passed; otherwise starts empty.
     */
    public ArrayList<ComponentKey> selectedApps = new ArrayList<>();
    public final List<ResolveInfo> apps = new ArrayList<>();
    public int maxCount;

    public static void startForResult(Activity activity, ArrayList<ComponentKey> selected, String hiddenApps,
            String title, int requestCode, int maxCount) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_SELECTED, selected);
        intent.putExtra(EXTRA_HIDDEN, hiddenApps);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MAX, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_apps);
        Intent intent = getIntent();
        ArrayList<ComponentKey> selected = intent.getParcelableArrayListExtra(EXTRA_SELECTED);
        if (selected != null) {
            selectedApps = selected;
        }
        // Without the extra the limit is Integer.MAX_VALUE, in effect no limit.
        maxCount = intent.getIntExtra(EXTRA_MAX, Integer.MAX_VALUE);
        String hidden = intent.getStringExtra(EXTRA_HIDDEN);
        ((TextView) findViewById(R.id.chose_apps_title)).setText(intent.getStringExtra(EXTRA_TITLE));

        PackageManager pm = getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        for (ResolveInfo info : pm.queryIntentActivities(main, 0)) {
            // flattenToString gives "package/class", so an entry "com.a/com.a.Main;" in the hidden
            // string hides that activity.
            String flat = new ComponentName(info.activityInfo.packageName, info.activityInfo.name).flattenToString();
            // Hidden apps are stored as "package/activity;" entries.
            if (hidden == null || !hidden.contains(flat + ";")) {
                apps.add(info);
            }
        }
        // Sorted by each app's loaded label.
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));

        RecyclerView list = findViewById(R.id.chose_apps_list);
        list.setLayoutManager(new GridLayoutManager(this, 4));
        list.setAdapter(new RecyclerView.Adapter<AppItemHolder>() {
            @Override
            public int getItemCount() {
                return apps.size();
            }

            @Override
            public AppItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new AppItemHolder(getLayoutInflater().inflate(R.layout.app_select_apps_item, parent, false));
            }

            @Override
            public void onBindViewHolder(AppItemHolder holder, int position) {
                ResolveInfo info = apps.get(position);
                // The key is rebuilt on each bind with the current user, so it matches the keys
                // toggle stores.
                ComponentKey key = keyOf(info);
                holder.titleView.setText(info.loadLabel(getPackageManager()));
                holder.iconView.setImageDrawable(info.loadIcon(getPackageManager()));
                // Set on every bind, so a recycled holder never keeps the previous app's check.
                holder.checkView.setImageResource(selectedApps.contains(key) ? R.drawable.app_check : R.drawable.app_uncheck);
                // The lambda holds this holder, so toggle updates only the visible row without
                // notifying the adapter.
                holder.itemView.setOnClickListener(v -> toggle(key, holder));
            }
        });

        findViewById(R.id.chose_apps_cancel).setOnClickListener(new ClickDispatcher3(this, 9));
        findViewById(R.id.chose_apps_ok).setOnClickListener(new ClickDispatcher(this, 10));
    }

    static ComponentKey keyOf(ResolveInfo info) {
        return new ComponentKey(new ComponentName(info.activityInfo.packageName, info.activityInfo.name),
                UserUtils.currentUser());
    }

    /** Checks or unchecks an app; a new check past the maximum is refused with a toast. */
    void toggle(ComponentKey key, AppItemHolder holder) {
        // Unchecking is always allowed, even when the maximum is reached.
        if (selectedApps.contains(key)) {
            selectedApps.remove(key);
        } else if (selectedApps.size() >= maxCount) {
            Toast.makeText(this, getString(R.string.chose_apps_max, maxCount), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selectedApps.add(key);
        }
        // Redraws only this row's mark from the updated list.
        holder.checkView.setImageResource(selectedApps.contains(key) ? R.drawable.app_check : R.drawable.app_uncheck);
    }
}
