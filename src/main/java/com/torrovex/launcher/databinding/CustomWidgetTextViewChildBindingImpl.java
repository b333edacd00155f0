/*
 * Binding for a layout whose single mapped view is its root TextView. It tracks one dirty flag,
 * which invalidateAll sets and executeBindings clears.
 */
package com.torrovex.launcher.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class CustomWidgetTextViewChildBindingImpl extends CustomWidgetTextViewChildBinding {

    public static final int defaultFlag = 0;
    /**
     * -1 makes a fresh binding report pending until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    public CustomWidgetTextViewChildBindingImpl(View rootView) {
        // With 1 slot and a null table, only the root goes into the array.
        this(rootView, ViewDataBinding.mapBindings(rootView, 1, null, null));
    }

    private CustomWidgetTextViewChildBindingImpl(View rootView, Object[] bindings) {
        super(null, rootView, 0);
        ((TextView) bindings[0]).setTag(null);
        setRootTag(rootView);
        // Dirties the binding and schedules the rebind.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Pending for any nonzero value, the starting -1 included.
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
            // Nothing to bind, so only the flag is reset.
            mDirtyFlags = 0;
        }
    }
}
