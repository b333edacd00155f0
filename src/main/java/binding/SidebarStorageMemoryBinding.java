/*
 * A data binding class for the sidebar storage layout. bind maps the inflated tree through
 * sViewsWithIds into a six-slot array, builds the binding from slots 1 to 5, tags the root with it
 * and marks it dirty. invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags
 * under the instance lock. Executing the bindings only clears that flag.
 */
package binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.welrovan.oreo.R;

/** Binding of sidebar_storage_memory_layout: the storage row with its used and total bars. */
public final class SidebarStorageMemoryBinding extends ViewDataBinding {
    /** View id to binding index; index 0 is the root. */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /** Non-zero while a rebind is pending. */
    public long mDirtyFlags;
    public final LinearLayout storageLayout;
    public final ImageView usedProgress;
    public final ImageView totalProgress;
    public final TextView usedText;
    public final TextView totalText;

    static {
        sViewsWithIds.put(R.id.storage_layout, 1);
        sViewsWithIds.put(R.id.used_progress, 2);
        sViewsWithIds.put(R.id.total_progress, 3);
        sViewsWithIds.put(R.id.used_text, 4);
        sViewsWithIds.put(R.id.total_text, 5);
    }

    public SidebarStorageMemoryBinding(Object component, View root, LinearLayout storageLayout,
            ImageView usedProgress, ImageView totalProgress, TextView usedText, TextView totalText) {
        // The 0 is the count of observed local fields; this binding observes none.
        super(component, root, 0);
        this.storageLayout = storageLayout;
        this.usedProgress = usedProgress;
        this.totalProgress = totalProgress;
        this.usedText = usedText;
        this.totalText = totalText;
    }

    /** Binds an inflated sidebar_storage_memory_layout; the root carries the layout tag. */
    public static SidebarStorageMemoryBinding bind(View root) {
        // There are six slots: index 0 is the root, and indexes 1 to 5 come from sViewsWithIds.
        Object[] views = mapBindings(root, 6, null, sViewsWithIds);
        SidebarStorageMemoryBinding binding = new SidebarStorageMemoryBinding(null, root,
                (LinearLayout) views[1], (ImageView) views[2], (ImageView) views[3],
                (TextView) views[4], (TextView) views[5]);
        // Clears the plain tag on the root, then stores the binding under R.id.dataBinding.
        root.setTag(null);
        root.setTag(R.id.dataBinding, binding);
        binding.invalidateAll();
        return binding;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A set flag means a rebind is pending. requestRebind then schedules executeBindings,
            // which clears the flag again.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to copy into the views, so executing only resets the flag, and
            // hasPendingBindings then returns false.
            mDirtyFlags = 0L;
        }
    }
}
