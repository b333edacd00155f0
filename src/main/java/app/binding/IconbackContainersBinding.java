/*
 * Concrete binding for the three-container icon back layout; it adds the dirty flag and the id
 * table, while the containers live in the base class.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

import com.welrovan.oreo.R;

public final class IconbackContainersBinding extends IconbackContainersBase {
    /**
     * Fifteen entries in three groups of five, each a container followed by four images, with the
     * containers at 1, 6 and 11. The first two groups reuse the dec_1 and dec_2 image ids that
     * DecorContainersBinding also maps, so changing those ids affects both tables.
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
            // Any non-zero value marks pending work, and 1 is the only value this class sets.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public IconbackContainersBinding(DataBindingComponent sliceBuilders, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, ConstraintLayout constraintLayout3) {
        super(sliceBuilders, view, constraintLayout, constraintLayout2, constraintLayout3);
    }

    static {
        idToIndex.put(R.id.iconback_container_1, 1);
        idToIndex.put(R.id.dec_1_iv_1, 2);
        idToIndex.put(R.id.dec_1_iv_2, 3);
        idToIndex.put(R.id.dec_1_iv_3, 4);
        idToIndex.put(R.id.dec_1_iv_4, 5);
        idToIndex.put(R.id.iconback_container_2, 6);
        idToIndex.put(R.id.dec_2_iv_1, 7);
        idToIndex.put(R.id.dec_2_iv_2, 8);
        idToIndex.put(R.id.dec_2_iv_3, 9);
        idToIndex.put(R.id.dec_2_iv_4, 10);
        idToIndex.put(R.id.iconback_container_3, 11);
        idToIndex.put(R.id.dec_3_iv_1, 12);
        idToIndex.put(R.id.dec_3_iv_2, 13);
        idToIndex.put(R.id.dec_3_iv_3, 14);
        idToIndex.put(R.id.dec_3_iv_4, 15);
    }
}
