/*
 * Binding over IconSelectBindingBase for a layout with four image views. It adds an id-to-index
 * table and a dirty flag, which invalidateAll sets, executeBindings clears and hasPendingBindings
 * reads, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welrovan.oreo.R;

public final class IconItemBinding2 extends IconSelectBindingBase {

    /**
     * iv, select, delete and add map to 1 through 4, in that order.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.iv, 1);
        viewIdToIndex.put(R.id.select, 2);
        viewIdToIndex.put(R.id.delete, 3);
        viewIdToIndex.put(R.id.add, 4);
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
     * The four ImageViews go to the base in the same order as the index table: icon, select,
     * delete, then add.
     */
    public IconItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable ImageView iconView, @Nullable ImageView selectView, @Nullable ImageView deleteView, @Nullable ImageView addView) {
        super(bindingComponent, root, iconView, selectView, deleteView, addView);
    }
}
