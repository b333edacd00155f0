/*
 * Concrete binding on SingleImageBaseBinding whose only state is a synchronized dirty flag:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import com.welrovan.oreo.R;

/**
 * Binding without variables; it only tracks whether a rebind is pending.
 *
 * @see SingleImageBaseBinding
 */
public final class IconItemBinding extends SingleImageBaseBinding {

    /**
     * Lists the icon and label ids at indices 1 and 2, although the base class keeps only one
     * ImageView.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.icon, 1);
        viewIds.put(R.id.label, 2);
    }

    public long dirtyFlags;

    /**
     * The single ImageView becomes the base field imageView.
     */
    public IconItemBinding(DataBindingComponent bindingComponent, View root, ImageView img) {
        super(bindingComponent, root, img);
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
}
