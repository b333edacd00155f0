/*
 * Creates the widget themes item binding from an inflated tree. It passes the two ImageViews in
 * slots 1 and 2 to the base and keeps the FrameLayout root in mboundView0. invalidateAll marks one
 * dirty bit and schedules a rebind, and executeBindings only clears that bit, since nothing is
 * bound.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.welrovan.oreo.R;

import androidx.databinding.ViewDataBinding;

public final class WidgetThemesItemLayoutBindingImpl extends WidgetThemesItemLayoutBinding {


    /**
     * The root FrameLayout from slot 0. Its tag is cleared in the constructor before setRootTag
     * runs.
     */
    private final android.widget.FrameLayout mboundView0;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.selected, 2);
    }

    public WidgetThemesItemLayoutBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 3, null, sViewsWithIds));
    }

    // Receives the views that mapBindings found in the layout, indexed by binding slot.
    private WidgetThemesItemLayoutBindingImpl(View root, Object[] bindings) {
        // iv takes slot 1 and selected takes slot 2, matching the IDs in sViewsWithIds.
        super(null, root, (ImageView) bindings[1], (ImageView) bindings[2]);

        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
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
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
