/*
 * Builds the theme select layout binding. The four IDs in sViewsWithIds become slots 1 to 4 of the
 * array from mapBindings, and slots 4 and 3 fill selectRv and styleToast. Then the root's tag is
 * replaced by this binding, and invalidateAll requests a rebind that does nothing beyond clearing
 * mDirtyFlags.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

import androidx.databinding.ViewDataBinding;

public final class ThemeSelectLayoutBindingImpl extends ThemeSelectLayoutBinding {


    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.setting_drawer_style, 1);
        sViewsWithIds.put(R.id.choose_style, 2);
        sViewsWithIds.put(R.id.style_toast, 3);
        sViewsWithIds.put(R.id.select_rv, 4);
    }

    public ThemeSelectLayoutBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 5, null, sViewsWithIds));
    }

    // Receives the views that mapBindings found in the layout, indexed by binding slot.
    private ThemeSelectLayoutBindingImpl(View root, Object[] bindings) {
        super(null, root, (RecyclerView) bindings[4], (ImageView) bindings[3]);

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
