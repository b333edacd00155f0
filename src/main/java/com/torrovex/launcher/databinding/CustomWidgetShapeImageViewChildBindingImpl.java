/*
 * Binding for a layout whose root is a ShapeableImageView, the only view it maps. One dirty flag
 * records whether a rebind is owed. invalidateAll sets the flag and executeBindings clears it.
 */
package com.torrovex.launcher.databinding;

import android.view.View;

import com.google.android.material.imageview.ShapeableImageView;

import androidx.databinding.ViewDataBinding;

public final class CustomWidgetShapeImageViewChildBindingImpl extends CustomWidgetShapeImageViewChildBinding {

    public static final int defaultFlag = 0;
    /**
     * All bits set at start, so a new binding counts as pending.
     */
    private long mDirtyFlags = -1;

    public CustomWidgetShapeImageViewChildBindingImpl(View rootView) {
        // Passing no id table with a count of 1 makes mapBindings record just the root in slot 0.
        this(rootView, ViewDataBinding.mapBindings(rootView, 1, null, null));
    }

    private CustomWidgetShapeImageViewChildBindingImpl(View rootView, Object[] bindings) {
        super(null, rootView, 0);
        ((ShapeableImageView) bindings[0]).setTag(null);
        setRootTag(rootView);
        // Marks the binding dirty and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // True for every nonzero flag, including -1.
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
            // The layout has no expressions, so only the flag is cleared.
            mDirtyFlags = 0;
        }
    }
}
