/*
 * Binding over ItemBindingBase for an image-and-text item. It maps two view ids to indices and
 * keeps a dirty flag that invalidateAll raises and executeBindings clears.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.welrovan.oreo.R;

public final class ItemBinding extends ItemBindingBase {

    /**
     * item_iv maps to 1 and item_tv to 2. The table is static and shared by every instance.
     */
    public static final SparseIntArray viewIdToIndex = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdToIndex.put(R.id.item_iv, 1);
        viewIdToIndex.put(R.id.item_tv, 2);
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
     * The image view and the text view reach the base as iconView and titleText.
     */
    public ItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @Nullable ImageView iv, @Nullable TextView tv) {
        super(bindingComponent, root, iv, tv);
    }
}
