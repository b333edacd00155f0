/*
 * Wires the theme select item layout to its base binding. mapBindings finds the root and the four
 * views with IDs, their casts feed the base constructor, and invalidateAll flags a pending rebind.
 * executeBindings has no expressions to evaluate and only resets the dirty flag.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.welrovan.oreo.R;

import androidx.databinding.ViewDataBinding;

public final class ThemeSelectItemLayoutBindingImpl extends ThemeSelectItemLayoutBinding {


    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.theme_select_bg, 1);
        sViewsWithIds.put(R.id.theme_iv, 2);
        sViewsWithIds.put(R.id.theme_check_iv, 3);
        sViewsWithIds.put(R.id.theme_check_tv, 4);
    }

    public ThemeSelectItemLayoutBindingImpl(View root) {
        // Five slots cover the root at 0 and the IDs mapped to 1 through 4.
        this(root, ViewDataBinding.mapBindings(root, 5, null, sViewsWithIds));
    }

    // Receives the views that mapBindings found in the layout, indexed by binding slot.
    private ThemeSelectItemLayoutBindingImpl(View root, Object[] bindings) {
        // Slot 1 is themeSelectBg, an inner ConstraintLayout distinct from the root in slot 0.
        // Slot 3 must be a CheckBox in this layout.
        super(null, root, (CheckBox) bindings[3], (TextView) bindings[4], (ShapeableImageView) bindings[2], (ConstraintLayout) bindings[1]);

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
