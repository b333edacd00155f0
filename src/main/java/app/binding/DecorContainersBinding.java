/*
 * Concrete binding for the decoration layout; the containers come from the base class, and this
 * class adds the dirty flag and the view-id index table.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.DataBindingComponent;

import com.welrovan.oreo.R;

public final class DecorContainersBinding extends DecorContainersBase {
    /**
     * Ten entries in two groups of five, each a container followed by its four images, so the
     * containers sit at 1 and 6 and the images at 2–5 and 7–10.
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
            // Setting the flag before requestRebind makes hasPendingBindings report true until
            // executeBindings clears it.
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    public DecorContainersBinding(DataBindingComponent sliceBuilders, View view, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2) {
        super(sliceBuilders, view, constraintLayout, constraintLayout2);
    }

    static {
        idToIndex.put(R.id.dec_container_1, 1);
        idToIndex.put(R.id.dec_1_iv_1, 2);
        idToIndex.put(R.id.dec_1_iv_2, 3);
        idToIndex.put(R.id.dec_1_iv_3, 4);
        idToIndex.put(R.id.dec_1_iv_4, 5);
        idToIndex.put(R.id.dec_container_2, 6);
        idToIndex.put(R.id.dec_2_iv_1, 7);
        idToIndex.put(R.id.dec_2_iv_2, 8);
        idToIndex.put(R.id.dec_2_iv_3, 9);
        idToIndex.put(R.id.dec_2_iv_4, 10);
    }
}
