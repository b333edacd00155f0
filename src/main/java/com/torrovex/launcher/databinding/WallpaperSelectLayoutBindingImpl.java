/*
 * Binds the wallpaper select layout. mapBindings fills ten slots, the root at 0 and nine views
 * with IDs at 1 to 9, and five of them become the base fields. The constructor then clears the
 * root tag, attaches the binding to the root and calls invalidateAll. executeBindings only resets
 * mDirtyFlags because no expressions are bound.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

import androidx.databinding.ViewDataBinding;

public final class WallpaperSelectLayoutBindingImpl extends WallpaperSelectLayoutBinding {


    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.setting_drawer_style, 1);
        sViewsWithIds.put(R.id.choose_style, 2);
        sViewsWithIds.put(R.id.style_toast, 3);
        sViewsWithIds.put(R.id.select_theme, 4);
        sViewsWithIds.put(R.id.select_theme_summary, 5);
        sViewsWithIds.put(R.id.guide_v_70, 6);
        sViewsWithIds.put(R.id.select_rv, 7);
        sViewsWithIds.put(R.id.theme_select_goto, 8);
        sViewsWithIds.put(R.id.loading, 9);
    }

    public WallpaperSelectLayoutBindingImpl(View root) {
        // The size 10 is one more than the highest slot, which is 9 for loading. Adding an ID at
        // slot 10 would need this raised to 11.
        this(root, ViewDataBinding.mapBindings(root, 10, null, sViewsWithIds));
    }

    // Receives the views that mapBindings found in the layout, indexed by binding slot.
    private WallpaperSelectLayoutBindingImpl(View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slots 2, 9, 7, 3 and 8 land in
        // chooseStyle, loading, selectRv, styleToast and themeSelectGoto.
        super(null, root, (TextView) bindings[2], (LinearLayout) bindings[9], (RecyclerView) bindings[7], (ImageView) bindings[3], (TextView) bindings[8]);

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
