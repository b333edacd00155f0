/*
 * Binding holder for a layout with hue and alpha seekbars; it exposes no fields for them and binds
 * no variables, keeping only a dirty flag.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import com.welrovan.oreo.R;

public final class HueAlphaBinding extends ViewDataBinding {
    /**
     * Two entries: hue_seekbar at 1 and alpha_seekbar at 2.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        // The instance monitor keeps this write from interleaving with a read in
        // hasPendingBindings.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public HueAlphaBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    static {
        idToIndex.put(R.id.hue_seekbar, 1);
        idToIndex.put(R.id.alpha_seekbar, 2);
    }
}
