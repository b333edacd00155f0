/*
 * Concrete binding for the widget configuration item. It finds the item's views by id, hands five
 * of them to the base class and keeps a dirty flag that executeBindings clears. The layout has no
 * expressions, so a rebind only resets the flag.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.welrovan.oreo.R;
import com.torrovex.launcher.view.InterceptFrameLayout;

import androidx.databinding.ViewDataBinding;

public final class FlipWidgetConfigItemBindingImpl extends FlipWidgetConfigItemBinding {
    /**
     * Id to slot: swipe 1, preview 2, title 3, edit 4, delete 5. Slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so the binding is pending until its first rebind.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.widget_swipe, 1);
        sViewsWithIds.put(R.id.widget_preview, 2);
        sViewsWithIds.put(R.id.widget_title, 3);
        sViewsWithIds.put(R.id.widget_edit, 4);
        sViewsWithIds.put(R.id.widget_delete, 5);
    }

    public FlipWidgetConfigItemBindingImpl(View rootView) {
        // 6 slots: the root plus five ids. An added id needs a higher count.
        this(rootView, ViewDataBinding.mapBindings(rootView, 6, null, sViewsWithIds));
    }

    private FlipWidgetConfigItemBindingImpl(View rootView, Object[] bindings) {
        // The arguments follow the base constructor's order, not slot order: root 0, delete 5,
        // edit 4, preview 2, title 3. The swipe view in slot 1 is not kept.
        super(null, rootView, (ConstraintLayout) bindings[0], (AppCompatImageView) bindings[5], (ImageView) bindings[4], (InterceptFrameLayout) bindings[2], (TextView) bindings[3]);
        // Clears the layout tag on the root. setRootTag then records this binding on rootView.
        this.flipWidgetItem.setTag(null);
        setRootTag(rootView);
        // Sets the flag to 1 and schedules executeBindings.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero flag, including -1, means a rebind is owed.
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
        // Called after leaving the lock. It schedules the rebind instead of running it.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no expressions, so executing only clears the flag.
            mDirtyFlags = 0;
        }
    }
}
