/*
 * Concrete binding for the clock layout. It finds four views by id plus the root, but keeps none
 * of them in fields, and only tracks a dirty flag that executeBindings clears.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrovan.oreo.R;

import androidx.databinding.ViewDataBinding;

public final class ClockFreeStyleTextClockLayoutBindingImpl extends ClockFreeStyleTextClockLayoutBinding {
    /**
     * Four view ids take slots 1 to 4. Slot 0 stays free for the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts as -1, so the binding counts as pending until its first rebind.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.text_clock_bg, 1);
        sViewsWithIds.put(R.id.text_clock_date, 2);
        sViewsWithIds.put(R.id.text_clock_time, 3);
        sViewsWithIds.put(R.id.text_clock_fg, 4);
    }

    public ClockFreeStyleTextClockLayoutBindingImpl(View rootView) {
        // 5 slots: one for the root and one per id in sViewsWithIds.
        this(rootView, ViewDataBinding.mapBindings(rootView, 5, null, sViewsWithIds));
    }

    private ClockFreeStyleTextClockLayoutBindingImpl(View rootView, Object[] bindings) {
        // Passes 0 as the flag. None of the mapped views is kept.
        super(null, rootView, 0);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on rootView so it can be recovered from the view.
        setRootTag(rootView);
        // Sets the flag to 1 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag means pending, including -1.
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
            // No expressions exist in this layout, so only the flag is reset.
            mDirtyFlags = 0;
        }
    }
}
