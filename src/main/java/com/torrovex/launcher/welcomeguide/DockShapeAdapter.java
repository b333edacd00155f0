/*
 * Fills the dock-shape preview grid. Each item is a square ImageView that shows one drawable id
 * from a list supplied by the fragment. QuickSettingFragment creates the adapter, swaps its list
 * through setDrawableIds and then calls notifyDataSetChanged. Binding sizes each cell from the
 * fragment's preview image.
 */
package com.torrovex.launcher.welcomeguide;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

import java.util.ArrayList;

final class DockShapeAdapter extends RecyclerView.Adapter {
    final QuickSettingFragment quickSettingFragment;
    private ArrayList<Integer> drawableIds = new ArrayList<>();

    public DockShapeAdapter(QuickSettingFragment quickSettingFragment) {
        this.quickSettingFragment = quickSettingFragment;
    }

    /**
     * Keeps the caller's list itself rather than a copy. Later changes to that list only appear
     * after the caller notifies the adapter.
     */
    public static void setDrawableIds(DockShapeAdapter dockShapeAdapter, ArrayList arrayList) {
        dockShapeAdapter.drawableIds = arrayList;
    }

    @Override
    public final int getItemCount() {
        return this.drawableIds.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        DockShapeHolder holder = (DockShapeHolder) viewHolder;
        // Each cell's side is a quarter of the preview's measured width, to fit the four grid
        // columns. For example, an 800px-wide preview gives 200px squares. The measured width is 0
        // until the preview has been through a layout pass.
        int measuredWidth = QuickSettingFragment.getDockShapeIv(this.quickSettingFragment).getMeasuredWidth() / 4;
        ViewGroup.LayoutParams layoutParams = DockShapeHolder.getImageView(holder).getLayoutParams();
        // If the view has no layout params yet, new ones are attached so the width and height set
        // below take effect.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(-2, -2);
            DockShapeHolder.getImageView(holder).setLayoutParams(layoutParams);
        }
        layoutParams.width = measuredWidth;
        layoutParams.height = measuredWidth;
        DockShapeHolder.getImageView(holder).setImageResource(this.drawableIds.get(position).intValue());
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for its layout params but not attached to it. The layout's
        // root must be an ImageView for this cast.
        return new DockShapeHolder((ImageView) LayoutInflater.from(this.quickSettingFragment.getContext()).inflate(R.layout.quick_setting_dock_shape_item_iv, viewGroup, false));
    }
}
