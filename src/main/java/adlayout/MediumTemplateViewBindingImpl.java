/*
 * Builds the medium template binding by finding its close button among the inflated views. Its
 * dirty flag only records whether a rebind is pending, since there are no binding expressions to
 * evaluate.
 */
package adlayout;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import com.welrovan.oreo.R;

/** Binds gnt_medium_template_view from its inflated root views. */
public class MediumTemplateViewBindingImpl extends MediumTemplateViewBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    static {
        // The close button's id is mapped to slot 1 of the bindings array.
        sViewsWithIds.put(R.id.closeButton, 1);
    }

    public MediumTemplateViewBindingImpl(View[] roots) {
        // mapBindings fills an array of two slots, from which the private constructor takes the
        // close button.
        this(roots, mapBindings(roots, 2, null, sViewsWithIds));
    }

    private MediumTemplateViewBindingImpl(View[] roots, Object[] bindings) {
        super(null, roots[0], (ImageView) bindings[1]);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A flag of 1 marks a pending rebind; requestRebind then schedules executeBindings.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is all there is to do, as no values are bound.
            mDirtyFlags = 0;
        }
    }
}
