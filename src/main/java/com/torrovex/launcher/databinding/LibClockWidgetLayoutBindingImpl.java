/*
 * Binds the clock widget layout: the constructor looks up the root and two AnalogClock views by
 * resource ID, hands them to the base binding, then marks the binding dirty. No variables or
 * expressions are bound, so executeBindings only clears the dirty flag that invalidateAll sets.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AnalogClock;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrovan.oreo.R;

import androidx.databinding.ViewDataBinding;

public final class LibClockWidgetLayoutBindingImpl extends LibClockWidgetLayoutBinding {


    /**
     * Maps view IDs to slots in the array mapBindings returns; slot 0 is the root, so the IDs
     * start at 1.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.analog_clock_dail, 1);
        sViewsWithIds.put(R.id.analog_clock, 2);
    }

    public LibClockWidgetLayoutBindingImpl(View root) {
        // The size 3 must exceed the highest slot in sViewsWithIds, which is 2.
        this(root, ViewDataBinding.mapBindings(root, 3, null, sViewsWithIds));
    }

    // Receives the views that mapBindings found in the layout, indexed by binding slot.
    private LibClockWidgetLayoutBindingImpl(View root, Object[] bindings) {
        super(null, root, (AnalogClock) bindings[2], (AnalogClock) bindings[1], (ConstraintLayout) bindings[0]);

        this.analogClockRoot.setTag(null);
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
