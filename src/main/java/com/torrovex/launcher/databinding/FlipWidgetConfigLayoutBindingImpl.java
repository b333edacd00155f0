/*
 * Binds the flip widget configuration layout by scanning the view tree once, mapping each known id
 * to a fixed slot, and casting the views in chosen slots before passing them up to the abstract
 * binding's fields. The layout has no binding expressions, so the dirty flag only tracks whether a
 * rebind was requested: construction sets it, invalidateAll schedules a rebind, and
 * executeBindings clears it.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welrovan.oreo.R;
import com.torrovex.launcher.widget.WidgetsContainerView;
import com.torrovex.launcher.widget.WidgetsRecyclerView;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import androidx.databinding.ViewDataBinding;

public final class FlipWidgetConfigLayoutBindingImpl extends FlipWidgetConfigLayoutBinding {
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slot 0 is the root, so
     * ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * Holds -1 while constructing, 1 after invalidateAll, and 0 once executeBindings has run.
     */
    private long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        SparseIntArray sparseIntArray = sViewsWithIds;
        sparseIntArray.put(R.id.top_container, 1);
        sparseIntArray.put(R.id.widget_done, 2);
        sparseIntArray.put(R.id.title, 3);
        sparseIntArray.put(R.id.add_widget, 4);
        sparseIntArray.put(R.id.empty_widget_tv, 5);
        sparseIntArray.put(R.id.widget_rv, 6);
        sparseIntArray.put(R.id.widget_cfg_progress, 7);
        sparseIntArray.put(R.id.widget_edit_panel_container, 8);
        sparseIntArray.put(R.id.flip_widget_container, 9);
        sparseIntArray.put(R.id.reveal_view, 10);
        sparseIntArray.put(R.id.main_content, 11);
        sparseIntArray.put(R.id.click_to_add_msg, 12);
        sparseIntArray.put(R.id.widgets_list_view, 13);
        sparseIntArray.put(R.id.loader, 14);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There is nothing to evaluate, so running the bindings only clears the pending state.
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        // requestRebind schedules executeBindings to run later instead of running it now.
        requestRebind();
    }

    public FlipWidgetConfigLayoutBindingImpl(View view) {
        // 15 slots: the root at 0 plus the fourteen ids mapped above, numbered 1 to 14.
        this(view, ViewDataBinding.mapBindings(view, 15, null, sViewsWithIds));
    }

    private FlipWidgetConfigLayoutBindingImpl(View view, Object[] bindings) {
        super(null, view,
                (TextView) bindings[4],
                (TextView) bindings[5],
                (WidgetsContainerView) bindings[9],
                (FrameLayout) bindings[11],
                (View) bindings[10],
                (ProgressBar) bindings[7],
                (ImageView) bindings[2],
                (FrameLayout) bindings[8],
                (SwipeMenuRecyclerView) bindings[6]
        );
        this.mDirtyFlags = -1;
        // The remaining mapped views are only type-checked, not kept.
        TextView clickToAddMsg = (TextView) bindings[12];
        ProgressBar loader = (ProgressBar) bindings[14];
        TextView title = (TextView) bindings[3];
        RelativeLayout topContainer = (RelativeLayout) bindings[1];
        WidgetsRecyclerView widgetsListView = (WidgetsRecyclerView) bindings[13];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Records this binding on the root view so it can be found again from that view.
        setRootTag(view);
        invalidateAll();
    }
}
