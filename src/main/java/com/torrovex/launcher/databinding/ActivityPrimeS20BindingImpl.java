/*
 * Concrete binding that finds the views of the layout by id, exposes four of them through the base
 * fields and tracks one dirty flag. The layout has no binding expressions, so a rebind only clears
 * that flag.
 */
package com.torrovex.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

import androidx.databinding.ViewDataBinding;

public final class ActivityPrimeS20BindingImpl extends ActivityPrimeS20Binding {
    /**
     * Maps each view id to its slot in the array built by mapBindings. Slot 0 is kept for the
     * root, so the ids take slots 1 to 10.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * -1 sets every bit, so a new instance reports pending bindings until executeBindings runs.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.launcher_vip, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
        sViewsWithIds.put(R.id.page_indicator, 4);
        sViewsWithIds.put(R.id.one_time_buy_container, 5);
        sViewsWithIds.put(R.id.year_sub_container, 6);
        sViewsWithIds.put(R.id.year_sub_textview, 7);
        sViewsWithIds.put(R.id.sub_msg, 8);
        sViewsWithIds.put(R.id.top_divide, 9);
        sViewsWithIds.put(R.id.progress, 10);
    }

    public ActivityPrimeS20BindingImpl(View rootView) {
        // Asks for 11 slots: one for the root plus one per entry in sViewsWithIds. The table's
        // largest index, 10, must stay below this count.
        this(rootView, ViewDataBinding.mapBindings(rootView, 11, null, sViewsWithIds));
    }

    private ActivityPrimeS20BindingImpl(View rootView, Object[] bindings) {
        // Slots 2, 5, 3 and 0 become launcherVip, oneTimeBuyContainer, recyclerView and root. The
        // other slots are looked up but not kept in any field.
        super(null, rootView, (TextView) bindings[2], (TextView) bindings[5], (RecyclerView) bindings[3], (ConstraintLayout) bindings[0]);
        // Clears the layout's tag from the root, then setRootTag records this binding on rootView
        // so it can be found from the view later.
        this.root.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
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
        // Called outside the lock. It schedules executeBindings rather than running it right away.
        requestRebind();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No expressions to apply, so a rebind consists only of resetting the flag.
            mDirtyFlags = 0;
        }
    }
}
