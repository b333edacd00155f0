/*
 * Concrete binding for the icon pack settings layout with no variables. executeBindings only
 * clears the dirty flag that invalidateAll sets, and hasPendingBindings reports whether that flag
 * is nonzero. Every read and write of the flag happens inside a block synchronized on this
 * instance.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galnerel.edit.studio.views.SeekbarContainerView;
import androidx.databinding.DataBindingComponent;
import com.welrovan.oreo.R;

/**
 * Binding without variables; it only tracks whether a rebind is pending.
 *
 * @see IconPackSettingsBaseBinding
 */
public final class IconPackSettingsBinding extends IconPackSettingsBaseBinding {

    /**
     * Ten ids map to indices 1 to 10. Both threshold_min and threshold_max are listed, while the
     * base class has a single threshold seekbar field.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.top_container, 1);
        viewIds.put(R.id.iconpack_label, 2);
        viewIds.put(R.id.change_iconpack, 3);
        viewIds.put(R.id.relation, 4);
        viewIds.put(R.id.angle, 5);
        viewIds.put(R.id.scale, 6);
        viewIds.put(R.id.offset_x, 7);
        viewIds.put(R.id.offset_y, 8);
        viewIds.put(R.id.threshold_min, 9);
        viewIds.put(R.id.threshold_max, 10);
    }

    /**
     * Zero means no rebind is pending; invalidateAll writes 1.
     */
    public long dirtyFlags;

    public IconPackSettingsBinding(DataBindingComponent bindingComponent, View root, SeekbarContainerView relationLayout, Button img, TextView label, SeekbarContainerView angleLayout, SeekbarContainerView scaleLayout, SeekbarContainerView offsetXLayout, SeekbarContainerView offsetYLayout, SeekbarContainerView thresholdLayout) {
        super(bindingComponent, root, relationLayout, img, label, angleLayout, scaleLayout, offsetXLayout, offsetYLayout, thresholdLayout);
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
        // Runs after the lock is released, so the scheduled pass can take the lock to clear the
        // flag.
        requestRebind();
    }
}
