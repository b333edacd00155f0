/*
 * View binding for a layout with storage rows, memory rows and a side clean view. Its bindings set
 * nothing, so its only state is a pending-bind flag word guarded by the instance lock.
 */
package app.storage.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welrovan.oreo.R;

import androidx.databinding.DataBindingComponent;

public final class StorageCleanBinding extends AbstractStorageCleanBinding {
    /**
     * Maps nine layout view ids to the indices 1 through 9.
     */
    public static final SparseIntArray viewIdMap;
    /**
     * Zero means no binding is pending; invalidateAll sets it to 1 and executeBindings clears it.
     */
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
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // The rebind is requested after the flag is set and outside the lock.
        this.requestRebind();
    }

    static {
        viewIdMap = new SparseIntArray();
        StorageCleanBinding.viewIdMap.put(R.id.storage_tv, 1);
        StorageCleanBinding.viewIdMap.put(R.id.storage_iv, 2);
        StorageCleanBinding.viewIdMap.put(R.id.storage_message, 3);
        StorageCleanBinding.viewIdMap.put(R.id.storage_message_2, 4);
        StorageCleanBinding.viewIdMap.put(R.id.memory_tv, 5);
        StorageCleanBinding.viewIdMap.put(R.id.memory_iv, 6);
        StorageCleanBinding.viewIdMap.put(R.id.memory_message, 7);
        StorageCleanBinding.viewIdMap.put(R.id.memory_message_2, 8);
        StorageCleanBinding.viewIdMap.put(R.id.side_clean, 9);
    }

    /**
     * Hands the component, the root view and seven child views to the parent class in the given
     * order.
     */
    public StorageCleanBinding(final DataBindingComponent sliceBuilders, final View view, final ImageView imageView, final TextView textView, final TextView textView2, final ImageView imageView2, final TextView textView3, final TextView textView4, final TextView textView5) {
        super(sliceBuilders, view, imageView, textView, textView2, imageView2, textView3, textView4, textView5);
    }
}
