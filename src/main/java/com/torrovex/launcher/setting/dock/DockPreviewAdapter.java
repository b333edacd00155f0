/*
 * Feeds the dock preview grid with one item per icon in the map, using the adapter position as the
 * key into both the icon map and the folder-flag map. Folder positions show their icon as the
 * background of an ImageView; other positions show it as the top compound drawable of a TextView.
 * DockPreviewHolder supplies the views and reads the icon count through getIcons.
 */
package com.torrovex.launcher.setting.dock;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;
import com.torrovex.launcher.Utilities;

import java.util.HashMap;
import java.util.Map;

public final class DockPreviewAdapter extends RecyclerView.Adapter {

    private final Map<Integer, Drawable> mIcons;
    private final DockBgSettingActivity mContext;
    /**
     * Stays empty until setFolders is called, so every position is drawn as a plain icon.
     */
    private Map<Integer, Boolean> mDockFolders = new HashMap<>();

    public DockPreviewAdapter(
            DockBgSettingActivity context, Map<Integer, Drawable> icons) {
        this.mContext = context;
        this.mIcons = icons;
    }

    /**
     * Lets DockPreviewHolder check the icon count when a holder is created.
     */
    public static Map getIcons(DockPreviewAdapter adapter) {
        return adapter.mIcons;
    }

    @Override
    public final int getItemCount() {
        return this.mIcons.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DockPreviewHolder dockHolder = (DockPreviewHolder) holder;
        // containsKey comes first so that a missing key never unboxes a null Boolean.
        if (this.mDockFolders.containsKey(position)
                && this.mDockFolders.get(position)) {
            // The cast only works while the content frame is the root of the item layout, because
            // the grid assigns its own params to that root.
            GridLayoutManager.LayoutParams params =
                    (GridLayoutManager.LayoutParams)
                            DockPreviewHolder.getPreviewContent(dockHolder).getLayoutParams();
            int topMargin = Utilities.pxFromDp(0.0f, this.mContext.getResources().getDisplayMetrics());
            params.topMargin = topMargin;
            DockPreviewHolder.getPreviewContent(dockHolder).setLayoutParams(params);
            DockPreviewHolder.getPreviewIcon(dockHolder).setBackgroundDrawable(this.mIcons.get(position));
            return;
        }
        // setCompoundDrawables uses the drawable's current bounds, so icons need their bounds set
        // before they reach the adapter.
        DockPreviewHolder.getPreviewTextIcon(dockHolder).
                setCompoundDrawables(null, this.mIcons.get(position), null, null);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DockPreviewHolder(this,
                LayoutInflater.from(this.mContext).inflate(R.layout.dock_preview_item, parent, false));
    }

    public final void setFolders(Map<Integer, Boolean> folders) {
        this.mDockFolders = folders;
    }
}
