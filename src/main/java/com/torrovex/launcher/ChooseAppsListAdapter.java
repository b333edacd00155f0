/*
 * List adapter that shows each app in mInfos as an icon-and-title row, inflating rows with
 * mContext.
 */
package com.torrovex.launcher;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.oreo.R;

import java.util.ArrayList;

final class ChooseAppsListAdapter extends BaseAdapter {
    /**
     * The caller sets both fields after construction; getCount and getView dereference mInfos, so
     * it must be assigned before the list is shown.
     */
    Launcher mContext;
    ArrayList<AppInfo> mInfos;

    public final int getCount() {
        return this.mInfos.size();
    }

    public final Object getItem(int position) {
        return this.mInfos.get(position);
    }

    public final long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        // Inflates icon_text_item only when no recycled row is offered; a recycled row is rebound
        // in place.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mContext).inflate(R.layout.icon_text_item, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.icon);
        TextView textView = (TextView) convertView.findViewById(R.id.text);
        AppInfo appInfo = this.mInfos.get(position);
        imageView.setImageBitmap(appInfo.iconBitmap);
        textView.setText(appInfo.title);
        return convertView;
    }

    public ChooseAppsListAdapter() {}
}
