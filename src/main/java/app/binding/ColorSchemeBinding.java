/*
 * Data binding holder for a color scheme layout; it keeps no view fields and binds no variables,
 * only a dirty flag and a static id-to-index table.
 */
package app.binding;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;

import com.welrovan.oreo.R;

public final class ColorSchemeBinding extends ViewDataBinding {
    /**
     * Filled once in the static block with six view ids, numbered 1 to 6.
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
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    /**
     * The third argument goes straight to ViewDataBinding, whereas the base classes in this
     * package pass 0.
     */
    public ColorSchemeBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }

    static {
        idToIndex.put(R.id.temp_iv_bg, 1);
        idToIndex.put(R.id.temp_iv_fg, 2);
        idToIndex.put(R.id.radio_group, 3);
        idToIndex.put(R.id.color_fg, 4);
        idToIndex.put(R.id.color_bg, 5);
        idToIndex.put(R.id.color_scheme_rv, 6);
    }
}
