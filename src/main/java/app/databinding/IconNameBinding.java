/*
 * Variable-free concrete binding for IconNameBaseBinding. Its dirty flag is guarded by the
 * instance lock, set by invalidateAll before a rebind request, and reset by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import com.welrovan.oreo.R;

/**
 * Binding without variables; it only tracks whether a rebind is pending.
 *
 * @see IconNameBaseBinding
 */
public final class IconNameBinding extends IconNameBaseBinding {

    /**
     * Static map of the icon and name view ids to indices 1 and 2, filled when the class is
     * initialized.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.icon, 1);
        viewIds.put(R.id.name, 2);
    }

    public long dirtyFlags;

    /**
     * Forwards both views unchanged to the base constructor.
     */
    public IconNameBinding(DataBindingComponent bindingComponent, View root, ImageView icon, TextView label) {
        super(bindingComponent, root, icon, label);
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
