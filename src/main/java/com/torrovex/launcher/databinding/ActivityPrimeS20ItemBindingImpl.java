/*
 * Concrete item binding that finds the image and text views by id, hands them to the base class
 * and keeps a dirty flag that executeBindings clears.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.welrovan.oreo.R;

import androidx.databinding.ViewDataBinding;

public final class ActivityPrimeS20ItemBindingImpl extends ActivityPrimeS20ItemBinding {
    /**
     * iv goes to slot 1 and tv to slot 2. Slot 0 holds the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 leaves every bit set, so the first hasPendingBindings call reports true.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.iv, 1);
        sViewsWithIds.put(R.id.tv, 2);
    }

    public ActivityPrimeS20ItemBindingImpl(View rootView) {
        // 3 slots: the root and the two mapped ids.
        this(rootView, ViewDataBinding.mapBindings(rootView, 3, null, sViewsWithIds));
    }

    private ActivityPrimeS20ItemBindingImpl(View rootView, Object[] bindings) {
        // Slot 1 is cast to ShapeableImageView and slot 2 to TextView. A view of another type
        // under those ids throws ClassCastException here.
        super(null, rootView, (ShapeableImageView) bindings[1], (TextView) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(rootView);
        // Marks the binding dirty and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True for any nonzero flag, including the initial -1.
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
            // There is nothing to bind, so only the flag is reset.
            mDirtyFlags = 0;
        }
    }
}
