/*
 * Creates the wallpaper select item binding with the same ID-to-slot map as the theme item
 * binding, but with an ImageView in slot 3 and a LinearLayout as root. mapBindings fills the
 * array, and the base fields take slots 3, 4, 2 and 1. invalidateAll leaves a rebind pending,
 * which executeBindings meets by zeroing mDirtyFlags.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.welrovan.oreo.R;

import androidx.databinding.ViewDataBinding;

public final class WallpaperSelectItemLayoutBindingImpl extends WallpaperSelectItemLayoutBinding {


    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.theme_select_bg, 1);
        sViewsWithIds.put(R.id.theme_iv, 2);
        sViewsWithIds.put(R.id.theme_check_iv, 3);
        sViewsWithIds.put(R.id.theme_check_tv, 4);
    }

    public WallpaperSelectItemLayoutBindingImpl(View root) {
        this(root, ViewDataBinding.mapBindings(root, 5, null, sViewsWithIds));
    }

    // Receives the views that mapBindings found in the layout, indexed by binding slot.
    private WallpaperSelectItemLayoutBindingImpl(View root, Object[] bindings) {
        // Each cast must match the view class in this layout, or a ClassCastException is thrown. A
        // slot whose ID is absent from the layout stays null, and so does its field.
        super(null, root, (ImageView) bindings[3], (TextView) bindings[4], (ShapeableImageView) bindings[2], (ConstraintLayout) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);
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
