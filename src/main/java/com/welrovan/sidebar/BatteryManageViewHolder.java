/*
 * RecyclerView holder for a BatteryManageView, its root view and a context; the constructor only
 * passes itemView up, so whoever creates it must fill these fields before use.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.sidebar.view.BatteryManageView;

public final class BatteryManageViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public Context context;
    public BatteryManageView batteryView;

    public BatteryManageViewHolder(View itemView) {
        super(itemView);
    }
}
