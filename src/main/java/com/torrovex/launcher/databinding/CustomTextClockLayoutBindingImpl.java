/*
 * Concrete binding for the text clock layout. It finds one view by id and the root, keeps neither
 * in a field, and tracks one dirty flag.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrovan.oreo.R;

import androidx.databinding.ViewDataBinding;

public final class CustomTextClockLayoutBindingImpl extends CustomTextClockLayoutBinding {
    /**
     * One id, in slot 1. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 keeps the binding pending until executeBindings first runs.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.text_clock_bg, 1);
    }

    public CustomTextClockLayoutBindingImpl(View rootView) {
        // 2 slots: the root and the single mapped id.
        this(rootView, ViewDataBinding.mapBindings(rootView, 2, null, sViewsWithIds));
    }

    private CustomTextClockLayoutBindingImpl(View rootView, Object[] bindings) {
        // Flag 0. The view in slot 1 is looked up but not kept.
        super(null, rootView, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(rootView);
        // Dirties the binding and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value, including the starting -1, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There is nothing to apply, so a rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
