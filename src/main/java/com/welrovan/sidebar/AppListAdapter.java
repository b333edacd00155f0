/*
 * Feeds a list view from the cleaner activity's mAppsListItem, binding each SidebarItem's label,
 * formatted size, icon and checked state into a recycled row. It also wires the row and its info
 * button to per-item listeners. The list is read live on every call, so the activity must notify
 * the adapter after changing it.
 */
package com.welrovan.sidebar;

import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.oreo.R;

import java.util.List;

public final class AppListAdapter extends BaseAdapter {
    public final CleanerActivity activity;

    public AppListAdapter(CleanerActivity mainActivity) {
        super();
        this.activity = mainActivity;
    }

    public final int getCount() {
        List localItemLists = activity.mAppsListItem;
        return localItemLists.size();
    }

    /**
     * Returns the boxed position rather than the item, and every id is 0, so callers that need the
     * data must index mAppsListItem themselves.
     */
    public final Object getItem(int i) {
        return Integer.valueOf(i);
    }

    public final long getItemId(int i) {
        return 0L;
    }

    public final View getView(int i, View v, ViewGroup parent) {
        AppViewHolder holder;

        CleanerActivity activity = this.activity;
        // A fresh row is inflated only when no recycled view is offered; its child lookups are
        // cached in the tag so later rebinds skip findViewById.
        if (v == null) {
            v = LayoutInflater.from(activity.getBaseContext())
                    .inflate(R.layout.temp_list_uninstall_item, null);
            holder = new AppViewHolder();
            holder.rootView = v;
            holder.nameView = (TextView) v.findViewById(R.id.app_name);
            holder.sizeView = (TextView) v.findViewById(R.id.app_size);
            holder.iconView = (ImageView) v.findViewById(R.id.app_icon);
            holder.checkBox = (CheckBox) v.findViewById(R.id.item_check);
            holder.infoButton = (ImageView) v.findViewById(R.id.app_info);
            v.setTag(holder);
        } else {
            holder = (AppViewHolder) v.getTag();
        }
        SidebarItem item = activity.mAppsListItem.get(i);
        ((TextView) holder.nameView).setText(item.label);
        String size = Formatter.formatFileSize(activity, item.size);
        ((TextView) holder.sizeView).setText(
                size.contains("kB") ? size.replace("kB", "KB") : size
        );
        holder.iconView.setImageDrawable(item.icon);
        holder.checkBox.setChecked(item.checked);
        // Listeners are recreated on every bind so that a recycled row acts on the item now at
        // this position, not on the one it first showed.
        holder.infoButton.setOnTouchListener(new AppInfoTouchListener(this, item));

        holder.rootView.setOnClickListener(new listener.ThemeClickListener(2, this, item));
        return v;
    }

}
