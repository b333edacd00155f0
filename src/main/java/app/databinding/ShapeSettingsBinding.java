/*
 * Binding over ShapeSettingsBindingBase with a six-entry id index and a dirty flag. invalidateAll
 * sets the flag and requests a rebind, executeBindings clears it, and hasPendingBindings reports
 * it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galnerel.edit.studio.views.SeekbarContainerView;
import com.welrovan.oreo.R;

public final class ShapeSettingsBinding extends ShapeSettingsBindingBase {

    /**
     * shape_rv, relation, angle, scale, offset_x and offset_y map to 1 through 6.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.shape_rv, 1);
        viewIdToIndex.put(R.id.relation, 2);
        viewIdToIndex.put(R.id.angle, 3);
        viewIdToIndex.put(R.id.scale, 4);
        viewIdToIndex.put(R.id.offset_x, 5);
        viewIdToIndex.put(R.id.offset_y, 6);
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
     * By position: angle becomes firstSeekbar, scale becomes secondSeekbar, offsetX becomes
     * thirdSeekbar, offsetY becomes fourthSeekbar and shapeRv becomes shapeRecyclerView.
     */
    public ShapeSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable SeekbarContainerView angle, @Nullable SeekbarContainerView scale, @Nullable SeekbarContainerView offsetX, @Nullable SeekbarContainerView offsetY, @Nullable RecyclerView shapeRv) {
        super(bindingComponent, root, angle, scale, offsetX, offsetY, shapeRv);
    }
}
