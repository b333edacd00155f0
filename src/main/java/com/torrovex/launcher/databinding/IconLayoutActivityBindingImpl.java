/*
 * Binds the icon layout activity screen, whose root contains the icon settings layout as an
 * include. Dirty checks, invalidation and execution are all passed on to that child binding, so
 * one call on this binding refreshes both.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.MaterialToolbar;
import com.welrovan.oreo.R;


public final class IconLayoutActivityBindingImpl extends IconLayoutActivityBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // The include table says that the view in slot 0, the root, includes icon_layout_main,
        // whose binding fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        ((String[][]) sIncludes.layouts)[0] = new String[]{"icon_layout_main"};
        ((int[][]) sIncludes.indexes)[0] = new int[]{1};
        ((int[][]) sIncludes.layoutIds)[0] = new int[]{R.layout.icon_layout_main};
        sViewsWithIds = new SparseIntArray();
        // The toolbar takes slot 2, after the include.
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Runs after this binding's own flags are cleared, so the child is brought up to date in
        // the same pass.
        this.iconLayoutMain.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here as well.
        if (this.iconLayoutMain.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        this.iconLayoutMain.invalidateAll();
        requestRebind();
    }

    public IconLayoutActivityBindingImpl(View view) {
        // 3 slots: the root, the included binding and the toolbar.
        this(view, ViewDataBinding.mapBindings(view, 3, sIncludes, sViewsWithIds));
    }

    private IconLayoutActivityBindingImpl(View view, Object[] bindings) {
        super(null, view,
                (IconLayoutMainBinding) bindings[1]
        );
        this.mDirtyFlags = -1;
        // The toolbar is only type-checked, not kept.
        MaterialToolbar toolbar = (MaterialToolbar) bindings[2];
        // Registers the child so that its rebind requests are forwarded to this binding.
        setContainedBinding(this.iconLayoutMain);
        ((RelativeLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
