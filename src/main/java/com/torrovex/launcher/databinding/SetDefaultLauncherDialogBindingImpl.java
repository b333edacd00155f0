/*
 * Creates the dialog binding. mapBindings fills an eight-slot array from the root plus the seven
 * IDs in sViewsWithIds, four of those views go to the base fields, and the constructor ends by
 * calling invalidateAll. Because the layout binds no expressions, executeBindings only zeroes
 * mDirtyFlags.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrovan.oreo.R;

import androidx.databinding.ViewDataBinding;

public final class SetDefaultLauncherDialogBindingImpl extends SetDefaultLauncherDialogBinding {


    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces it with 1, and
     * executeBindings clears it to 0, which hasPendingBindings reads as nothing pending.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.bottom_container, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.message, 3);
        sViewsWithIds.put(R.id.latter, 4);
        sViewsWithIds.put(R.id.set_default, 5);
        sViewsWithIds.put(R.id.not_show, 6);
        sViewsWithIds.put(R.id.logo, 7);
    }

    public SetDefaultLauncherDialogBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 8, null, sViewsWithIds));
    }

    // Receives the views that mapBindings found in the layout, indexed by binding slot.
    private SetDefaultLauncherDialogBindingImpl(View root, Object[] bindings) {
        // Slots 4, 7, 6 and 5 hold the views for latter, logo, notShow and setDefault, in the base
        // constructor's argument order.
        super(null, root, (TextView) bindings[4], (FrameLayout) bindings[7], (CheckBox) bindings[6], (TextView) bindings[5]);

        ((ConstraintLayout) bindings[0]).setTag(null);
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
