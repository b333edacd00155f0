/*
 * Concrete binding over HeaderBindingBase that indexes two view ids and keeps a dirty flag.
 * invalidateAll sets the flag to 1 and requests a rebind, executeBindings resets it to 0, and
 * hasPendingBindings reports whether it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.welrovan.oreo.R;

public final class HeaderBinding extends HeaderBindingBase {

    /**
     * header_container maps to 1 and recyclerView to 2. The table is built once when the class
     * loads.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.header_container, 1);
        viewIdToIndex.put(R.id.recyclerView, 2);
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
     * Passes the RecyclerView straight to the base, which stores it.
     */
    public HeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable RecyclerView recyclerView) {
        super(bindingComponent, root, recyclerView);
    }
}
