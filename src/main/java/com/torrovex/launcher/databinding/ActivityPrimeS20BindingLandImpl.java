/*
 * Concrete binding over the same base class that finds the layout's views by id, exposes four of
 * them and keeps one dirty flag. Its id table, slot layout and flag handling match
 * ActivityPrimeS20BindingImpl, so a rebind only clears the flag.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

import androidx.databinding.ViewDataBinding;

public final class ActivityPrimeS20BindingLandImpl extends ActivityPrimeS20Binding {
    /**
     * View id to array slot. Slot 0 is kept for the root, so the ten ids use slots 1 to 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1 so the binding counts as pending until its first executeBindings.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.launcher_vip, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.page_indicator, 4);
        sViewsWithIds.put(R.id.one_time_buy_container, 5);
        sViewsWithIds.put(R.id.year_sub_container, 6);
        sViewsWithIds.put(R.id.year_sub_textview, 7);
        sViewsWithIds.put(R.id.sub_msg, 8);
        sViewsWithIds.put(R.id.top_divide, 9);
        sViewsWithIds.put(R.id.progress, 10);
    }

    public ActivityPrimeS20BindingLandImpl(View rootView) {
        // 11 slots: the root plus the ten table entries. A new entry needs a larger count here.
        this(rootView, ViewDataBinding.mapBindings(rootView, 11, null, sViewsWithIds));
    }

    private ActivityPrimeS20BindingLandImpl(View rootView, Object[] bindings) {
        // Keeps slots 2, 5, 3 and 0 in the base fields. The views in slots 1, 4 and 6 to 10 are
        // found but not stored.
        super(null, rootView, (TextView) bindings[2], (TextView) bindings[5], (RecyclerView) bindings[3], (ConstraintLayout) bindings[0]);
        // Removes the layout tag from the root. setRootTag then attaches this binding to rootView.
        this.root.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Nonzero, including -1, means a rebind is still owed.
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
        // Runs after the lock is released and only schedules the rebind.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // With no expressions in the layout, executing the bindings does nothing beyond
            // clearing the flag.
            mDirtyFlags = 0;
        }
    }
}
