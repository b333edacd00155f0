/*
 * Builds the quick setting fragment binding from an inflated view tree. The IDs in sViewsWithIds
 * locate views through mapBindings, the RecyclerView and the root ConstraintLayout go to the base
 * fields, and invalidateAll schedules a rebind. With nothing to bind, executeBindings just resets
 * mDirtyFlags.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

import androidx.databinding.ViewDataBinding;

public final class QuickSettingFunctionFragmentBindingImpl extends QuickSettingFunctionFragmentBinding {


    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.function_title, 1);
        sViewsWithIds.put(R.id.function_rv, 2);
    }

    public QuickSettingFunctionFragmentBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 3, null, sViewsWithIds));
    }

    // Receives the views that mapBindings found in the layout, indexed by binding slot.
    private QuickSettingFunctionFragmentBindingImpl(View root, Object[] bindings) {
        // The root in slot 0 becomes welcomeToLauncher. Each cast must match the view class
        // declared in the layout, or a ClassCastException is thrown.
        super(null, root, (RecyclerView) bindings[2], (ConstraintLayout) bindings[0]);

        // Clears the tag mapBindings read to recognise the root, before setRootTag stores this
        // binding on it.
        this.welcomeToLauncher.setTag(null);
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
