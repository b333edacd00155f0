/*
 * Binds the flip widget color edit layout by scanning the inflated tree once, placing each swatch
 * id in its numbered slot, and passing the seven swatches and the root to the abstract binding. No
 * binding expressions exist, so the dirty flag only records whether a rebind is pending:
 * construction and invalidateAll set it, and executeBindings clears it.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.welrovan.oreo.R;

import androidx.databinding.ViewDataBinding;

public final class FlipWidgetItemEditLayoutBindingImpl extends FlipWidgetItemEditLayoutBinding {
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        // Swatch ids take slots 1 to 7 in order; the root needs no id entry because it always
        // fills slot 0.
        sViewsWithIds = new SparseIntArray();
        SparseIntArray sparseIntArray = sViewsWithIds;
        sparseIntArray.put(R.id.widget_config_color_item_1, 1);
        sparseIntArray.put(R.id.widget_config_color_item_2, 2);
        sparseIntArray.put(R.id.widget_config_color_item_3, 3);
        sparseIntArray.put(R.id.widget_config_color_item_4, 4);
        sparseIntArray.put(R.id.widget_config_color_item_5, 5);
        sparseIntArray.put(R.id.widget_config_color_item_6, 6);
        sparseIntArray.put(R.id.widget_config_color_item_7, 7);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    public FlipWidgetItemEditLayoutBindingImpl(View view) {
        // 8 slots: the root plus the seven swatches.
        this(view, ViewDataBinding.mapBindings(view, 8, null, sViewsWithIds));
    }

    private FlipWidgetItemEditLayoutBindingImpl(View view, Object[] bindings) {
        super(null, view,
                (ShapeableImageView) bindings[1],
                (ShapeableImageView) bindings[2],
                (ShapeableImageView) bindings[3],
                (ShapeableImageView) bindings[4],
                (ShapeableImageView) bindings[5],
                (ShapeableImageView) bindings[6],
                (ShapeableImageView) bindings[7],
                (ConstraintLayout) bindings[0]
        );
        this.mDirtyFlags = -1;
        // Clears the root's plain view tag; setRootTag on the next line then attaches this binding
        // to the view.
        this.widgetConfigColorLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
