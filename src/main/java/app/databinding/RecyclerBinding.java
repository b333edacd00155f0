/*
 * Binding over RecyclerBindingBase for a single-list layout, with a one-entry id index and a dirty
 * flag that invalidateAll sets to 1 and executeBindings resets to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

public final class RecyclerBinding extends RecyclerBindingBase {

    /**
     * Holds one mapping: rv to index 1.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.rv, 1);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The list view goes to the base, which stores it as recyclerView.
     */
    public RecyclerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable RecyclerView rv) {
        super(bindingComponent, root, rv);
    }
}
