/*
 * Holds the three views of one preview item and hands them to DockPreviewAdapter through static
 * getters; the adapter decides which icon view to fill.
 */
package com.torrovex.launcher.setting.dock;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

final class DockPreviewHolder extends RecyclerView.ViewHolder {
    private final TextView mPreviewTextIcon;
    private final ImageView mPreviewIcon;
    private final FrameLayout mPreviewContent;

    public DockPreviewHolder(DockPreviewAdapter dockAdapter, View view) {
        super(view);
        this.mPreviewTextIcon = (TextView) view.findViewById(R.id.dock_preview_text_icon);
        this.mPreviewIcon = (ImageView) view.findViewById(R.id.dock_preview_icon);
        this.mPreviewContent = (FrameLayout) view.findViewById(R.id.dock_preview_item_content);
        // With exactly seven dock icons, both icon views shrink to 80 percent to fit the narrower
        // columns, while other counts keep full size. The count is read only once, when the holder
        // is created.
        if (DockPreviewAdapter.getIcons(dockAdapter).size() == 7) {
            this.mPreviewTextIcon.setScaleX(0.8f);
            this.mPreviewTextIcon.setScaleY(0.8f);
            this.mPreviewIcon.setScaleX(0.8f);
            this.mPreviewIcon.setScaleY(0.8f);
        }
    }

    /**
     * Static getters let the adapter reach the holder's private views.
     */
    public static FrameLayout getPreviewContent(DockPreviewHolder holder) {
        return holder.mPreviewContent;
    }

    public static ImageView getPreviewIcon(DockPreviewHolder holder) {
        return holder.mPreviewIcon;
    }

    public static TextView getPreviewTextIcon(DockPreviewHolder holder) {
        return holder.mPreviewTextIcon;
    }
}
