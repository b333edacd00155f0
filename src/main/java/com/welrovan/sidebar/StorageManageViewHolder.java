/*
 * RecyclerView holder for a StorageManageView, a context and its root view; the constructor sets
 * none of them, so the creator must assign them before binding.
 */
package com.welrovan.sidebar;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.sidebar.view.StorageManageView;

public final class StorageManageViewHolder extends RecyclerView.ViewHolder {
    public StorageManageView storageView;
    public Context context;
    public View rootView;

    public StorageManageViewHolder(View itemView) {
        super(itemView);
    }
}
